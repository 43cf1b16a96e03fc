/*
 * Runs the captcha check as soon as the screen is created and, on success, posts its randstr and
 * ticket as a ValidationData event on the default EventBus, then closes itself. The screen that
 * needs the result must be registered on that bus when the callback fires, or the event reaches no
 * one.
 */
package com.jalvanor.teacher.activity.login;

import android.os.Bundle;

import com.jalvanor.teacher.base.BaseActivity;
import com.jalvanor.teacher.h5_jiao_hu.ValidationData;
import com.qipeng.captcha.QPCaptcha;

import de.greenrobot.event.EventBus;

/**
 * 人机校验，通过后把结果发给注册页面
 */
public class RegisterValidationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QPCaptcha.getInstance().verify(this, (randstr, ticket) -> {
            EventBus.getDefault().post(new ValidationData(randstr, ticket));
            finish();
        });
    }
}
