/*
 * Shows a fixed title and one of two audit messages, chosen by the int extra under EXAMINE_STATUS;
 * the back layout closes the screen.
 */
package com.jalvanor.teacher.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import com.jalvanor.teacher.R;
import com.jalvanor.teacher.base.BaseActivity;

/**
 * 账号审核状态
 */
public class RegisterAuditActivity extends BaseActivity {

    /**
     * Intent extra key written by SkipToActivityUtil and read in onCreate.
     */
    public static final String EXAMINE_STATUS = "examine_status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_audit);
        ((TextView) findViewById(R.id.activity_tittle)).setText("审核状态");
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
        // A missing extra defaults to 0, which like any value other than 1 shows the not-passed
        // text; for example 1 shows the in-review text and 2 the rejection text.
        int status = getIntent().getIntExtra(EXAMINE_STATUS, 0);
        ((TextView) findViewById(R.id.text_audit_status)).setText(status == 1 ? "您的账号正在审核中，请耐心等待" : "您的账号审核未通过");
    }
}
