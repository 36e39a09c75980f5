/*
 * Robolectric tests that walk the browsing screens against the app's database: the main list and
 * menu, a sub-category's book list with like toggling, search, favorites, downloads and the ad
 * code. Static helpers start an activity and drain the main looper, build rows afresh, and read
 * flags back through DatabaseHandler; DownloadsTest reuses them. SHOW_ADS and the ad flags are
 * static and outlive a test, so adsOff and a finally block put them back.
 */
package book.english.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import book.english.stories.activity.DetailBookActivity;
import book.english.stories.activity.DownloadActivity;
import book.english.stories.activity.FavoriteActivity;
import book.english.stories.activity.ListBookActivity;
import book.english.stories.activity.ListMenuActivity;
import book.english.stories.activity.MainActivity;
import book.english.stories.activity.SearchActivity;
import book.english.stories.model.BookContent;
import book.english.stories.model.DatabaseHandler;
import book.english.stories.util.BookConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Runs after every test because SHOW_ADS is static and bannerRunsItsAdCodeWhenAdsAreOn turns
     * it on.
     */
    @After
    public void adsOff() {
        BookConstants.SHOW_ADS = false;
    }

    /**
     * setup drives the activity through create, start and resume; idling the main looper then runs
     * anything those steps posted.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Intent for the book list of a sub-category id with its display name.
     */
    static Intent bookList(String id, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), ListBookActivity.class)
                .putExtra(ListBookActivity.LIST_BOOK, id).putExtra(ListBookActivity.NAME_SUB_CAT, name);
    }

    /**
     * Takes the next started intent off the queue, so consecutive calls see successive launches;
     * with nothing started it fails on null.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A null convertView forces a fresh row, so it reflects the adapter's current data.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Reads idBook's like flag straight from the database, independent of any screen.
     */
    static String liked(String idBook) {
        return new DatabaseHandler(RuntimeEnvironment.getApplication()).getLike(idBook).get(0).getLike();
    }

    /**
     * Clicks the row at position and checks that the started intent targets ListBookActivity with
     * the given sub-category id and name.
     */
    private static void assertOpensBookList(Activity activity, int position, String id, String name) {
        ListView list = activity.findViewById(R.id.list);
        shadowOf(list).performItemClick(position);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListBookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra(ListBookActivity.LIST_BOOK));
        assertEquals(name, next.getStringExtra(ListBookActivity.NAME_SUB_CAT));
    }

    @Test
    public void mainListsSubCategoriesOfItsTypeAndOpensOne() {
        MainActivity activity = start(MainActivity.class, null);
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Fairy Tales", ((TextView) row(list, 0).findViewById(R.id.sub_cat)).getText().toString());
        assertOpensBookList(activity, 1, "2", "Animal Fables");
    }

    @Test
    public void mainMenuReachesSearchFavoritesDownloadsAndAnotherType() {
        MainActivity activity = start(MainActivity.class, null);
        // RoboMenu lets onCreateOptionsMenu be called directly on a menu the test can search.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // action_logout is the item that opens search.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_logout));
        assertEquals(SearchActivity.class.getName(), started(activity));
        activity.onOptionsItemSelected(menu.findItem(R.id.action_favorite));
        assertEquals(FavoriteActivity.class.getName(), started(activity));
        activity.onOptionsItemSelected(menu.findItem(R.id.action_download));
        assertEquals(DownloadActivity.class.getName(), started(activity));

        // The last menu item is the last entry of book_types, here "Classic Stories".
        activity.onOptionsItemSelected(menu.getItem(menu.size() - 1));
        assertEquals("Classic Stories", BookConstants.TYPE);
        assertEquals(ListMenuActivity.class.getName(), started(activity));
        // The intent carries no extras, so ListMenuActivity shows the single sub-category of the
        // type set by the menu click.
        ListMenuActivity listMenu = start(ListMenuActivity.class, null);
        assertEquals(1, ((ListView) listMenu.findViewById(R.id.list)).getAdapter().getCount());
        assertOpensBookList(listMenu, 0, "3", "Short Classics");
    }

    @Test
    public void bookListTogglesLikeOpensDetailAndSearch() {
        ListBookActivity activity = start(ListBookActivity.class, bookList("1", "Fairy Tales"));
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Fairy Tales", activity.getActionBar().getTitle().toString());

        // The like view from one row is clicked twice; the drawable check rebuilds the row to see
        // the redrawn icon.
        View like = row(list, 1).findViewById(R.id.like);
        like.performClick();
        // Each click flips book 2's like flag in the database from "0" to "1", then back to "0",
        // which also leaves the database as it started.
        assertEquals("1", liked("2"));
        assertEquals(R.drawable.like, shadowOf(((android.widget.ImageButton) row(list, 1).findViewById(R.id.like))
                .getDrawable()).getCreatedFromResId());
        like.performClick();
        assertEquals("0", liked("2"));

        // Marking book 1 downloaded before reopening the list makes its detail intent carry
        // DOWN_STATUS "1"; the other extras come from the book row.
        new DatabaseHandler(activity).updateDownload(1, "1");
        activity = start(ListBookActivity.class, bookList("1", "Fairy Tales"));
        shadowOf((ListView) activity.findViewById(R.id.list)).performItemClick(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailBookActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra(DetailBookActivity.DETAIL_ID_BOOK));
        assertEquals("https://example.com/audio/1.mp3", detail.getStringExtra(DetailBookActivity.DETAIL_AUDIO_BOOK));
        assertEquals("1", detail.getStringExtra(DetailBookActivity.DOWN_STATUS));
        assertEquals("The Little Red Hen", detail.getStringExtra(DetailBookActivity.DETAIL_NAME_BOOK));

        shadowOf(activity).clickMenuItem(R.id.action_logout);
        assertEquals(SearchActivity.class.getName(), started(activity));
    }

    @Test
    public void searchCountsMatchesAndPromptsForEmptyQuery() {
        SearchActivity activity = start(SearchActivity.class, null);
        TextView numResult = activity.findViewById(R.id.numResult);
        ListView list = activity.findViewById(R.id.list);

        // The word is plural only above one, so 0 and 1 read "result"; an empty query shows the
        // prompt instead of a count.
        activity.onQueryTextChange("the");
        assertEquals("Have 6 results", numResult.getText().toString());
        activity.onQueryTextChange("magi");
        assertEquals("Have 1 result", numResult.getText().toString());
        assertEquals("The Gift of the Magi", ((BookContent) list.getAdapter().getItem(0)).getNameBook());
        activity.onQueryTextChange("zebra");
        assertEquals("Have 0 result", numResult.getText().toString());
        activity.onQueryTextChange("");
        assertEquals("Please enter Title or Short description", numResult.getText().toString());
    }

    @Test
    public void searchWithoutConnectionToasts() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the screen toasts on start and never sets an adapter, even after
        // a query is typed into its private searchView.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SearchActivity activity = start(SearchActivity.class, null);
        assertEquals("Please Connect Internet to Search Audiobook!", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
        ((SearchView) ReflectionHelpers.getField(activity, "searchView")).setQuery("magi", false);
        assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void favoritesListLikedBooksAndUnlikeRemovesThem() {
        // Before any book is liked, the favorites screen starts empty and toasts.
        start(FavoriteActivity.class, null);
        assertEquals("Don't have Audiobook favorite!", ShadowToast.getTextOfLatestToast());

        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Book 4 is both liked and downloaded, so its row opens the detail screen with DOWN_STATUS
        // "1".
        db.updateLike(4, "1");
        db.updateDownload(4, "1");
        FavoriteActivity activity = start(FavoriteActivity.class, null);
        ListView list = activity.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra(DetailBookActivity.DOWN_STATUS));
        // Unliking from the favorites row drops it from the list at once and clears the flag in
        // the database.
        row(list, 0).findViewById(R.id.like).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("0", liked("4"));
    }

    @Test
    public void noDownloadsToasts() {
        start(DownloadActivity.class, null);
        assertEquals("Don't have Audiobook downloaded!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerRunsItsAdCodeWhenAdsAreOn() {
        // With SHOW_ADS off the banner is gone; a new screen is started after switching it on, and
        // that banner is visible.
        View banner = start(ListBookActivity.class, bookList("1", "Fairy Tales")).findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        BookConstants.SHOW_ADS = true;
        banner = start(ListBookActivity.class, bookList("1", "Fairy Tales")).findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /**
     * Interstitial whose show only counts calls, so the test can check how often each screen
     * displays it.
     */
    static class CountingAd extends InterstitialAd {
        int shown;

        CountingAd(Context context) {
            super(context);
        }

        @Override
        public void show() {
            shown++;
        }
    }

    @Test
    public void interstitialThatLoadsWhilePollingIsShownOnce() throws Exception {
        // Covers MainActivity's fragment and the four other screens, each with its own
        // adInterstitial field and static flags.
        MainActivity main = start(MainActivity.class, null);
        Object[] screens = {main.getFragmentManager().findFragmentById(R.id.fragment_main),
                start(ListBookActivity.class, bookList("1", "Fairy Tales")), start(SearchActivity.class, null),
                start(FavoriteActivity.class, null), start(DownloadActivity.class, null)};
        CountingAd[] ads = new CountingAd[screens.length];
        try {
            for (int i = 0; i < screens.length; i++) {
                ads[i] = new CountingAd(main);
                ReflectionHelpers.setField(screens[i], "adInterstitial", ads[i]);
                // Asked twice before the ad has loaded: each call polls on a thread of its own.
                ReflectionHelpers.callInstanceMethod(screens[i], "hienQC");
                ReflectionHelpers.callInstanceMethod(screens[i], "hienQC");
                // Setting flag_tai_quangcao to 1 after both calls lets the two polling threads
                // find it at about the same time, yet each screen must show its ad only once.
                ReflectionHelpers.setStaticField(screens[i].getClass(), "flag_tai_quangcao", 1);
            }
            // Thirty rounds of 100 ms give the pollers about 3 s, idling the main looper each
            // round so work they post to it runs.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (int i = 0; i < screens.length; i++) {
                assertEquals(screens[i].getClass().getSimpleName(), 1, ads[i].shown);
            }
        } finally {
            // The flags are static per class and would carry into later tests, so they are reset
            // even when an assertion fails.
            for (Object screen : screens) {
                ReflectionHelpers.setStaticField(screen.getClass(), "flag_tai_quangcao", 0);
                ReflectionHelpers.setStaticField(screen.getClass(), "flag_quangcao", 0);
            }
        }
    }
}
