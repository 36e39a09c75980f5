/*
 * Lists the books that the local database marks as favorites, and opens the detail screen for the
 * one tapped. Banner and full-screen ads run around the list. onCreate opens the database, copies
 * the getAllFavorite rows into BOOK_LIST and binds that list to a LikeAdapter; onItemClick reads
 * the same list by row position. The interstitial logic matches the download screen, but its two
 * static flags belong to this class, so showing an ad here does not stop polling there.
 */
package book.english.stories.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import book.english.stories.R;
import book.english.stories.adapter.LikeAdapter;
import book.english.stories.model.BookContent;
import book.english.stories.model.DatabaseHandler;
import book.english.stories.util.UtilFunctions;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Activity showing the favorite audiobooks
 */
public class FavoriteActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{
    private static final String TAG = FavoriteActivity.class.getSimpleName();
    private LikeAdapter adapter;
    private DatabaseHandler tam;
    private UtilFunctions helper;


    private InterstitialAd adInterstitial;

    //khởi tạo biến cờ đánh dấu xem đã load đc quảng cáo hay chưa
    private static int flag_quangcao = 0;
    /**
     * flag_quangcao above becomes 1 after an interstitial is shown; this flag becomes 1 when the
     * listener confirms a loaded ad. Being static, both keep their values for every later
     * FavoriteActivity in the process.
     */
    private static int flag_tai_quangcao = 0; //0 mean chưa tải đc

    /**
     * Built on the main thread when the activity is constructed, so checks posted by the polling
     * thread run where show() must be called.
     */
    private Handler check_hien_quangcao = new Handler();
    private ArrayList<BookContent> data;

    private Boolean end = false;
    /**
     * Kept in the same order as the adapter's data, because onItemClick maps the clicked position
     * straight into it.
     */
    private ArrayList<BookContent> BOOK_LIST = new ArrayList<BookContent>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);
        helper = new UtilFunctions(this);
        // ============================== Actionbar ================================
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // ============================== List Post ================================
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        BOOK_LIST.clear();
        //listview gọi ban đầu

        tam = new DatabaseHandler(this);
        // An IOException while preparing the database is turned into an Error, which ends onCreate
        // before the favorites query.
        try {
            tam.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        // The database must be open before getAllFavorite runs; a SQLException propagates as it
        // is.
        try {
            tam.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // Only the listed fields are copied. The download status among them is what onItemClick
        // passes on as DOWN_STATUS.
        data = tam.getAllFavorite();
        for (int i = 0; i < data.size(); i++) {
            BookContent book = new BookContent();
            book.setIdBook(data.get(i).getIdBook());
            book.setNameBook(data.get(i).getNameBook());
            book.setImageBook(data.get(i).getImageBook());
            book.setDesBook(data.get(i).getDesBook());
            book.setAudioBook(data.get(i).getAudioBook());
            book.setTextBook(data.get(i).getTextBook());
            book.setLike(data.get(i).getLike());
            book.setDownload(data.get(i).getDownload());
            BOOK_LIST.add(book);
        }

        // An empty favorites list produces only a toast. No adapter is set and no banner is
        // loaded.
        if (BOOK_LIST.size() == 0) {
            helper.toast("Don't have Audiobook favorite!");
        } else {
            adapter = new LikeAdapter(this, BOOK_LIST);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // A banner appears only when there is at least one favorite and helper.isShowAds()
            // returns true.
            if (helper.isShowAds()) {
                loadBannerAdmod(this);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database handler that onCreate opened.
        tam.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The home arrow behaves like Back and reports the item as handled; other items get the
        // superclass's answer.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent myIntent = new Intent(this, DetailBookActivity.class);
        // The clicked position selects the book. For example, position 0 passes the first
        // favorite's id, audio, download status and name to DetailBookActivity.
        myIntent.putExtra(DetailBookActivity.DETAIL_ID_BOOK, BOOK_LIST.get(position).getIdBook());
        myIntent.putExtra(DetailBookActivity.DETAIL_AUDIO_BOOK, BOOK_LIST.get(position).getAudioBook());
        myIntent.putExtra(DetailBookActivity.DOWN_STATUS, BOOK_LIST.get(position).getDownload());
        myIntent.putExtra(DetailBookActivity.DETAIL_NAME_BOOK, BOOK_LIST.get(position).getNameBook());
        startActivity(myIntent);
    }

    private void loadBannerAdmod(Activity act) {
        // The SDK is initialized with the app id, the banner view is made visible, and the request
        // adds the emulator as a test device.
        MobileAds.initialize(this, getString(R.string.app_id));
        AdView mAdView = (AdView) act.findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        mAdView.loadAd(adRequest);
    }

    /**
     * Once an ad has been shown this returns at once; before that it shows the ad or begins
     * polling.
     */
    public void hienQC() {
        if (flag_quangcao == 0) {
            display_quangcao();
        }
    }

    class StartAdFullscreenListener extends AdListener {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            if (adInterstitial != null && adInterstitial.isLoaded()) {
                flag_tai_quangcao = 1;
            }
        }
    }

    /**
     * A fresh interstitial replaces any earlier one and starts loading. The listener set after
     * loadAd turns flag_tai_quangcao to 1 when isLoaded() confirms the ad.
     */
    public void initAdFullscreen() {
        adInterstitial = new InterstitialAd(this);
        adInterstitial.setAdUnitId(getString(R.string.admod_full));
        adInterstitial.loadAd(new AdRequest.Builder().build());
        adInterstitial.setAdListener(new StartAdFullscreenListener());
    }

    public void display_quangcao() {
        // flag_tai_quangcao is set only by the listener on adInterstitial, so show() has an ad
        // object here.
        if (flag_tai_quangcao == 1) {
            adInterstitial.show();
            flag_quangcao = 1; // shown: hienQC and the polling threads stop
        } else {
            // Each call that finds no loaded ad starts another polling thread.
            check_quangcao();
        }
    }

    // ham tao luong cho qc de dung moi 1 giây kiem tra 1 lan de hien thi quang cao
    private void check_quangcao() {
        // Sleeps one second per pass and posts a check to the main-thread handler, until
        // flag_quangcao turns 1. For example, an ad loaded 1.2 seconds in is shown on the second
        // tick, about 2 seconds in.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                while (flag_quangcao == 0) {
                    // Exceptions, an interrupt included, fall into the empty catch, and the loop
                    // keeps going while flag_quangcao is 0.
                    try {
                        Thread.sleep(1000);
                        check_hien_quangcao.post(new Runnable() {
                            public void run() {
                                // Queued checks are tested again on the main thread, so only the
                                // first one after loading calls display_quangcao.
                                if (flag_tai_quangcao == 1 && flag_quangcao == 0) {
                                    display_quangcao();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        });
        thread.start();
    }
}
