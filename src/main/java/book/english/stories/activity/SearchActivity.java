package book.english.stories.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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

/**
 * Search screen: each change to the query text reruns the database search and rebuilds the result
 * list. The database and list are set up only when a connection is present.
 */
public class SearchActivity extends AppCompatActivity implements
		SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {

	private SearchView searchView;
	private TextView numResult;
	private DatabaseHandler tam;
	private ArrayList<BookContent> BOOK_LIST = new ArrayList<>();
	private String queryData;
	private ListBookAdapter adapter;
	private ArrayList<BookContent> data;
	private ListView listView;
	private InterstitialAd adInterstitial;
	private UtilFunctions helper;
	private static int flag_tai_quangcao; // Trạng thái tải quảng cáo (0-chua
											// tai, 1-da tai)
	private static int flag_quangcao = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		helper = new UtilFunctions(SearchActivity.this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");

		// With no connection, listView, numResult and tam stay null, so onCreateOptionsMenu sets no
		// query listener.
		if (!helper.isInternetConnected()) {
			helper.toast("Please Connect Internet to Search Audiobook!");
		} else {
			listView = (ListView) findViewById(R.id.list);
			numResult = (TextView) findViewById(R.id.numResult);
			listView.setOnItemClickListener(this);
			// Dropping rows from a previous search keeps onItemClick positions in line with the
			// rows shown.
			BOOK_LIST.clear();

			// Sqlite database handler
			tam = new DatabaseHandler(SearchActivity.this);
			try {
				// The database is created before it is opened; a creation failure is rethrown as
				// an Error, which stops the activity.
				tam.createDataBase();
			} catch (IOException e) {

				throw new Error("Unable to create database");

			}

			try {
				tam.openDataBase();
			} catch (SQLException sqle) {

				throw sqle;

			}
			// load ads
			if (helper.isShowAds()) {
				loadBannerAdmod(SearchActivity.this);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_menu, menu);

		final MenuItem itemSearch = menu.findItem(R.id.search_view);
		searchView = (SearchView) itemSearch.getActionView();

		if (tam != null)
			searchView.setOnQueryTextListener(this);
		// The search box opens already expanded, so typing can start without tapping the icon.
		searchView.onActionViewExpanded();

		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		searchView.clearFocus();
		return true;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// The list is cleared before each search, so an empty query leaves no stale rows behind.
		BOOK_LIST.clear();
		if (query.equals("")) {
			numResult.setText("Please enter Title or Short description");
		} else {
			data = tam.getAllSearch(query);
			for (int i = 0; i < data.size(); i++) {
				// Each row is copied into a new BookContent, download flag included, so
				// getDownload() in onItemClick reads the book's own flag.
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

			// Exactly one row gets the singular form; zero rows give "Have 0 result".
			if (BOOK_LIST.size() > 1) {
				numResult.setText("Have " + BOOK_LIST.size() + " results");
			} else {
				numResult.setText("Have " + BOOK_LIST.size() + " result");
			}

			// A new adapter is made on every keystroke, bound to the same BOOK_LIST.
			adapter = new ListBookAdapter(SearchActivity.this, BOOK_LIST);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent myIntent = new Intent(SearchActivity.this,
				DetailBookActivity.class);
		// position indexes BOOK_LIST, which holds the rows the current adapter shows.
		myIntent.putExtra(DetailBookActivity.DETAIL_ID_BOOK, BOOK_LIST
				.get(position).getIdBook());
		myIntent.putExtra(DetailBookActivity.DETAIL_AUDIO_BOOK, BOOK_LIST
				.get(position).getAudioBook());
		myIntent.putExtra(DetailBookActivity.DOWN_STATUS, BOOK_LIST
				.get(position).getDownload());
		myIntent.putExtra(DetailBookActivity.DETAIL_NAME_BOOK, BOOK_LIST
				.get(position).getNameBook());
		startActivity(myIntent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// tam is made only when there was a connection at start.
		if (tam != null)
			tam.close();
	}

	// Load quang cao banner
	private void loadBannerAdmod(Activity act) {
		// Ads are initialised here, just before the banner loads, and only when helper.isShowAds()
		// allows it.
		MobileAds.initialize(this, getString(R.string.app_id));
		final AdView mAdView = (AdView) act.findViewById(R.id.adView);
		mAdView.setVisibility(View.VISIBLE);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		mAdView.loadAd(adRequest);
	}

	public void hienQC() {
		// flag_quangcao is static and becomes 1 once the ad is shown, so after that this call does
		// nothing.
		if (flag_quangcao == 0) {
			display_quangcao();
		} 
	}

	public void initAdFullscreen() {
		adInterstitial = new InterstitialAd(SearchActivity.this);
		adInterstitial.setAdUnitId(getString(R.string.admod_full));
		AdRequest adRequest = new AdRequest.Builder().build();
		adInterstitial.loadAd(adRequest);
		// The listener is attached after loadAd(); onAdLoaded marks the ad as loaded only if
		// isLoaded() also reports true.
		adInterstitial.setAdListener(new StartAdFullscreenListener());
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

	public void display_quangcao() {
		// flag_tai_quangcao is static, so a load finished by an earlier instance also counts here.
		if (flag_tai_quangcao == 1) {
			adInterstitial.show();
			flag_quangcao = 1; // shown: hienQC and the polling threads stop
		} else {
			check_quangcao();
		}
	}

	private Handler check_hien_quangcao = new Handler();

	/**
	 * Polls once a second on a background thread and posts each check to the main thread through
	 * check_hien_quangcao. The loop runs while flag_quangcao is 0, and the first passing check
	 * shows the ad through display_quangcao(), which ends the loop.
	 */
	private void check_quangcao() { // Thread check trạng thái tải quảng cáo
		new Thread(new Runnable() {
			public void run() {
				while (flag_quangcao == 0) {
					try {
						Thread.sleep(1000);
						check_hien_quangcao.post(new Runnable() {
							public void run() {
								// Kiem tra neu da tai xong quang cao thi tu
								// dong hien QC
								if (flag_tai_quangcao == 1 && flag_quangcao == 0) {
									display_quangcao();
								}
							}
						});
					} catch (Exception e) {
					}
				}
			}
		}).start();
	}

}
