/*
 * Keeps one static Dialog. showDialog first dismisses any earlier dialog, then shows a titleless
 * one holding only a spinner. hideDialog dismisses it and clears the field, so a second call does
 * nothing.
 */
package com.selnelix.pdbusconverge.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One loading dialog (a spinner) at a time: showing a new one closes the previous one.
 */
public class LoadingUtils {

    /**
     * Static, so it outlives the screen and holds the Context of the last caller.
     */
    private static Dialog dialog;

    public static void showDialog(Context context) {
        hideDialog();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // The transparent window background leaves only the spinner visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public static void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
