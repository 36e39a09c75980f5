/*
 * Feeds a ListView with downloaded books, one row per BookContent in the list it was given,
 * showing cover, name and description. Each row's button opens a confirmation dialog. On Yes, it
 * opens the database, sets that book's download flag to "0", deletes the book's audio file, and
 * closes the database. It then drops the book from the list and redraws. The adapter keeps the
 * caller's list object itself, so a removal here also shrinks the caller's list.
 */
package book.english.stories.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.database.SQLException;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import book.english.stories.R;
import book.english.stories.activity.DetailBookActivity;
import book.english.stories.activity.DownloadActivity;
import book.english.stories.model.BookContent;
import book.english.stories.model.DatabaseHandler;
import book.english.stories.util.BookConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends BaseAdapter {

	private Context context;
	private List<BookContent> bookItems;
	private ArrayList<BookContent> data;
	private Boolean is_exist;

	public DownloadAdapter(Context context, List<BookContent> bookItems) {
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
		// The id is just the position, so a row's id shifts when a row above it is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_book_download, null);
		}
		// A new handler is made on each bind; it is only created and opened inside the Yes
		// handler, which also closes it.
		final DatabaseHandler tam = new DatabaseHandler(context);

		ImageView imgCat = (ImageView) convertView.findViewById(R.id.thumbnail);
		TextView subCat = (TextView) convertView.findViewById(R.id.sub_cat);
		TextView desCat = (TextView) convertView.findViewById(R.id.des_cat);
		ImageButton delete = (ImageButton) convertView.findViewById(R.id.like);
		// Not focusable, so the ListView row can still receive item clicks; the setOnClickListener
		// call below makes the button clickable again.
		delete.setFocusable(false);
		delete.setClickable(false);

		final BookContent book = bookItems.get(position);

		Glide.with(context).load(book.getImageBook()).crossFade().thumbnail(0.5f)
		.diskCacheStrategy(DiskCacheStrategy.ALL).into(imgCat);

		subCat.setText(Html.fromHtml(book.getNameBook()));
		desCat.setText(Html.fromHtml(book.getDesBook()));
		data = tam.getLike(book.getIdBook());
		
		delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is themed on DownloadActivity.mActivity rather than on the adapter's
				// own context.
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(DownloadActivity.mActivity, R.style.AppCompatAlertDialogStyle));
				builder.setTitle("Delete files")
				.setIcon(R.drawable.ic_launcher)
						.setMessage("Are you really want to remove all files downloaded")
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// do nothing
							}
						})
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									// The database must be created, if needed, before it is
									// opened; an IOException here is rethrown as an Error.
									tam.createDataBase();
								} catch (IOException e) {
									throw new Error("Unable to create database");
								}

								try {
									tam.openDataBase();
								} catch (SQLException sqle) {
									throw sqle;
								}

								// Integer.parseInt throws NumberFormatException for a non-numeric
								// id, before any flag is written or any file is deleted.
								tam.updateDownload(Integer.parseInt(book.getIdBook()), "0");


								//delete sdcard
								File audioFile = DetailBookActivity.bookFile(book.getIdBook());
								// The flag was already reset above, so a book whose file is
								// missing still gets its flag cleared and its row removed.
								if (audioFile.exists()) {

									audioFile.delete();
									// Besides this row's book, this also clears the download flag
									// of the book whose id is held in BookConstants.idBook, when
									// that flag reads "1".
									if (tam.getDownload(BookConstants.idBook).equals("1")) {
										tam.updateDownload(
												Integer.parseInt(BookConstants.idBook),
												"0");

									}
								}
								tam.close();

								// The in-memory book is updated before being removed by reference,
								// and notifyDataSetChanged then redraws the list one row shorter.
								book.setDownload("0");
								bookItems.remove(book);
								notifyDataSetChanged();
							}
						})
						.show();
			}
		});

		// The delete icon is set only when the download flag is the string "1".
		if ("1".equals(book.getDownload())) {
			delete.setImageResource(R.drawable.ico_delete);

		}

		return convertView;
	}

}
