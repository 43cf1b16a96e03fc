/*
 * Runs the teacher sign-in screen: it prefills the phone and password fields from saved
 * preferences, checks the input and the agreement checkbox, then posts the credentials as JSON and
 * routes the user by the review status in the reply. Views are bound in onCreate, and every click
 * on a bound button reaches onViewClicked, which dispatches by view id to login, the
 * forgotten-password or register screens, the password visibility toggle, or the privacy page. The
 * checkbox listener keeps isAgreeProtocol in step with the box, and login reads that flag as its
 * last gate before sending anything. On success the token and the entered credentials are saved
 * before navigating, so other screens can read them from preferences.
 */
package com.jalvanor.teacher.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvanor.teacher.R;
import com.jalvanor.teacher.activity.MainActivity;
import com.jalvanor.teacher.activity.web.XieYiActivity;
import com.jalvanor.teacher.base.BaseActivity;
import com.jalvanor.teacher.bean.LoginSuccessBean;
import com.jalvanor.teacher.bean.LoginTypeInfo;
import com.jalvanor.teacher.dialog.LoaddingDialog;
import com.jalvanor.teacher.dialog.LogInPopupWindow;
import com.jalvanor.teacher.http.NetWorkModle;
import com.jalvanor.teacher.manager.MyActivityManager;
import com.jalvanor.teacher.rxhttp.ErrorInfo;
import com.jalvanor.teacher.rxhttp.OnError;
import com.jalvanor.teacher.util.AppConstant;
import com.jalvanor.teacher.util.JsonUtils;
import com.jalvanor.teacher.util.SetAndGetValue;
import com.jalvanor.teacher.util.SharedPrefenceUtils;
import com.jalvanor.teacher.util.SkipToActivityUtil;
import com.jalvanor.teacher.util.StringUtils;
import com.jalvanor.teacher.util.ToastUtil;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.text_login_user_phone)
    EditText textLoginUserPhone;
    @BindView(R.id.text_login_pwd)
    EditText textLoginPwd;
    @BindView(R.id.text_login_login)
    TextView textLoginLogin;
    @BindView(R.id.login_see_pwd_icon)
    ImageView loginSeePwdIcon;
    private LogInPopupWindow popupWindow;
    private List<LoginTypeInfo> mDialogData;
    /**
     * True while the password is shown as plain text; the toggle in onViewClicked reads it first
     * and flips it afterwards.
     */
    private boolean isSeeLoginPwd = false;
    private Context mContext;
    private SetAndGetValue setAndGetValue;
    /**
     * -1 stands for "no value"; login overwrites this from setAndGetValue before every request, so
     * a stale value from an earlier attempt is never sent.
     */
    private int entrance = -1;
    private SkipToActivityUtil skipToActivityUtil;
    @BindView(R.id.mProtocolCheckBox)
    CheckBox mProtocolCheckBox;
    @BindView(R.id.mProtocolPrivacyTextView)
    TextView mProtocolPrivacyTextView;

    /**
     * Set only from checkbox change events, never from the box's initial state, so it stays false
     * until the user actually toggles the box.
     */
    private boolean isAgreeProtocol = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before initUserLoginMessage and setListener, since both touch the bound view
        // fields, which are null until binding.
        ButterKnife.bind(this);
        mContext = this;
        setAndGetValue = new SetAndGetValue(this);
        mDialogData = new ArrayList<>();
        popupWindow = new LogInPopupWindow(this);
        skipToActivityUtil = new SkipToActivityUtil(this);
        initUserLoginMessage();
        MyActivityManager.getScreenManagerInstance().pushActivity(this);
        setListener();
    }

    private void setListener() {
        //同意协议监听
        mProtocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking the box sets the flag back to false, so login is blocked again.
                isAgreeProtocol = b;
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initUserLoginMessage() {
        // Index 0 is taken as the saved user name (the phone number) and index 1 as the password,
        // so the returned array must hold at least two entries.
        String[] user = SharedPrefenceUtils.getUserPwdAndName(this);
        String userName = user[0];
        String pwd = user[1];
        textLoginUserPhone.setText(userName);
        textLoginPwd.setText(pwd);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refills both fields from preferences whenever the running activity receives a new
        // intent, so any text typed earlier is replaced with the saved values.
        initUserLoginMessage();
    }

    @OnClick({R.id.text_login_login, R.id.text_login_forget_pwd, R.id.text_login_goto_register, R.id.login_see_pwd_icon, R.id.mProtocolPrivacyTextView})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.text_login_login:
                login();
                break;
            case R.id.text_login_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.text_login_goto_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_see_pwd_icon:
                // Currently visible, so switch back to masked input and the "unsee" icon.
                if (isSeeLoginPwd) {//看
                    textLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginSeePwdIcon.setImageResource(R.drawable.icon_login_pwd_unsee);
                } else {//不看
                    // Currently masked; HideReturnsTransformationMethod shows the characters as
                    // typed.
                    textLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginSeePwdIcon.setImageResource(R.drawable.icon_login_pwd_see);
                }
                // Flipped after the branch so the branch always acts on the state before the tap:
                // starting at false, the first tap reveals and the second masks.
                isSeeLoginPwd = !isSeeLoginPwd;
                break;
            case R.id.mProtocolPrivacyTextView:
                skipToProtocolActivity("示例教师端隐私政策", AppConstant.PRIVACY_URL);
                break;
        }
    }

    private void skipToProtocolActivity(String tittle, String url) {
        Intent intent = new Intent(this, XieYiActivity.class);
        // Passed under the keys "tittle" and "url", spelled as written here.
        intent.putExtra("tittle", tittle);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 给账号和密码 添加监听
     */
    private void initTextWacher() {
        textLoginUserPhone.addTextChangedListener(textWatcher);
        textLoginPwd.addTextChangedListener(textWatcher);
    }

    /**
     * 账号和密码 监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String name = textLoginUserPhone.getText().toString().trim();
            String pwd = textLoginPwd.getText().toString().trim();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                textLoginLogin.setEnabled(true);
            } else {
                textLoginLogin.setEnabled(false);
            }
        }
    };

    /**
     * 登陆
     */
    private void login() {

        // Checks run in a fixed order, password, then phone, then agreement, and each failure
        // shows its own message and returns before any network call.
        String pwd = textLoginPwd.getText().toString().trim();
        if (StringUtils.isEmpty(pwd)) {
            ToastUtil.showToast("请输入密码！");
            return;
        }

        String userName = textLoginUserPhone.getText().toString().trim();
        // The trimmed phone must be exactly 11 characters; a 10-character entry is rejected, and
        // so is any 11-character string, digits or not, only if its length differs.
        if (StringUtils.isEmpty(userName) || userName.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号！");
            return;
        }
        /**
         * 隐私协议是否同意
         */
        if (!isAgreeProtocol) {
            Toast.makeText(LoginActivity.this, "请阅读并勾选相关协议", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown only after every check has passed; both the success and the error callbacks close
        // it.
        LoaddingDialog.createLoadingDialog(mContext, "正在登陆");

        Map<String, Object> map = new HashMap<>();
        map.put("passwd", pwd);
        map.put("phone", userName);
        // The key "entrance" is added only when a school id is available, so with a result of -1
        // the body carries just "passwd" and "phone".
        entrance = setAndGetValue.getSchoolId();
        if (entrance != -1)
            map.put("entrance", entrance);
        // The reply is parsed into LoginSuccessBean; RxLife.asOnMain delivers the callbacks on the
        // main thread and ties the subscription to this activity's lifecycle.
        RxHttp.postJson(NetWorkModle.USER_TEACHER_LOGIN)
                .addAll(map)
                .asResponse(LoginSuccessBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(loginSuccessBean -> {
                    LoaddingDialog.closeDialog();
                    String authorization = loginSuccessBean.getAuthorization();
                    // The token is stored before navigating, so the next screen can already read
                    // it.
                    SharedPrefenceUtils.setAuthorization(mContext, authorization);
                    // The fields are read again here rather than reusing the values sent, so the
                    // saved credentials are whatever the fields hold when the reply arrives.
                    String userPhone = textLoginUserPhone.getText().toString().trim();
                    SharedPrefenceUtils.setUserMessage(LoginActivity.this, textLoginPwd.getText().toString().trim(), userPhone);
                    SharedPrefenceUtils.setFirstLogin(mContext, false);
                    int examine_status = loginSuccessBean.getExamine_status();
                    //2审核通过
                    if (examine_status == 2) {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        skipToActivityUtil.skipToRegisterAuditActivity(examine_status);
                    }
                }, (OnError) (ErrorInfo errorInfo) -> {
                    LoaddingDialog.closeDialog();
                    Toast.makeText(mContext, errorInfo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                });
    }

    private void updateLoginUI(String json) {
        Map<String, Object> map = (Map<String, Object>) JsonUtils.jsonParse(json);
        //解析
        if (String.valueOf(map.get("code")).equals("200")) {
            ToastUtil.showToast("登录成功！");
            Map<String, Object> data = (Map<String, Object>) map.get("data");
            String authorization = (String) data.get("authorization");
            boolean isCreatedClass = Boolean.parseBoolean((String) data.get("has_classes"));//是否创建班级
            SharedPrefenceUtils.setAuthorization(mContext, authorization);
            String userName = textLoginUserPhone.getText().toString().trim();
            SharedPrefenceUtils.setUserMessage(LoginActivity.this, textLoginPwd.getText().toString().trim(), userName);
            SharedPrefenceUtils.setFirstLogin(mContext, false);
            int examine_status = (int) data.get("examine_status");//2审核通过
            if (examine_status == 2) {
                Intent intent;
                if (isCreatedClass) {
                    intent = new Intent(LoginActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(LoginActivity.this, CreateClassActivity.class);
                }
                startActivity(intent);
                finish();
            } else {
                skipToActivityUtil.skipToRegisterAuditActivity(examine_status);
            }
        } else if (String.valueOf(map.get("code")).equals("400")) {
            String errors = (String) map.get("errors");
            ToastUtil.showToast(errors);
        }
    }

}
