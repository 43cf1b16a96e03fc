package com.jalvanor.teacher.activity.login;

import static com.jalvanor.teacher.AppTestSupport.click;
import static com.jalvanor.teacher.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.jalvanor.teacher.AppTestSupport;
import com.jalvanor.teacher.R;
import com.jalvanor.teacher.util.SharedPrefenceUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonMessageActivityTest {

    @ClassRule
    public static final ExternalResource backend = AppTestSupport.backend();

    @Test
    public void showsStoredUserAndLoginPhoneAndBackCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.textLoginUserPhone.setText("13800000001");
        login.textLoginPwd.setText("123456");
        login.mProtocolCheckBox.setChecked(true);
        click(login.textLoginLogin);
        waitUntil(login::isFinishing);
        Context context = Robolectric.buildActivity(LoginActivity.class).get();
        context.getSharedPreferences(SharedPrefenceUtils.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("user_name", "张老师").putString("school_name", "第一小学").putString("user_id", "1001").commit();

        PersonMessageActivity activity = Robolectric.buildActivity(PersonMessageActivity.class).setup().get();
        assertEquals("个人信息", activity.activityTittle.getText().toString());
        assertEquals("张老师", activity.textPersonUsername.getText().toString());
        assertEquals("第一小学", activity.textPersonSchool.getText().toString());
        assertEquals("1001", activity.textPersonId.getText().toString());
        assertEquals("13800000001", activity.textPersonPhone.getText().toString());
        click(activity.findViewById(R.id.back_layout));
        assertTrue(activity.isFinishing());
    }
}
