/*
 * Shows and hides one shared progress dialog held in a static field.
 */
package com.jalvanor.teacher.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的对话框
 */
public class LoaddingDialog {

    private static ProgressDialog loadingDialog;

    public static void createLoadingDialog(Context context, String msg) {
        // Closing first keeps at most one dialog open: a second call replaces the first instead of
        // leaving it on screen with no reference.
        closeDialog();
        loadingDialog = ProgressDialog.show(context, null, msg);
    }

    public static void closeDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
