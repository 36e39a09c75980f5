/*
 * Binds a list of BookContent sub-category rows to views for a ListView. getView reuses a recycled
 * row when given one. It fills the name and description as HTML, and loads the image with Glide or
 * falls back to the launcher icon.
 */
package book.english.stories.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import book.english.stories.R;
import book.english.stories.model.BookContent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * List of sub-categories: one row each with its name, description and image.
 */
public class ListSubCatAdapter extends BaseAdapter {

	private Context context;
	private List<BookContent> catItems;

	public ListSubCatAdapter(Context context, List<BookContent> catItems) {
		this.context = context;
		this.catItems = catItems;
	}

	@Override
	public int getCount() {
		return catItems.size();
	}

	@Override
	public Object getItem(int location) {
		return catItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they stay stable only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row already has the item_sub_cat layout, so inflation happens only for new
		// rows.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_sub_cat, null);
		}

		ImageView imgCat = (ImageView) convertView.findViewById(R.id.thumbnail);
		TextView subCat = (TextView) convertView.findViewById(R.id.sub_cat);
		TextView desCat = (TextView) convertView.findViewById(R.id.des_cat);

		BookContent cat = catItems.get(position);

		// An empty image address shows the launcher icon, and the address must not be null;
		// otherwise Glide caches source and resized images on disk and shows a half-size thumbnail
		// first.
		if (!cat.getImgSubCat().equals("")) {
			Glide.with(context).load(cat.getImgSubCat()).crossFade()
				.thumbnail(0.5f)
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(imgCat);
		} else {
			imgCat.setImageResource(R.drawable.ic_launcher);
		}

		subCat.setText(Html.fromHtml(cat.getNameSubCat()));
		desCat.setText(Html.fromHtml(cat.getDesSubCat()));

		return convertView;
	}

}
