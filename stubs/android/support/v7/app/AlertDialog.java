package android.support.v7.app;

import android.content.Context;

/**
 * Stand-in for the Android support library's AlertDialog, which no registry here serves.
 * Its Builder is the platform's AlertDialog.Builder.
 */
public class AlertDialog {
    /**
     * Builds platform dialogs, not support ones.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
