/*
 * Lists the sub-categories for the book type held in BookConstants.TYPE, and opens the book list
 * of the one tapped. onCreate opens the database, copies the id, name, description and image of
 * each getAllCat row into CAT_LIST, and binds it to a ListSubCatAdapter. onItemClick reads
 * CAT_LIST by position and passes the sub-category id and name to ListBookActivity through that
 * activity's extra keys. No ad is requested or shown here.
 */
package book.english.stories.activity;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import book.english.stories.R;
import book.english.stories.adapter.ListSubCatAdapter;
import book.english.stories.model.BookContent;
import book.english.stories.model.DatabaseHandler;
import book.english.stories.util.BookConstants;
import book.english.stories.util.UtilFunctions;

import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Activity showing the sub-categories of the current book type
 */
public class ListMenuActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    private ListSubCatAdapter adapter;
    private DatabaseHandler tam;
    private UtilFunctions helper;

    private InterstitialAd interstitial;
    private InterstitialAd adInterstitial;


    //khởi tạo biến cờ đánh dấu xem đã load đc quảng cáo hay chưa
    private static int flag_quangcao = 0;
    private static int flag_tai_quangcao = 0; //0 mean chưa tải đc

    private Handler check_hien_quangcao = new Handler();
    private ArrayList<BookContent> data;

    private Integer limit = 1;
    private Boolean end = false;
    private Integer countRep = 0;
    private ArrayList<BookContent> CAT_LIST = new ArrayList<BookContent>();


    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        tam = new DatabaseHandler(this);
        CAT_LIST.clear();
        // An IOException while creating the database becomes an Error, so onCreate stops before
        // the query.
        try {
            tam.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        // The database has to be open before getAllCat runs; a SQLException is rethrown as it is.
        try {
            tam.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // Logs the current type under the tag TYPE; the same value picks which sub-categories
        // getAllCat returns.
        Log.d("TYPE", BookConstants.TYPE);
        data = tam.getAllCat(BookConstants.TYPE);

        // Only the four sub-category fields are copied, so the adapter and onItemClick see just
        // id, name, description and image.
        for (int i = 0; i < data.size(); i++) {
            BookContent cat = new BookContent();
            cat.setIdSubCat(data.get(i).getIdSubCat());
            cat.setNameSubCat(data.get(i).getNameSubCat());
            cat.setDesSubCat(data.get(i).getDesSubCat());
            cat.setImgSubCat(data.get(i).getImgSubCat());
            CAT_LIST.add(cat);
        }
        adapter = new ListSubCatAdapter(this, CAT_LIST);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database handler that onCreate opened.
        tam.close();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent myIntent = new Intent(this, ListBookActivity.class);
        // The position indexes CAT_LIST. For example, row 0 sends the first sub-category's id as
        // LIST_BOOK and its name as NAME_SUB_CAT, which ListBookActivity uses to query its books
        // and set its title.
        myIntent.putExtra(ListBookActivity.LIST_BOOK, CAT_LIST.get(position).getIdSubCat());
        myIntent.putExtra(ListBookActivity.NAME_SUB_CAT, CAT_LIST.get(position).getNameSubCat());
        startActivity(myIntent);
    }
}
