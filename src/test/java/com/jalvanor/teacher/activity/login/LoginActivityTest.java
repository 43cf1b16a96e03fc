package com.jalvanor.teacher.activity.login;

import static com.jalvanor.teacher.AppTestSupport.click;
import static com.jalvanor.teacher.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.jalvanor.teacher.AppTestSupport;
import com.jalvanor.teacher.R;
import com.jalvanor.teacher.activity.MainActivity;
import com.jalvanor.teacher.activity.web.XieYiActivity;
import com.jalvanor.teacher.util.AppConstant;
import com.jalvanor.teacher.util.SharedPrefenceUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @ClassRule
    public static final ExternalResource backend = AppTestSupport.backend();

    private static LoginActivity login(String phone, String pwd, boolean agree) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.textLoginUserPhone.setText(phone);
        activity.textLoginPwd.setText(pwd);
        activity.mProtocolCheckBox.setChecked(agree);
        click(activity.textLoginLogin);
        return activity;
    }

    private static Intent waitForStartedActivity(LoginActivity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void approvedTeacherReachesMainWithTokenSaved() {
        LoginActivity activity = login("13800000001", "123456", true);
        Intent started = waitForStartedActivity(activity);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(36, SharedPrefenceUtils.getUserMsg(activity)[0].length());
        assertEquals("13800000001", SharedPrefenceUtils.getUserPwdAndName(activity)[0]);
        assertEquals("123456", SharedPrefenceUtils.getUserPwdAndName(activity)[1]);
    }

    @Test
    public void teacherUnderReviewReachesAuditScreenThatSaysSo() {
        LoginActivity activity = login("13800000002", "123456", true);
        Intent started = waitForStartedActivity(activity);
        assertEquals(RegisterAuditActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RegisterAuditActivity audit = Robolectric.buildActivity(RegisterAuditActivity.class, started).setup().get();
        assertEquals("您的账号正在审核中，请耐心等待", ((TextView) audit.findViewById(R.id.text_audit_status)).getText().toString());
    }

    @Test
    public void wrongPasswordToastsServerReason() {
        LoginActivity activity = login("13800000001", "wrong", true);
        waitUntil(() -> "Wrong phone or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void localChecksToastAndSendNothing() {
        login("13800000001", "", true);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        login("1380000000", "123456", true);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        login("13800000001", "123456", false);
        assertEquals("请阅读并勾选相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void savedLoginIsFilledInOnLaunchAndWhenBroughtBack() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SharedPrefenceUtils.setUserMessage(first, "secret", "13900000000");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("13900000000", controller.get().textLoginUserPhone.getText().toString());
        assertEquals("secret", controller.get().textLoginPwd.getText().toString());

        SharedPrefenceUtils.setUserMessage(first, "other", "13900000009");
        controller.newIntent(new Intent(first, LoginActivity.class));
        assertEquals("13900000009", controller.get().textLoginUserPhone.getText().toString());
        assertEquals("other", controller.get().textLoginPwd.getText().toString());
    }

    @Test
    public void eyeIconShowsAndHidesPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.loginSeePwdIcon);
        assertTrue(activity.textLoginPwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.icon_login_pwd_see, shadowOf(activity.loginSeePwdIcon.getDrawable()).getCreatedFromResId());
        click(activity.loginSeePwdIcon);
        assertTrue(activity.textLoginPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.icon_login_pwd_unsee, shadowOf(activity.loginSeePwdIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void linksOpenTheirScreens() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.text_login_forget_pwd));
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.text_login_goto_register));
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.mProtocolPrivacyTextView);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(XieYiActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("示例教师端隐私政策", privacy.getStringExtra("tittle"));
        assertEquals(AppConstant.PRIVACY_URL, privacy.getStringExtra("url"));
    }
}
