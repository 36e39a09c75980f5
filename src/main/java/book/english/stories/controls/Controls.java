/*
 * Forwards play and pause requests to the playback service by posting a string resource's text on
 * a shared handler, but only while that service is reported as running; both public methods check
 * first, then call sendMessage.
 */
package book.english.stories.controls;

import android.content.Context;

import book.english.stories.R;
import book.english.stories.service.SongService;
import book.english.stories.util.BookConstants;
import book.english.stories.util.UtilFunctions;

public class Controls {
    public static void playControl (Context context) {
        // When the service isn't running, the request is silently dropped.
        boolean serviceStatus = UtilFunctions.isServiceRunning(SongService.class.getName(), context);
        if (serviceStatus)
            sendMessage(context.getResources().getString(R.string.play));
    }

    public static void pauseControl (Context context) {
        boolean serviceStatus = UtilFunctions.isServiceRunning(SongService.class.getName(), context);
        if (serviceStatus)
            sendMessage(context.getResources().getString(R.string.pause));
    }

    /**
     * Handler to send controls click (button) to service
     *
     * @param action to handle on PLAY_PAUSE
     */
    private static void sendMessage(String action) {
        try {
            // The message code is always 0, so play and pause differ only by the action string in
            // obj.
            BookConstants.PLAY_PAUSE_HANDLER.sendMessage(BookConstants.PLAY_PAUSE_HANDLER.obtainMessage(0, action));
        } catch (Exception e) {
            // Any failure, including a null handler, is rethrown as an Error.
            throw new Error("sendMessage for Control Play, Pause, Next, Previous error");
        }
    }
}
