/*
 * Declares an activity that adds nothing to BaseActivity's behaviour.
 */
package com.jalvanor.teacher.activity.login;

import com.jalvanor.teacher.base.BaseActivity;

public class ForgetPwdActivity extends BaseActivity {
}
