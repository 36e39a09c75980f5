/*
 * Opens the app on the first configured book type and builds its options menu. Search, favorites
 * and downloads are fixed menu items. Each entry of R.array.book_types becomes an added item;
 * choosing one stores its title in BookConstants.TYPE, then starts ListMenuActivity.
 */
package book.english.stories.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import book.english.stories.R;
import book.english.stories.util.BookConstants;

/**
 * Launcher: FragmentMain lists the sub-categories of the first book type; the menu opens search,
 * favorites, downloads and ListMenuActivity for another book type.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FragmentMain reads the type while the layout below starts it.
        BookConstants.TYPE = getResources().getStringArray(R.array.book_types)[0];
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Both menu resources inflate into the same menu, and the book types are appended after
        // them, so the last item is always the last type.
        getMenuInflater().inflate(R.menu.main_screen, menu);
        for (String type : getResources().getStringArray(R.array.book_types)) {
            // These items all have Menu.NONE as id, so onOptionsItemSelected tells them apart by
            // group and title.
            menu.add(R.id.book_types, Menu.NONE, Menu.NONE, type);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_logout) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.action_favorite) {
            startActivity(new Intent(this, FavoriteActivity.class));
        } else if (id == R.id.action_download) {
            startActivity(new Intent(this, DownloadActivity.class));
        } else if (item.getGroupId() == R.id.book_types) {
            BookConstants.TYPE = item.getTitle().toString();
            startActivity(new Intent(this, ListMenuActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
