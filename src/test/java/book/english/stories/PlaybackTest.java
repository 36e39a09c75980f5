/*
 * Robolectric tests drive the book detail screen, its playback service and the download list
 * through their real views, shadowed system services and the main looper. Each test opens
 * DetailBookActivity with an intent carrying a book id, an audio path and a download status.
 * Activity and service share static state in BookConstants (songPath, SONG_PAUSED,
 * ID_BOOK_PLAYING, timeSet), which the tests read after each step. The helpers launch the detail
 * screen, wait for the background copy through its toast, read the stored download value, and make
 * SongService look running so that the playback controls act.
 */
package book.english.stories;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import book.english.stories.activity.DetailBookActivity;
import book.english.stories.activity.DownloadActivity;
import book.english.stories.controls.Controls;
import book.english.stories.model.DatabaseHandler;
import book.english.stories.service.SongService;
import book.english.stories.util.BookConstants;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every detail screen gets the same display name, "The Last Leaf", which the first test
     * expects as the action bar title.
     */
    static DetailBookActivity detail(String id, String audio, String downStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailBookActivity.class)
                .putExtra(DetailBookActivity.DETAIL_ID_BOOK, id)
                .putExtra(DetailBookActivity.DETAIL_AUDIO_BOOK, audio)
                .putExtra(DetailBookActivity.DOWN_STATUS, downStatus)
                .putExtra(DetailBookActivity.DETAIL_NAME_BOOK, "The Last Leaf");
        return BrowseTest.start(DetailBookActivity.class, intent);
    }

    /** Clicks Download and waits for the copy thread to report back on the main thread. */
    static void download(DetailBookActivity activity, String expectedToast) throws InterruptedException {
        activity.findViewById(R.id.download).performClick();
        // Polls up to 400 times at 25 ms, about ten seconds, and idles the main looper each round
        // so that a toast the copy thread posts gets shown; it stops early once the expected text
        // appears.
        for (int i = 0; i < 400 && !expectedToast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserting again after the loop makes a timeout fail and report the last toast actually
        // shown.
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns getLike of the first row for the id, which the download test expects to be "0" after
     * a failed copy and "1" after a successful one.
     */
    static String downloadFlag(String idBook) {
        return new DatabaseHandler(RuntimeEnvironment.getApplication()).getDownload(idBook).get(0).getLike();
    }

    /**
     * Adds SongService to the shadow ActivityManager's running list; as the playback test shows,
     * the controls send nothing to the service until it appears there.
     */
    private void songServiceRunning() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, SongService.class);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setServices(new ArrayList<>(Collections.singletonList(info)));
    }

    @Test
    public void detailShowsTheBookAndPlayStartsTheService() {
        DetailBookActivity activity = detail("6", "https://example.com/audio/6.mp3", "0");
        assertEquals("The Last Leaf", activity.getActionBar().getTitle().toString());
        String text = ((TextView) activity.findViewById(R.id.text_book)).getText().toString();
        assertTrue(text, text.startsWith("A sick girl believed"));
        // Opening the detail screen puts its audio path into BookConstants.songPath, where the
        // service reads what to play.
        assertEquals("https://example.com/audio/6.mp3", BookConstants.songPath);

        activity.findViewById(R.id.play).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SongService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void servicePlaysAndControlsPauseAndResumeItOnlyWhileItRuns() {
        String path = new File(app.getFilesDir(), "5.mp3").getPath();
        // Registers a 60000 ms clip with no preparation delay for this path; ShadowMediaPlayer
        // needs this before it accepts the path as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        DetailBookActivity activity = detail("5", path, "0");
        // Starts the service with flags 0 and start id 1, and reads its private player field to
        // check playback.
        ServiceController<SongService> service = Robolectric.buildService(SongService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "player");
        assertTrue(player.isPlaying());
        assertFalse(BookConstants.SONG_PAUSED);
        assertEquals(5, BookConstants.ID_BOOK_PLAYING);

        // The service is not yet reported as running, so this pause has no effect and the player
        // keeps playing.
        Controls.pauseControl(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not running: nothing is sent", player.isPlaying());

        songServiceRunning();
        activity.findViewById(R.id.pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        assertTrue(BookConstants.SONG_PAUSED);
        activity.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertFalse(BookConstants.SONG_PAUSED);

        // Destroying the service releases its player, which leaves the shadow in the END state.
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void downloadCopiesTheAudioFlagsTheBookAndListsIt() throws Exception {
        File source = new File(app.getCacheDir(), "6.mp3");
        // The source file does not exist yet, so the copy fails and the stored value stays "0".
        download(detail("6", source.toURI().toString(), "0"), "Download failed!");
        assertEquals("0", downloadFlag("6"));

        byte[] audio = new byte[50000];
        // A fixed seed makes the 50000 bytes repeatable, so the saved copy can be compared byte
        // for byte.
        new Random(6).nextBytes(audio);
        Files.write(source.toPath(), audio);
        download(detail("6", source.toURI().toString(), "0"), "Download finished!");
        File saved = DetailBookActivity.bookFile("6");
        assertArrayEquals(audio, Files.readAllBytes(saved.toPath()));
        assertEquals("1", downloadFlag("6"));

        ListView list = BrowseTest.start(DownloadActivity.class, null).findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        ImageButton delete = BrowseTest.row(list, 0).findViewById(R.id.like);
        // Rows in the download list show the delete icon on their like button.
        assertEquals(R.drawable.ico_delete, shadowOf(delete.getDrawable()).getCreatedFromResId());

        DetailBookActivity again = detail("6", source.toURI().toString(), "0");
        // Once the book is downloaded, the detail screen plays the saved file rather than the URI
        // in the intent.
        assertEquals(saved.getPath(), BookConstants.songPath);
        again.findViewById(R.id.download).performClick();
        assertEquals("This Audiobook is downloaded!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sleepTimerSetsAnAlarmThatStopsPlayback() {
        DetailBookActivity activity = detail("6", "https://example.com/audio/6.mp3", "0");
        long now = System.currentTimeMillis();
        activity.findViewById(R.id.timer).performClick();
        // Picking item 1 sets a 15-minute timer, as the trigger check below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The 5000 ms tolerance covers the time that passes between reading the clock and
        // scheduling the alarm.
        assertEquals(now + 15 * DateUtils.MINUTE_IN_MILLIS, alarm.getTriggerAtMs(), 5000);
        assertTrue(BookConstants.timeSet.getText().toString().startsWith("Stops at "));

        // Firing the alarm shows the alarm toast and stops SongService.
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ALARM!! ALARM!!", ShadowToast.getTextOfLatestToast());
        assertEquals(SongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
