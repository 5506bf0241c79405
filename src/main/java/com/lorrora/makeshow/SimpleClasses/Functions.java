/*
 * Drives one shared horizontal progress dialog scaled from 0 to 100; Show_determinent_loader must
 * run first, since the other two use the last dialog it created.
 */
package com.lorrora.makeshow.SimpleClasses;

import android.app.ProgressDialog;
import android.content.Context;

public class Functions {

    static ProgressDialog determinent_dialog;

    public static void Show_determinent_loader(Context context, boolean outside_touch, boolean cancelable) {
        // Replaces the static reference, so an earlier dialog that is still showing can no longer
        // be updated or dismissed here.
        determinent_dialog = new ProgressDialog(context);
        determinent_dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        determinent_dialog.setMax(100);
        determinent_dialog.setCanceledOnTouchOutside(outside_touch);
        determinent_dialog.setCancelable(cancelable);
        determinent_dialog.show();
    }

    public static void Show_loading_progress(int progress) {
        determinent_dialog.setProgress(progress);
    }

    public static void cancel_determinent_loader() {
        determinent_dialog.dismiss();
    }
}
