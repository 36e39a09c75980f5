/*
 * Checks that deleting a download from the downloads screen asks first and removes only the chosen
 * book's file and flag. The downloaded helper writes a file at the same bookFile path
 * DetailBookActivity uses, and answerDelete drives the row button and the confirmation dialog.
 */
package book.english.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import book.english.stories.activity.DetailBookActivity;
import book.english.stories.activity.DownloadActivity;
import book.english.stories.model.DatabaseHandler;
import book.english.stories.util.BookConstants;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Marks idBook downloaded in the database and writes three bytes to its bookFile path,
     * creating the folder first.
     */
    private static File downloaded(DatabaseHandler db, int idBook) throws Exception {
        db.updateDownload(idBook, "1");
        File file = DetailBookActivity.bookFile(String.valueOf(idBook));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        return file;
    }

    /**
     * On this screen the row's like view triggers the delete dialog; the chosen button is pressed
     * and the looper idled so the deletion's effects are visible.
     */
    private static void answerDelete(ListView list, int position, int button) {
        BrowseTest.row(list, position).findViewById(R.id.like).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAsksThenRemovesOnlyThatBooksDownload() throws Exception {
        BrowseTest.start(DownloadActivity.class, null);
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        File first = downloaded(db, 2);
        File second = downloaded(db, 5);
        // The detail screen last showed another book, which the delete must not touch.
        BookConstants.idBook = "2";
        DownloadActivity activity = BrowseTest.start(DownloadActivity.class, null);
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is book 5; clicking it passes DOWN_STATUS "1" to the detail screen.
        shadowOf(list).performItemClick(1);
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra(DetailBookActivity.DOWN_STATUS));

        // Declining keeps both rows, book 5's file and its flag, read through
        // PlaybackTest.downloadFlag.
        answerDelete(list, 1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(second.exists());
        assertEquals("1", PlaybackTest.downloadFlag("5"));

        // Confirming removes only book 5, while book 2, the one BookConstants.idBook names, keeps
        // its file and flag.
        answerDelete(list, 1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(second.exists());
        assertEquals("0", PlaybackTest.downloadFlag("5"));
        assertTrue(first.exists());
        assertEquals("1", PlaybackTest.downloadFlag("2"));
    }
}
