/*
 * Shows the books of one sub-category, chosen by the id in the LIST_BOOK extra and titled by the
 * NAME_SUB_CAT extra, and opens the detail screen for the book tapped. onCreate sets up the
 * toolbar, reads both extras, opens the database, and copies the getAllSubCat rows into BOOK_LIST
 * behind a ListBookAdapter. onItemClick reads BOOK_LIST by position. The options menu adds a
 * search entry. The full-screen ad follows the same load-flag and one-second polling scheme as the
 * other list screens, with static flags of its own.
 */
package book.english.stories.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import book.english.stories.R;
import book.english.stories.adapter.ListBookAdapter;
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

public class ListBookActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Extra keys for the intent that starts this screen: LIST_BOOK carries the sub-category id
     * given to getAllSubCat, and NAME_SUB_CAT carries the title text. ListMenuActivity fills both.
     */
    public static String LIST_BOOK = "LIST_BOOK";
    public static String NAME_SUB_CAT = "NAME_SUB_CAT";
    private String idSubCat, nameSubCat;

    private static final String TAG = ListBookActivity.class.getSimpleName();
    private ListBookAdapter adapter;
    private DatabaseHandler tam;
    private UtilFunctions helper;
    Toolbar toolbar;
    private InterstitialAd adInterstitial;


    //khởi tạo biến cờ đánh dấu xem đã load đc quảng cáo hay chưa
    private static int flag_quangcao = 0;
    /**
     * flag_quangcao above turns 1 once an ad is shown; this flag turns 1 when the listener
     * confirms a loaded ad. Both are static, so they carry over to later ListBookActivity
     * instances.
     */
    private static int flag_tai_quangcao = 0; //0 mean chưa tải đc

    /**
     * Constructed on the main thread, so checks posted from the polling thread run on the main
     * looper.
     */
    private Handler check_hien_quangcao = new Handler();
    private ArrayList<BookContent> data;
    /**
     * onItemClick relies on this list matching the adapter's row order.
     */
    private ArrayList<BookContent> BOOK_LIST = new ArrayList<BookContent>();

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a layout with its own toolbar, which setSupportActionBar installs as the action bar
        // before the title is set.
        setContentView(R.layout.list_sub_cate);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back4);
        toolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);
        // A click on the toolbar's navigation icon finishes the activity directly, without going
        // through onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        helper = new UtilFunctions(this);
        Intent intent = getIntent();
        // Both extras are read as strings. idSubCat selects the rows, and nameSubCat is passed
        // through Html.fromHtml, so markup in the name is rendered in the title.
        idSubCat = intent.getStringExtra(LIST_BOOK);
        nameSubCat = intent.getStringExtra(NAME_SUB_CAT);
        getSupportActionBar().setTitle(Html.fromHtml(nameSubCat));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // ============================== List Post ================================
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        BOOK_LIST.clear();
        //listview gọi ban đầu
        tam = new DatabaseHandler(this);
        // An IOException while creating the database becomes an Error and ends onCreate before the
        // sub-category query.
        try {
            tam.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        // The database must be open before getAllSubCat; a SQLException is rethrown unchanged.
        try {
            tam.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // Each row returned for idSubCat becomes a new BookContent holding only the fields copied
        // below.
        data = tam.getAllSubCat(idSubCat);
        for (int i = 0; i < data.size(); i++) {

            // The download flag is copied too, so the DOWN_STATUS sent on click is the book's own.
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
        // Unlike the download and favorite screens, the adapter is set even when the list is
        // empty, and the banner depends only on isShowAds().
        adapter = new ListBookAdapter(this, BOOK_LIST);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if(helper.isShowAds())
            loadBannerAdmod(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position selects the book. For example, a tap on row 1 sends the second book's
        // id, audio, download flag and name.
        Intent myIntent = new Intent(this, DetailBookActivity.class);
        myIntent.putExtra(DetailBookActivity.DETAIL_ID_BOOK, BOOK_LIST.get(position).getIdBook());
        myIntent.putExtra(DetailBookActivity.DETAIL_AUDIO_BOOK, BOOK_LIST.get(position).getAudioBook());
        myIntent.putExtra(DetailBookActivity.DOWN_STATUS, BOOK_LIST.get(position).getDownload());
        myIntent.putExtra(DetailBookActivity.DETAIL_NAME_BOOK, BOOK_LIST.get(position).getNameBook());
        startActivity(myIntent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database handler opened in onCreate.
        tam.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_logout opens SearchActivity and then falls through to the superclass result; only
        // the home arrow returns true directly after onBackPressed.
        if (id == R.id.action_logout) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void loadBannerAdmod(Activity act) {
        // The SDK is initialized with the app id before the request, and the emulator is
        // registered as a test device.
        MobileAds.initialize(this, getString(R.string.app_id));
        AdView mAdView = (AdView) act.findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        mAdView.loadAd(adRequest);
    }

    /**
     * Returns at once once an ad has been shown; otherwise it shows the ad or starts polling.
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
     * Replaces adInterstitial and begins loading. The listener attached after loadAd sets
     * flag_tai_quangcao only when isLoaded() is true.
     */
    public void initAdFullscreen() {
        adInterstitial = new InterstitialAd(this);
        adInterstitial.setAdUnitId(getString(R.string.admod_full));
        adInterstitial.loadAd(new AdRequest.Builder().build());
        adInterstitial.setAdListener(new StartAdFullscreenListener());
    }

    public void display_quangcao() {
        // A value of 1 comes only from the listener on adInterstitial, so the object exists when
        // show() runs.
        if (flag_tai_quangcao == 1) {
            adInterstitial.show();
            flag_quangcao = 1; // shown: hienQC and the polling threads stop
        } else {
            // No ad loaded yet, and every call that reaches here starts a separate polling thread.
            check_quangcao();
        }
    }

    // ham tao luong cho qc de dung moi 1 giây kiem tra 1 lan de hien thi quang cao
    private void check_quangcao() {
        // Runs off the main thread, waking each second to post a check, and stops once
        // flag_quangcao becomes 1. For example, an ad that loads 3.4 seconds in is shown on the
        // fourth tick.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                while (flag_quangcao == 0) {
                    // The empty catch absorbs every exception, interrupts included, and the loop
                    // keeps polling while flag_quangcao is 0.
                    try {
                        Thread.sleep(1000);
                        check_hien_quangcao.post(new Runnable() {
                            public void run() {
                                // Checks are repeated on the main thread because several may be
                                // queued; after the first shows the ad, the later ones skip it.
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
