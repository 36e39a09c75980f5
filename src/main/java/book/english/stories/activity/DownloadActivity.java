/*
 * Lists the audiobooks that the local database reports as downloaded, and opens the detail screen
 * for the one tapped. Banner and full-screen ads run around the list. onCreate prepares and opens
 * the database, copies the getAllDownload rows into BOOK_LIST and binds that list to the ListView;
 * onItemClick later reads the same list by position. For the full-screen ad, initAdFullscreen
 * attaches the listener that sets flag_tai_quangcao, and hienQC then shows the ad at once or
 * starts a one-second poll until it loads. Both ad flags are static, so their state outlives any
 * single instance.
 */
package book.english.stories.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import book.english.stories.R;
import book.english.stories.adapter.DownloadAdapter;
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
 * Activity showing the downloaded audiobooks
 */
public class DownloadActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private DownloadAdapter adapter;
    private DatabaseHandler tam;
    private UtilFunctions helper;
    private InterstitialAd adInterstitial;

    /**
     * Static, so it holds the most recently created DownloadActivity, set in onCreate; nothing in
     * this class clears it.
     */
    public static Activity mActivity;
    //khởi tạo biến cờ đánh dấu xem đã load đc quảng cáo hay chưa
    private static int flag_quangcao = 0;
    /**
     * flag_quangcao above becomes 1 after show(); this flag becomes 1 when the listener sees a
     * loaded ad. Both are static, so once an ad has been shown, hienQC on a later DownloadActivity
     * in the same process returns at once.
     */
    private static int flag_tai_quangcao = 0; //0 mean chưa tải đc

    /**
     * Created during construction on the main thread, so runnables posted from the polling thread
     * run on the main looper, where show() and the flag checks happen.
     */
    private Handler check_hien_quangcao = new Handler();
    private ProgressDialog pDialog;
    private ArrayList<BookContent> data;

    private String url;
    private String type;

    private Integer limit = 1;
    private Boolean end = false;
    /**
     * onItemClick indexes this list with the clicked row position, so it must keep the same order
     * as the data given to the adapter.
     */
    private ArrayList<BookContent> BOOK_LIST = new ArrayList<BookContent>();
    private ProgressBar progressBar;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);
        helper = new UtilFunctions(this);
        // ============================== Actionbar ================================
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActivity = this;
        // ============================== List Post ================================
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        BOOK_LIST.clear();
        //listview gọi ban đầu

        tam = new DatabaseHandler(this);
        // An IOException from createDataBase becomes an unchecked Error, so onCreate stops before
        // any query runs.
        try {
            tam.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        // openDataBase must succeed before getAllDownload is called; a SQLException is rethrown
        // unchanged.
        try {
            tam.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // Rows are copied field by field into new BookContent objects, the download flag too, so
        // getDownload() in onItemClick reads the book's own flag.
        data = tam.getAllDownload();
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
        // With no rows, only a toast appears: no adapter is set and no banner is requested, so the
        // list stays blank.
        if (BOOK_LIST.size() == 0) {
            helper.toast("Don't have Audiobook downloaded!");
        } else {
            adapter = new DownloadAdapter(this, BOOK_LIST);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The banner is loaded only when there is at least one book and helper.isShowAds()
            // allows it.
            if (helper.isShowAds()) {
                loadBannerAdmod(this);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the database handler opened in onCreate.
        tam.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The Up arrow, enabled in onCreate, acts as Back; any other item is left to the
        // superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes BOOK_LIST directly. For example, a tap on the third row sends the id,
        // audio, download flag and name of BOOK_LIST.get(2).
        Intent myIntent = new Intent(this, DetailBookActivity.class);
        myIntent.putExtra(DetailBookActivity.DETAIL_ID_BOOK, BOOK_LIST.get(position).getIdBook());
        myIntent.putExtra(DetailBookActivity.DETAIL_AUDIO_BOOK, BOOK_LIST.get(position).getAudioBook());
        myIntent.putExtra(DetailBookActivity.DOWN_STATUS, BOOK_LIST.get(position).getDownload());
        myIntent.putExtra(DetailBookActivity.DETAIL_NAME_BOOK, BOOK_LIST.get(position).getNameBook());
        startActivity(myIntent);
    }

    private void loadBannerAdmod(Activity act) {
        // The ads SDK is initialized with the app id before the banner request. The request marks
        // the emulator as a test device, so runs on an emulator receive test ads.
        MobileAds.initialize(this, getString(R.string.app_id));
        // The banner view is looked up in act, which onCreate passes as this, and it is made
        // visible before the load is requested.
        AdView mAdView = (AdView) act.findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        mAdView.loadAd(adRequest);
    }

    /**
     * Once an interstitial has been shown (flag_quangcao is 1), this does nothing; otherwise it
     * shows the ad now or starts polling for it.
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
            // isLoaded is checked again before the flag is set. The flag is never reset after
            // show(), so a later display_quangcao call can show the same ad a second time.
            if (adInterstitial != null && adInterstitial.isLoaded()) {
                flag_tai_quangcao = 1;
            }
        }
    }

    /**
     * Each call replaces adInterstitial with a new ad object and requests an ad. The listener is
     * attached after loadAd, and onAdLoaded sets the flag only if isLoaded() also reports true.
     */
    public void initAdFullscreen() {
        adInterstitial = new InterstitialAd(this);
        adInterstitial.setAdUnitId(getString(R.string.admod_full));
        adInterstitial.loadAd(new AdRequest.Builder().build());
        adInterstitial.setAdListener(new StartAdFullscreenListener());
    }

    public void display_quangcao() {
        // A value of 1 is set only by the listener on adInterstitial, so show() always has an ad
        // object to act on here.
        if (flag_tai_quangcao == 1) {
            adInterstitial.show();
            flag_quangcao = 1; // shown: hienQC and the polling threads stop
        } else {
            // The ad is not loaded yet, and each call on this path starts another polling thread.
            check_quangcao();
        }
    }

    // ham tao luong cho qc de dung moi 1 giây kiem tra 1 lan de hien thi quang cao
    private void check_quangcao() {
        // The loop wakes every second, posts a check to the main-thread handler, and ends once
        // flag_quangcao is 1. For example, an ad that loads 2.5 seconds after hienQC is shown on
        // the third tick, about 3 seconds in.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                while (flag_quangcao == 0) {
                    // The empty catch swallows any exception, an interrupt during sleep included,
                    // and the loop carries on while flag_quangcao is 0.
                    try {
                        Thread.sleep(1000);
                        check_hien_quangcao.post(new Runnable() {
                            public void run() {
                                // Checked again on the main thread because several posted checks
                                // may be queued. The first check shows the ad and sets
                                // flag_quangcao, and the rest then do nothing.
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
