/*
 * Shows the signed-in teacher's profile, read from preferences on creation: name, phone, user id
 * and school, with a back control that closes the screen. The phone comes from the saved login
 * credentials, while the other values come from the separately stored user message array; nothing
 * is fetched from the network.
 */
package com.jalvanor.teacher.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvanor.teacher.R;
import com.jalvanor.teacher.base.BaseActivity;
import com.jalvanor.teacher.manager.MyActivityManager;
import com.jalvanor.teacher.util.SharedPrefenceUtils;

public class PersonMessageActivity extends BaseActivity {

    @BindView(R.id.activity_tittle)
    TextView activityTittle;
    @BindView(R.id.text_person_username)
    TextView textPersonUsername;
    @BindView(R.id.text_person_phone)
    TextView textPersonPhone;
    @BindView(R.id.text_person_id)
    TextView textPersonId;
    @BindView(R.id.text_person_school)
    TextView textPersonSchool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_message);
        ButterKnife.bind(this);
        MyActivityManager.getScreenManagerInstance().pushActivity(this);
        initView();
    }

    private void initView() {
        activityTittle.setText(R.string.str_user_message);
        // Indexes 1, 2 and 3 are read and index 0 is not used, so the array needs at least four
        // entries.
        String[] msg = SharedPrefenceUtils.getUserMsg(this);
        // Index 0 of the saved credentials is the phone that LoginActivity stores after a
        // successful login.
        String phone = SharedPrefenceUtils.getUserPwdAndName(this)[0];
        String userName = msg[1];
        String schoolName = msg[2];
        String newUserID = msg[3];

        textPersonUsername.setText(userName);
        textPersonPhone.setText(phone);
        textPersonId.setText(newUserID);
        textPersonSchool.setText(schoolName);
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
