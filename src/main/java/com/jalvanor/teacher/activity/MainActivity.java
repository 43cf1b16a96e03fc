package com.jalvanor.teacher.activity;

import com.jalvanor.teacher.base.BaseActivity;

/**
 * 首页，内容不在这部分代码里
 */
public class MainActivity extends BaseActivity {
}
