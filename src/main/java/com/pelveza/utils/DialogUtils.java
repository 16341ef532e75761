/*
 * The list is static, so dismissAll reaches dialogs shown from any activity since its last call.
 */
package com.pelveza.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows dialogs around a custom view and remembers them, so that dismissAll closes every one.
 */
public class DialogUtils {

    private static final List<Dialog> sDialogs = new ArrayList<>();

    public static void showCustomViewDialog(Activity activity, View view, boolean cancelable) {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(cancelable)
                .create();
        sDialogs.add(dialog);
        dialog.show();
    }

    public static void dismissAll() {
        for (Dialog dialog : sDialogs) {
            dialog.dismiss();
        }
        // The list is cleared after the loop, not during it, because removing inside the for-each
        // would throw ConcurrentModificationException.
        sDialogs.clear();
    }
}
