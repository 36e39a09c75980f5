package android.support.v4.app;

/**
 * Stand-in for the Android support library's Fragment, which no registry here serves.
 * The platform Fragment does the work; an activity's layout hosts it with a fragment tag.
 */
public class Fragment extends android.app.Fragment {
}
