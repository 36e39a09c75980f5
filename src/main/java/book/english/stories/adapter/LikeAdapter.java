/*
 * Feeds a ListView with liked books from the caller's list, showing cover, name and description
 * per row. Tapping a row's heart opens the database, writes "0" as that book's like flag, and
 * closes the database. It then removes the book from the list the caller passed in and redraws, so
 * an unliked book leaves the list at once.
 */
package book.english.stories.adapter;

import android.content.Context;
import android.database.SQLException;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import book.english.stories.R;
import book.english.stories.model.BookContent;
import book.english.stories.model.DatabaseHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LikeAdapter extends BaseAdapter {

	private Context context;
	private List<BookContent> bookItems;
	private ArrayList<BookContent> data;
	private Boolean is_exist;

	public LikeAdapter(Context context, List<BookContent> bookItems) {
		this.context = context;
		this.bookItems = bookItems;
	}

	@Override
	public int getCount() {
		return bookItems.size();
	}

	@Override
	public Object getItem(int location) {
		return bookItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, not the book id, so it changes as rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_book_kid, null);
		}
		// A fresh handler is made per bind and is only opened when the heart is tapped; the click
		// handler closes it again.
		final DatabaseHandler tam = new DatabaseHandler(context);

		ImageView imgCat = (ImageView) convertView.findViewById(R.id.thumbnail);
		TextView subCat = (TextView) convertView.findViewById(R.id.sub_cat);
		TextView desCat = (TextView) convertView.findViewById(R.id.des_cat);
		ImageButton like = (ImageButton) convertView.findViewById(R.id.like);
		// Keeping the button unfocusable lets the ListView still deliver row clicks; the listener
		// set below makes it clickable.
		like.setFocusable(false);
		like.setClickable(false);

		final BookContent book = bookItems.get(position);

		Glide.with(context).load(book.getImageBook()).crossFade().thumbnail(0.5f)
		.diskCacheStrategy(DiskCacheStrategy.ALL).into(imgCat);

		subCat.setText(Html.fromHtml(book.getNameBook()));
		desCat.setText(Html.fromHtml(book.getDesBook()));
		data = tam.getLike(book.getIdBook());
		
		like.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// Creation must come before opening; an IOException is turned into an Error
					// and is not caught here.
					tam.createDataBase();
				} catch (IOException e) {
					throw new Error("Unable to create database");
				}

				try {
					tam.openDataBase();
				} catch (SQLException sqle) {
					throw sqle;
				}

				// parseInt throws on a non-numeric id before anything is written or removed.
				tam.updateLike(Integer.parseInt(book.getIdBook()), "0");
				tam.close();
				book.setLike("0");
				// This removes this exact BookContent from the list held by reference, so the
				// caller's list shrinks too.
				bookItems.remove(book);
				notifyDataSetChanged();
			}
		});

		// The flag is compared as text: only "1" shows the like drawable, and any other value,
		// null included, shows like_press.
		if ("1".equals(book.getLike())) {
			like.setImageResource(R.drawable.like);

		} else {
			like.setImageResource(R.drawable.like_press);
		}

		return convertView;
	}

}
