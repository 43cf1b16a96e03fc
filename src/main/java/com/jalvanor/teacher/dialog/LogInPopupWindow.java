package com.jalvanor.teacher.dialog;

import android.app.Activity;
import android.widget.PopupWindow;

public class LogInPopupWindow extends PopupWindow {

    public LogInPopupWindow(Activity activity) {
        super(activity);
    }
}
