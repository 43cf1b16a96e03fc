/*
 * Opens the audit status screen from the given activity, passing the examine status as an int
 * extra under the key that screen reads.
 */
package com.jalvanor.teacher.util;

import android.app.Activity;
import android.content.Intent;

import com.jalvanor.teacher.activity.login.RegisterAuditActivity;

public class SkipToActivityUtil {

    private final Activity activity;

    public SkipToActivityUtil(Activity activity) {
        this.activity = activity;
    }

    public void skipToRegisterAuditActivity(int examineStatus) {
        Intent intent = new Intent(activity, RegisterAuditActivity.class);
        // That screen shows the in-review text for 1 and the not-passed text for any other value.
        intent.putExtra(RegisterAuditActivity.EXAMINE_STATUS, examineStatus);
        activity.startActivity(intent);
    }
}
