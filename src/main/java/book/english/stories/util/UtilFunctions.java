/*
 * Wraps a Context for toasts and connectivity checks, and offers a static lookup of running
 * services by class name.
 */
package book.english.stories.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Small helpers the screens share: toasts, the ads switch, the connection state and whether a
 * service is running.
 */
public class UtilFunctions {
    private final Context context;

    public UtilFunctions(Context context) {
        this.context = context;
    }

    public void toast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isShowAds() {
        return BookConstants.SHOW_ADS;
    }

    public boolean isInternetConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans every running service and matches the fully qualified class name the caller
        // passes, as DetailBookActivity does with SongService.class.getName().
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
