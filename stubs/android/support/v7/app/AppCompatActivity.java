package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the Android support library's AppCompatActivity, which no registry here serves.
 * Hands on to the platform Activity and its action bar.
 */
public class AppCompatActivity extends Activity {
    /**
     * Returns the platform ActionBar, not AppCompat's.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
