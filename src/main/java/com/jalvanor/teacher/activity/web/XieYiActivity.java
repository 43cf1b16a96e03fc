/*
 * Shows a title bar over a WebView; the title comes from the string extra "tittle" and the page
 * address from the extra "url", both read from the starting intent.
 */
package com.jalvanor.teacher.activity.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvanor.teacher.R;
import com.jalvanor.teacher.base.BaseActivity;

/**
 * 协议页面：标题栏加网页
 */
public class XieYiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        ((TextView) findViewById(R.id.activity_tittle)).setText(getIntent().getStringExtra("tittle"));
        // Back only finishes the activity; it does not step back through the web page's own
        // history.
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
