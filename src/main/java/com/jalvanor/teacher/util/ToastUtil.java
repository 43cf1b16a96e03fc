/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.jalvanor.teacher.util;

import android.widget.Toast;

import com.jalvanor.teacher.base.BaseApplication;

public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
