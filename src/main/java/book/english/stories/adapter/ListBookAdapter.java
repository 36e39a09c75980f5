/*
 * Feeds a ListView with books, such as the result list SearchActivity passes in, drawing a cover,
 * name and description per row plus a like button that toggles. A tap opens the database, writes
 * the new flag for that book id, sets the same flag on the in-memory BookContent, closes the
 * database and redraws. The row's icon then follows the new flag. Rows are never added or removed
 * here.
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

public class ListBookAdapter extends BaseAdapter {

	private Context context;
	private List<BookContent> bookItems;
	private ArrayList<BookContent> data;

	public ListBookAdapter(Context context, List<BookContent> bookItems) {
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
		// The position doubles as the item id; SearchActivity reads books by position from its own
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_book_kid, null);
		}

		// A new handler is made per bind; the click handler creates it, opens it and closes it
		// before returning.
		final DatabaseHandler tam = new DatabaseHandler(context);

		ImageView imgCat = (ImageView) convertView.findViewById(R.id.thumbnail);
		TextView subCat = (TextView) convertView.findViewById(R.id.sub_cat);
		TextView desCat = (TextView) convertView.findViewById(R.id.des_cat);
		ImageButton like = (ImageButton) convertView.findViewById(R.id.like);
		like.setFocusable(false);
		// The button is unfocusable so the row still receives item clicks; the setOnClickListener
		// call below makes it clickable again.
		like.setClickable(false);

		final BookContent book = bookItems.get(position);

		// An empty image string shows the launcher icon instead of starting a Glide load.
		if (!book.getImageBook().equals("")) {
			Glide.with(context).load(book.getImageBook()).crossFade()
				.thumbnail(0.5f)
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(imgCat);
		} else {
			imgCat.setImageResource(R.drawable.ic_launcher);
		}

		subCat.setText(Html.fromHtml(book.getNameBook()));
		desCat.setText(Html.fromHtml(book.getDesBook()));
		data = tam.getLike(book.getIdBook());

		like.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// The database is created, if needed, before opening; an IOException is
					// rethrown as an Error.
					tam.createDataBase();
				} catch (IOException e) {
					throw new Error("Unable to create database");
				}

				try {
					tam.openDataBase();
				} catch (SQLException sqle) {
					throw sqle;
				}

				// Flags are strings: the text "null", "0" or any other value becomes "1", and only
				// "1" becomes "0". For example, three taps go "null" → "1" → "0" → "1".
				if ("null".equals(book.getLike())) {
					tam.updateLike(Integer.parseInt(book.getIdBook()), "1");
					book.setLike("1");
				} else if ("1".equals(book.getLike())) {
					tam.updateLike(Integer.parseInt(book.getIdBook()), "0");
					book.setLike("0");
				} else {
					tam.updateLike(Integer.parseInt(book.getIdBook()), "1");
					book.setLike("1");
				}
				tam.close();
				// The database write and the in-memory flag already match here, so the redraw
				// picks the icon from the new flag.
				notifyDataSetChanged();
			}
		});

		// Only the string "1" shows the like drawable; every other value shows like_press.
		if ("1".equals(book.getLike())) {
			like.setImageResource(R.drawable.like);

		} else {
			like.setImageResource(R.drawable.like_press);
		}

		return convertView;
	}

}
