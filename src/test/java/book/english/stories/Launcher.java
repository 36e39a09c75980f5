/*
 * Resolves the launcher activity by class name from the package manager's launch intent, so it
 * follows whatever the manifest declares, then builds it, drains the main looper and reads its
 * R.id.list. The output is a header with the activity's simple name and title, then one indented
 * "name - description" line per row. Nothing is asserted, so the test fails only on an exception.
 */
package book.english.stories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import book.english.stories.model.BookContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the app as the manifest's launcher under Robolectric and prints what its screen lists.
 * Not part of the default test run: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the declared launcher is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.list);
        StringBuilder screen = new StringBuilder(type.getSimpleName() + ": " + activity.getTitle() + "\n");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are cast to BookContent and read as sub-category fields, so the launcher's list
            // must hold such rows.
            BookContent row = (BookContent) list.getAdapter().getItem(i);
            screen.append("  ").append(row.getNameSubCat()).append(" - ").append(row.getDesSubCat()).append("\n");
        }
        System.out.print(screen);
    }
}
