package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the Android support library's FragmentActivity, which no registry here serves.
 * Glide's overloads name this type; nothing else uses it.
 */
public class FragmentActivity extends Activity {
}
