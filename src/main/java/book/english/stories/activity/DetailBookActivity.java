/*
 * Shows one audiobook's text and drives its playback, download and sleep timer. onCreate copies
 * the Intent extras into static BookConstants fields, where SongService later reads songPath and
 * idBook. It then opens the database to fetch the text, and swaps songPath for the local file when
 * the book is already downloaded. Buttons route through onClick: Play starts SongService or hands
 * off to Controls, Download copies the audio on a background thread and records the flag on the UI
 * thread, and Timer schedules a TimeReceiver broadcast through AlarmManager.
 */
package book.english.stories.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import book.english.stories.R;
import book.english.stories.controls.Controls;
import book.english.stories.model.BookContent;
import book.english.stories.model.DatabaseHandler;
import book.english.stories.receiver.TimeReceiver;
import book.english.stories.service.SongService;
import book.english.stories.util.BookConstants;
import book.english.stories.util.UtilFunctions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

/**
 * A book's text with Play, Pause, Download and a sleep timer.
 */
public class DetailBookActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The Intent extra keys for the book's id, audio address, download flag and name.
     */
    public static String DETAIL_ID_BOOK = "DETAIL_ID_BOOK";
    public static String DETAIL_AUDIO_BOOK = "DETAIL_AUDIO_BOOK";
    public static String DOWN_STATUS = "DOWN_STATUS";
    public static String DETAIL_NAME_BOOK = "DETAIL_NAME_BOOK";

    /**
     * Opened in onCreate and closed in onDestroy; isDownloaded and the download callback query it
     * in between.
     */
    private DatabaseHandler tam;
    private UtilFunctions helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_book);
        helper = new UtilFunctions(this);
        Intent intent = getIntent();
        // The extras go into static BookConstants fields rather than this instance, so the most
        // recently opened book's values are what SongService reads when Play starts it; a missing
        // extra becomes null.
        BookConstants.idBook = intent.getStringExtra(DETAIL_ID_BOOK);
        BookConstants.songPath = intent.getStringExtra(DETAIL_AUDIO_BOOK);
        BookConstants.downStatus = intent.getStringExtra(DOWN_STATUS);
        BookConstants.nameBook = intent.getStringExtra(DETAIL_NAME_BOOK);
        // The name is parsed as HTML so entities and tags in stored titles render.
        getSupportActionBar().setTitle(Html.fromHtml(BookConstants.nameBook));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tam = new DatabaseHandler(this);
        try {
            // createDataBase must run before openDataBase; an IOException there ends the screen
            // with an Error.
            tam.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        try {
            tam.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // Only the first row's text is shown; an empty result leaves the text view as the layout
        // defines it.
        BookConstants.DETAIL_BOOK_LIST = tam.getDetailBook(BookConstants.idBook);
        if (BookConstants.DETAIL_BOOK_LIST.size() > 0) {
            TextView textBook = (TextView) findViewById(R.id.text_book);
            textBook.setText(Html.fromHtml(BookConstants.DETAIL_BOOK_LIST.get(0).getTextBook()));
        }
        // This must come after the database is opened because isDownloaded may query it; from here
        // on SongService plays the local file instead of the network address.
        if (isDownloaded()) {
            BookConstants.songPath = bookFile(BookConstants.idBook).getPath();
        }
        // setTimer writes the stop time into this shared label.
        BookConstants.timeSet = (TextView) findViewById(R.id.time_set);
        findViewById(R.id.play).setOnClickListener(this);
        findViewById(R.id.pause).setOnClickListener(this);
        findViewById(R.id.download).setOnClickListener(this);
        findViewById(R.id.timer).setOnClickListener(this);
    }

    /**
     * Where a book's audio is downloaded to, and where DownloadAdapter deletes it from.
     */
    public static File bookFile(String idBook) {
        // Example: idBook "5" gives <external storage>/Download/Audiobooks Player Free/5.mp3. The
        // path depends only on the id, so the download, the player and the delete all agree on it.
        return new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/Audiobooks Player Free" + "/" + idBook + ".mp3");
    }

    /**
     * True when the Intent flagged the book as downloaded; otherwise true only when the database's
     * flag for idBook is "1". An empty query result counts as not downloaded.
     */
    private boolean isDownloaded() {
        if ("1".equals(BookConstants.downStatus)) {
            return true;
        }
        // getDownload hands the flag back through setLike.
        ArrayList<BookContent> down = tam.getDownload(BookConstants.idBook);
        return down.size() > 0 && "1".equals(down.get(0).getLike());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play) {
            // SongService loads songPath only in onStartCommand, so the first Play starts it;
            // while it runs, Play goes through Controls.playControl instead of calling
            // startService again.
            if (!UtilFunctions.isServiceRunning(SongService.class.getName(), this)) {
                startService(new Intent(this, SongService.class));
            } else {
                Controls.playControl(this);
            }
        } else if (id == R.id.pause) {
            Controls.pauseControl(this);
        } else if (id == R.id.download) {
            download();
        } else if (id == R.id.timer) {
            chooseTimer();
        }
    }

    /**
     * Copies songPath to bookFile(idBook) unless the book already counts as downloaded, so the
     * source here is still the network address; the database flag is set only after the whole
     * stream copied without an IOException.
     */
    private void download() {
        if (isDownloaded()) {
            helper.toast("This Audiobook is downloaded!");
            return;
        }
        // Source, id and target are captured before the thread starts because another
        // DetailBookActivity can overwrite the static BookConstants fields while the copy runs.
        final String source = BookConstants.songPath;
        final String idBook = BookConstants.idBook;
        final File file = bookFile(idBook);
        helper.toast("Downloading...");
        new Thread(new Runnable() {
            public void run() {
                boolean done;
                try {
                    // mkdirs creates the folder on first use; if it still cannot be made,
                    // FileOutputStream throws and the download is reported as failed.
                    file.getParentFile().mkdirs();
                    InputStream input = new URL(source).openStream();
                    OutputStream output = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int length;
                    // read returns -1 at end of stream; until then the loop copies up to 8192
                    // bytes per pass.
                    while ((length = input.read(buffer)) > 0) {
                        output.write(buffer, 0, length);
                    }
                    output.close();
                    input.close();
                    done = true;
                } catch (IOException e) {
                    done = false;
                }
                // done is copied to a final local because the inner Runnable can only capture
                // effectively final variables.
                final boolean downloaded = done;
                // Toasts and the database update run on the UI thread; parseInt needs a numeric
                // idBook.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (downloaded) {
                            tam.updateDownload(Integer.parseInt(idBook), "1");
                            helper.toast("Download finished!");
                        } else {
                            helper.toast("Download failed!");
                        }
                    }
                });
            }
        }).start();
    }

    private void chooseTimer() {
        // Each entry of R.array.timer_minutes must parse as an int, since the chosen string goes
        // straight into Integer.parseInt.
        final String[] minutes = getResources().getStringArray(R.array.timer_minutes);
        new AlertDialog.Builder(this)
                .setTitle("Stop playing after (minutes)")
                .setItems(minutes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setTimer(Integer.parseInt(minutes[which]));
                    }
                })
                .show();
    }

    private void setTimer(int minutes) {
        // MINUTE_IN_MILLIS is a long, so the product is computed in long; 15 minutes adds 15 ×
        // 60000 = 900000 ms to the current wall-clock time.
        long stopAt = System.currentTimeMillis() + minutes * DateUtils.MINUTE_IN_MILLIS;
        // Request code 0 with the same TimeReceiver intent yields the same PendingIntent each
        // time, so a new timer replaces the previous alarm instead of adding a second one.
        PendingIntent stop = PendingIntent.getBroadcast(this, 0, new Intent(this, TimeReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
        alarmManager.set(AlarmManager.RTC_WAKEUP, stopAt, stop);
        // The stop time is shown in the device's 12- or 24-hour format.
        BookConstants.timeSet.setText("Stops at " + DateFormat.getTimeFormat(this).format(new Date(stopAt)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tam.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
