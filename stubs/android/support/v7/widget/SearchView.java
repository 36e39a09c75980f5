package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the Android support library's SearchView, which no registry here serves.
 * The platform SearchView does the work; a menu item names this class as its action view.
 */
public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        super(context);
    }
}
