/*
 * Shows a short Snackbar with the message, anchored on the given view.
 */
package com.pelveza.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public class UIUtils {

    public static void snack(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
}
