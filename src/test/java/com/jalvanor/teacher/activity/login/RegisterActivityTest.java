package com.jalvanor.teacher.activity.login;

import static com.jalvanor.teacher.AppTestSupport.click;
import static com.jalvanor.teacher.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.jalvanor.teacher.AppTestSupport;
import com.jalvanor.teacher.R;
import com.jalvanor.teacher.activity.web.XieYiActivity;
import com.jalvanor.teacher.util.AppConstant;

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
public class RegisterActivityTest {

    @ClassRule
    public static final ExternalResource backend = AppTestSupport.backend();

    /** Step 1 filled in through the school dialog, then 'next' to step 2. */
    private static RegisterActivity stepTwo(ActivityController<RegisterActivity> controller) {
        RegisterActivity activity = controller.setup().get();
        click(activity.mMiddleAndHighSchoolRadioButton);
        click(activity.selectSchool);
        ListView schools = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        waitUntil(() -> schools.getAdapter().getCount() == 2);
        shadowOf(schools).performItemClick(1);
        activity.registerUsername.setText("王老师");
        activity.registerUserPwd.setText("654321");
        click(activity.findViewById(R.id.text_login_login));
        return activity;
    }

    private static String startedClass(RegisterActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void newTeacherRegistersWithSmsCodeThenLogsIn() {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class);
        RegisterActivity activity = stepTwo(controller);
        assertEquals("外国语中学", activity.selectSchool.getText().toString());
        assertEquals(Gravity.RIGHT, activity.selectSchool.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(View.VISIBLE, activity.layoutRegister.getVisibility());

        activity.editRegisterPhone.setText("13900000011");
        click(activity.textRegisterGetYzm);
        Intent validation = shadowOf(activity).getNextStartedActivity();
        assertEquals("register", validation.getStringExtra("source"));
        assertTrue(Robolectric.buildActivity(RegisterValidationActivity.class, validation).setup().get().isFinishing());
        assertTrue(!activity.textRegisterGetYzm.isEnabled());
        waitUntil(() -> "获取验证码成功！".equals(ShadowToast.getTextOfLatestToast()));

        activity.editRegisterYzm.setText(AppTestSupport.smsCode("13900000011"));
        click(activity.agreementView);
        click(activity.textRegister);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent audit = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterAuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals(1, audit.getIntExtra(RegisterAuditActivity.EXAMINE_STATUS, 0));
        assertTrue(activity.isFinishing());
        controller.destroy();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13900000011", login.textLoginUserPhone.getText().toString());
        login.mProtocolCheckBox.setChecked(true);
        click(login.textLoginLogin);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(RegisterAuditActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeToastsServerReason() {
        RegisterActivity activity = stepTwo(Robolectric.buildActivity(RegisterActivity.class));
        activity.editRegisterPhone.setText("13900000012");
        activity.editRegisterYzm.setText("000000");
        click(activity.agreementView);
        click(activity.textRegister);
        waitUntil(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(startedClass(activity));
    }

    @Test
    public void localChecksRefuseBeforeAnyRequest() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity.selectSchool);
        assertEquals("请选择学段", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.text_login_login));
        assertEquals("请选择学段", ShadowToast.getTextOfLatestToast());
        click(activity.mSmallSchoolRadioButton);
        click(activity.findViewById(R.id.text_login_login));
        assertEquals("请选择学校！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.layoutRegister.getVisibility());

        activity = stepTwo(Robolectric.buildActivity(RegisterActivity.class));
        Dialog schools = ShadowDialog.getLatestDialog();
        activity.editRegisterPhone.setText("1390000001");
        activity.editRegisterYzm.setText("123456");
        click(activity.agreementView);
        click(activity.textRegister);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        activity.editRegisterPhone.setText("13900000013");
        click(activity.agreementView);
        assertEquals(R.drawable.icon_login_agreement_unagree, shadowOf(activity.agreementView.getDrawable()).getCreatedFromResId());
        click(activity.textRegister);
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertEquals(schools, ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementLinksAndBackButtons() {
        RegisterActivity activity = stepTwo(Robolectric.buildActivity(RegisterActivity.class));
        Spanned agreement = (Spanned) activity.agreementTxt.getText();
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        links[0].onClick(activity.agreementTxt);
        assertEquals(AppConstant.REGISTER_URL, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        links[1].onClick(activity.agreementTxt);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(XieYiActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(AppConstant.PRIVACY_URL, privacy.getStringExtra("url"));
        XieYiActivity page = Robolectric.buildActivity(XieYiActivity.class, privacy).setup().get();
        assertEquals(AppConstant.PRIVACY_URL, shadowOf(page.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());

        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.relativeLayoutLogin.getVisibility());
        assertEquals(View.GONE, activity.layoutRegister.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity.findViewById(R.id.back_layout));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity.findViewById(R.id.text_back_login));
        assertEquals(LoginActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }
}
