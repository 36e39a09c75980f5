/*
 * Shows a short alarm toast whenever this receiver fires, then stops SongService; stopping a
 * service that is not running does nothing.
 */
package book.english.stories.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import book.english.stories.service.SongService;

public class TimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context,"ALARM!! ALARM!!",Toast.LENGTH_SHORT).show();
        context.stopService(new Intent(context, SongService.class));
    }
}
