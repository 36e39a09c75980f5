/*
 * Plays one audiobook at a time through a single MediaPlayer that lives as long as the service.
 * Each startService call resets the player and loads BookConstants.songPath asynchronously, and
 * onPrepared starts it. Pause and resume arrive as messages on a main-thread Handler stored in
 * BookConstants. Each of these callbacks updates the shared SONG_PAUSED flag.
 */
package book.english.stories.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import book.english.stories.R;
import book.english.stories.util.BookConstants;

import java.io.IOException;

/**
 * Plays BookConstants.songPath; Controls pauses and resumes it through PLAY_PAUSE_HANDLER.
 */
public class SongService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {
    private MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        // The handler exists only once the service has been created. msg.obj must equal the play
        // or pause string resource; any other message is consumed without effect.
        BookConstants.PLAY_PAUSE_HANDLER = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (getString(R.string.play).equals(msg.obj)) {
                    player.start();
                    BookConstants.SONG_PAUSED = false;
                } else if (getString(R.string.pause).equals(msg.obj)) {
                    player.pause();
                    BookConstants.SONG_PAUSED = true;
                }
                return true;
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // reset returns the player to the idle state, so setDataSource is allowed even when a
            // previous book was loaded or playing.
            player.reset();
            player.setDataSource(BookConstants.songPath);
            player.prepareAsync();
            // idBook must parse as an int here.
            BookConstants.ID_BOOK_PLAYING = Integer.parseInt(BookConstants.idBook);
        } catch (IOException e) {
            // A source that cannot be opened stops the service.
            stopSelf();
        }
        // After killing the service, the system does not restart it.
        return START_NOT_STICKY;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        BookConstants.SONG_PAUSED = false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        BookConstants.SONG_PAUSED = true;
    }

    @Override
    public void onDestroy() {
        player.release();
        BookConstants.SONG_PAUSED = true;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
