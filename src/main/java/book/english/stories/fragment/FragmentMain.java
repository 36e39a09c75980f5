package book.english.stories.fragment;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import book.english.stories.R;
import book.english.stories.activity.ListBookActivity;
import book.english.stories.activity.MainActivity;
import book.english.stories.adapter.ListSubCatAdapter;
import book.english.stories.model.BookContent;
import book.english.stories.model.DatabaseHandler;
import book.english.stories.util.BookConstants;
import book.english.stories.util.UtilFunctions;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the sub-categories for BookConstants.TYPE from the bundled database and opens
 * ListBookActivity for the tapped row.
 */
public class FragmentMain extends Fragment implements AdapterView.OnItemClickListener{
    /**
     * These two flags are static, so their values are shared by every instance of this fragment
     * and outlive any one of them.
     */
    private static int flag_quangcao = 0;
    private static int flag_tai_quangcao;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Posts work back to the thread that created the fragment, so check_quangcao's polling thread
     * can touch the ad from there.
     */
    private Handler check_hien_quangcao = new Handler();
    private InterstitialAd adInterstitial;

    private Integer limit = 1;
    private Boolean end = false;
    private Integer countRep = 0;
    private ArrayList<BookContent> CAT_LIST = new ArrayList<>();
    private UtilFunctions helper;
    private InterstitialAd interstitial;
    ListView listView;
    /** Gọi đến lớp Adapter */
    private ListSubCatAdapter adapter;
    private ArrayList<BookContent> data;

    private DatabaseHandler tam;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        helper = new UtilFunctions(getActivity());

        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        listView = (ListView) rootView.findViewById(R.id.list);
        listView.setOnItemClickListener(this);

        // admob config
        if(helper.isShowAds()) loadBannerAdmod(rootView);

        return rootView;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Database setup happens here and not in onCreateView, because listView must already exist
        // before the adapter is attached below.
        tam = new DatabaseHandler(getContext());

        // khởi tạo
        CAT_LIST.clear();

        // tạo database
        try {
            // Copies the bundled asset database on first run. It must come before openDataBase,
            // which would otherwise create an empty file.
            tam.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        // mở db để đọc dữ liệu
        try {
            tam.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        Log.d("TYPE", BookConstants.TYPE);
        // Rows are copied field by field into CAT_LIST. onItemClick indexes CAT_LIST by list
        // position, so it must stay in the same order as the adapter.
        data = tam.getAllCat(BookConstants.TYPE);
        for (int i = 0; i < data.size(); i++) {
            BookContent cat = new BookContent();
            cat.setIdSubCat(data.get(i).getIdSubCat());
            cat.setNameSubCat(data.get(i).getNameSubCat());
            cat.setDesSubCat(data.get(i).getDesSubCat());
            cat.setImgSubCat(data.get(i).getImgSubCat());

            CAT_LIST.add(cat);
        }

        /** Create Adapter */
        adapter = new ListSubCatAdapter(getContext(), CAT_LIST);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent myIntent = new Intent(getContext(), ListBookActivity.class);
        // The sub-category id and name are passed as extras, keyed by constants on
        // ListBookActivity.
        myIntent.putExtra(ListBookActivity.LIST_BOOK, CAT_LIST.get(position).getIdSubCat());
        myIntent.putExtra(ListBookActivity.NAME_SUB_CAT, CAT_LIST.get(position).getNameSubCat());
        startActivity(myIntent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy(); // Always call the superclass method first
        tam.close();
    }

    public void hienQC(){
        // The ad is shown only while flag_quangcao is 0. display_quangcao sets it to 1 once the ad
        // is shown.
        if(flag_quangcao == 0){
            display_quangcao();
        }
    }

    public void initAdFullscreen(){
        adInterstitial = new InterstitialAd(getActivity()); //khoi tao quang cao
        adInterstitial.setAdUnitId(getString(R.string.admod_full)); //set id quang cao
        adInterstitial.loadAd(new AdRequest.Builder().build()); // tai quang cao
        adInterstitial.setAdListener(new StartAdFullscreenListener()); //dang ki su kien cho quang cao
    }

    public void display_quangcao(){
        // flag_tai_quangcao becomes 1 only in StartAdFullscreenListener.onAdLoaded. Until then
        // this falls back to polling.
        if(flag_tai_quangcao == 1){
            adInterstitial.show(); //hien thi quang cao
            flag_quangcao = 1; // shown: hienQC and the polling threads stop
        }
        else{
            check_quangcao(); //goi ham kiem tra cho den khi quang cao tai thanh cong
        }
    }

    private void check_quangcao(){
        new Thread(new Runnable() {
            public void run() {
                // Loops once a second for as long as flag_quangcao stays 0. Each pass posts a
                // check to the handler, which shows the ad once it has loaded and so ends the loop.
                while(flag_quangcao == 0){
                    try {
                        Thread.sleep(1000);
                        check_hien_quangcao.post(new Runnable()
                        {
                            public void run() {
                                if(flag_tai_quangcao == 1 && flag_quangcao == 0){
                                    display_quangcao(); //hien thi quang cao
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }

    /**
     * Marks the interstitial as ready so display_quangcao can show it instead of polling.
     */
    class StartAdFullscreenListener extends AdListener {
        public void onAdLoaded() {
            super.onAdLoaded();
            if(adInterstitial != null){ //neu bien quang cao ton tai
                if (adInterstitial.isLoaded()){ //neu quang cao da tai thanh cong
                    flag_tai_quangcao = 1;
                }
            }
        }
    }

    private void loadBannerAdmod(View act){
        MobileAds.initialize(getActivity(), getString(R.string.app_id));

        // Gets the ad view defined in the fragment layout.
        AdView mAdView = (AdView) act.findViewById(R.id.adView);
        // The banner is made visible before loading, so the layout may keep it hidden until ads
        // are enabled.
        mAdView.setVisibility(View.VISIBLE);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        // Start loading the ad into the app.
        mAdView.loadAd(adRequest);
    }
}
