/*
 * Runs a two-step teacher sign-up. The first step collects school level, school, username and
 * password, and next() checks them before switching to the phone layout. In that layout, a
 * ValidationData event carrying randstr and ticket makes getCode request an SMS code and start a
 * 60-second countdown on the button. register() then posts every field as JSON, saves the returned
 * authorization and credentials, and routes on examine_status. The click handler, the event
 * handler and the network callbacks share mode, mSchool, schoolId, isAgree and timer.
 */
package com.jalvanor.teacher.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvanor.teacher.R;
import com.jalvanor.teacher.activity.MainActivity;
import com.jalvanor.teacher.activity.web.XieYiActivity;
import com.jalvanor.teacher.base.BaseActivity;
import com.jalvanor.teacher.bean.RegisterSuccessBean;
import com.jalvanor.teacher.dialog.LoaddingDialog;
import com.jalvanor.teacher.dialog.SelectCityDialog;
import com.jalvanor.teacher.h5_jiao_hu.ValidationData;
import com.jalvanor.teacher.http.NetClient;
import com.jalvanor.teacher.http.NetWorkModle;
import com.jalvanor.teacher.manager.MyActivityManager;
import com.jalvanor.teacher.rxhttp.ErrorInfo;
import com.jalvanor.teacher.rxhttp.OnError;
import com.jalvanor.teacher.util.AppConstant;
import com.jalvanor.teacher.util.JsonUtils;
import com.jalvanor.teacher.util.SharedPrefenceUtils;
import com.jalvanor.teacher.util.SkipToActivityUtil;
import com.jalvanor.teacher.util.StringUtils;
import com.jalvanor.teacher.util.ToastUtil;
import com.qipeng.captcha.QPCaptcha;
import com.rxjava.rxlife.RxLife;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.activity_tittle)
    TextView activityTittle;
    @BindView(R.id.register_username)
    EditText registerUsername;
    @BindView(R.id.register_user_pwd)
    EditText registerUserPwd;

    @BindView(R.id.select_school)
    TextView selectSchool;
    @BindView(R.id.edit_register_phone)
    EditText editRegisterPhone;
    @BindView(R.id.edit_register_yzm)
    EditText editRegisterYzm;
    @BindView(R.id.text_register_get_yzm)
    TextView textRegisterGetYzm;
    @BindView(R.id.text_register)
    TextView textRegister;
    @BindView(R.id.layout_register)
    LinearLayout layoutRegister;

    @BindView(R.id.relativeLayout_login)
    LinearLayout relativeLayoutLogin;

    /**
     * 0 shows relativeLayoutLogin (account step) and 1 shows layoutRegister (phone step);
     * onBackPressed reads it to step back instead of closing.
     */
    private int mode = 0;//0userPassword   //1register
    private Context mContext;
    /**
     * A new timer is created by every getCode call that passes the phone check; it is cancelled on
     * request failure, on a 400 reply and in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Flipped by agreement_view; register refuses to submit while it is false, and it starts false
     * on every creation of the activity.
     */
    private boolean isAgree = false;
    @BindView(R.id.agreement_view)
    ImageView agreementView;

    @BindView(R.id.mSchoolRadioGroup)
    RadioGroup mSchoolRadioGroup;
    @BindView(R.id.mMiddleAndHighSchoolRadioButton)
    RadioButton mMiddleAndHighSchoolRadioButton;
    @BindView(R.id.mSmallSchoolRadioButton)
    RadioButton mSmallSchoolRadioButton;
    @BindView(R.id.mUnivSchoolRadioButton)
    RadioButton mUnivSchoolRadioButton;
    private SkipToActivityUtil skipToActivityUtil;

    /**
     * Stays null until the SelectCityDialog callback fires, and is sent as school_id exactly as
     * stored.
     */
    private String schoolId;

    @BindView(R.id.agreement_txt)
    TextView agreementTxt;
    /**
     * Holds the label of the checked radio button, empty until a level is picked; next and
     * selectSchool both require it, and it is handed to the dialog as the school level.
     */
    private String mSchool = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Needed for codeValidate to receive events; balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        //注册butterKnife
        ButterKnife.bind(this);
        mContext = this;
        //初始化页面
        initView();
        QPCaptcha.getInstance().init(this, AppConstant.CAPTCHAID);
        skipToActivityUtil = new SkipToActivityUtil(this);
        MyActivityManager.getScreenManagerInstance().pushActivity(RegisterActivity.this);
        //设置监听
        mSchoolRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The level is taken from the button's displayed text, so the text shown in the
                // layout is the value passed to SelectCityDialog.
                int radiaButtonId = group.getCheckedRadioButtonId();
                RadioButton radioButton = RegisterActivity.this.findViewById(radiaButtonId);
                mSchool = radioButton.getText().toString();
            }
        });
    }

    private void initView() {
        activityTittle.setText(R.string.str_login_register);
    }


    /**
     * A single handler serves both steps: text_login_login advances from the account step, while
     * text_register submits the phone step.
     */
    @OnClick({R.id.back_layout, R.id.select_school, R.id.text_register
            , R.id.agreement_view, R.id.text_register_get_yzm, R.id.text_back_login, R.id.text_login_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.agreement_view:
                // Each tap inverts the flag and swaps the icon so the picture always matches the
                // state register checks.
                isAgree = !isAgree;
                if (isAgree) {
                    agreementView.setImageResource(R.drawable.icon_login_agreement_agree);
                } else {
                    agreementView.setImageResource(R.drawable.icon_login_agreement_unagree);
                }
                break;
            case R.id.select_school:
                selectSchool();
                break;
            //直接显示UI上面的注册
            case R.id.text_register:
                register();
                break;
            case R.id.text_login_login:
                next();
                break;
            case R.id.text_back_login:
                // Finishing after starting LoginActivity keeps this screen off the back stack.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.text_register_get_yzm:
                goYunPian();
                break;
        }
    }

    /**
     * Only opens the verification screen, tagged with source "register"; the code request itself
     * waits for codeValidate.
     */
    private void goYunPian() {
        Intent intent = new Intent(this, RegisterValidationActivity.class);
        intent.putExtra("source", "register");
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void codeValidate(ValidationData event) {
        String randstr = event.randstr;
        String ticket = event.ticket;
        // Both values must be non-empty; otherwise the event is ignored, no request is sent and no
        // countdown starts.
        if (!TextUtils.isEmpty(randstr) && !TextUtils.isEmpty(ticket)) {
            getCode(randstr, ticket);
        }
    }

    /**
     * 倒计时的UI
     */
    private void initDaojiShi() {
        // 60000 ms in total with a tick every 1000 ms; integer division truncates, so 59400 ms
        // remaining shows as 59.
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled again on every tick so the button stays off for the whole minute.
                textRegisterGetYzm.setEnabled(false);
                textRegisterGetYzm.setText("等待(" + millisUntilFinished / 1000 + ")秒");

            }

            @Override
            public void onFinish() {
                //初始化
                textRegisterGetYzm.setText("获取验证码");
                // Re-enables the button only when the trimmed phone is exactly 11 characters; with
                // 10 digits it stays disabled.
                String phone = editRegisterPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    textRegisterGetYzm.setEnabled(false);
                } else {
                    textRegisterGetYzm.setEnabled(true);
                }
            }
        }.start();
    }

    /**
     * Checks level, school, username and password in that order, and the first failure shows a
     * toast and stops. The checks use untrimmed text, so a value of only spaces passes here.
     */
    private void next() {
        if (TextUtils.isEmpty(mSchool) || mSchool == null || mSchool == "null") {
            ToastUtil.showToast("请选择学段");
            return;
        }
        if (StringUtils.isEmpty(selectSchool.getText().toString())) {
            ToastUtil.showToast("请选择学校！");
            return;
        }
        if (StringUtils.isEmpty(registerUsername.getText().toString())) {
            ToastUtil.showToast("请输入用户名！");
            return;
        }

        if (StringUtils.isEmpty(registerUserPwd.getText().toString())) {
            ToastUtil.showToast("请输入密码！");
            return;
        }

        mode = 1;
        showModeView(mode);
        // The agreement text is rebuilt every time step two is entered.
        initAgreementText();

    }

    private void showModeView(int mode) {
        // Exactly one of the two layouts is visible for any mode value.
        relativeLayoutLogin.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        layoutRegister.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 注册的Action
     */
    private void register() {

        // Only the length of the raw text is checked, so any 11 characters pass.
        String phone = editRegisterPhone.getText().toString();
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号！");
            return;
        }
        String yzm = editRegisterYzm.getText().toString().trim();
        if (StringUtils.isEmpty(yzm)) {
            ToastUtil.showToast("请输入验证码！");
            return;
        }
        // Checked last, so phone and code problems are reported before the agreement.
        if (!isAgree) {
            ToastUtil.showToast("请阅读并同意协议");
            return;
        }
        // The dialog is closed in both the success and the error callback.
        LoaddingDialog.createLoadingDialog(mContext, "正在注册");
        Map<String, String> params = new HashMap<>();
        String userPwd = registerUserPwd.getText().toString().trim();
        String schoolName = selectSchool.getText().toString().trim();
        params.put("name", registerUsername.getText().toString().trim());
        params.put("phone", phone);
        params.put("passwd", userPwd);
        // The same trimmed password goes in both passwd and passwd_s, because this screen has a
        // single password field.
        params.put("passwd_s", userPwd);
        params.put("school_id", schoolId);
        params.put("school_name", schoolName);
        params.put("code", yzm);
        // RxLife.asOnMain delivers results on the main thread and ties the subscription to this
        // activity's lifecycle.
        RxHttp.postJson(NetWorkModle.USER_REGISTER)
                .addAll(params)
                .asResponse(RegisterSuccessBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(registerSuccessBean -> {
                    LoaddingDialog.closeDialog();
                    //注册成功跳转
                    String authorization = registerSuccessBean.getAuthorization();
                    // Authorization, password with phone, and the first-login flag are all saved
                    // before navigating.
                    SharedPrefenceUtils.setAuthorization(mContext, authorization);
                    SharedPrefenceUtils.setUserMessage(RegisterActivity.this, userPwd, phone);
                    SharedPrefenceUtils.setFirstLogin(mContext, false);
                    int examine_status = registerSuccessBean.getExamine_status();
                    // Status 2 goes straight to MainActivity; any other value is passed to
                    // skipToRegisterAuditActivity, and either way this screen finishes.
                    if (2 == examine_status) {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } else {
                        skipToActivityUtil.skipToRegisterAuditActivity(examine_status);
                        finish();
                    }
                }, (OnError) (ErrorInfo errorInfo) -> {
                    LoaddingDialog.closeDialog();
                    // Shows the server's message as a toast while the user stays on step two to
                    // retry.
                    Toast.makeText(mContext, errorInfo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                });

    }


    /**
     * 校验通过后请求短信验证码
     *
     * @param randstr
     * @param result
     */
    private void getCode(String randstr, String result) {
        // Same 11-character check as register; if it fails, the verification result is used up
        // without starting a countdown.
        String phone = editRegisterPhone.getText().toString();
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号！");
            return;
        }

        //先开始倒计时
        initDaojiShi();
        textRegisterGetYzm.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The verification result travels with the phone number under the keys Randstr and Ticket.
        params.put("Randstr", randstr);
        params.put("Ticket", result);

        NetClient.getNetClient().getData(params, mContext,
                new NetClient.MyCallBack() {
                    @Override
                    public void onResponse(String result) {
                        updateCodeUI(result);
                    }

                    @Override
                    public void onFailure(int type) {
                        ToastUtil.showToast("获取验证码失败！");
                        // cancel() alone does not call onFinish, so it is called by hand to
                        // restore the label and apply the re-enable rule.
                        timer.cancel();
                        timer.onFinish();
                    }
                }, NetWorkModle.GET_CODE);
    }

    /**
     * 获取验证码是否正确的UI
     *
     * @param result
     */
    private void updateCodeUI(String result) {
        Map<String, String> resultMap = (Map) JsonUtils.jsonParse(result);
        // Only codes 200 and 400 are handled; any other code leaves the countdown running and
        // shows no message.
        if (String.valueOf(resultMap.get("code")).equals("200")) {
            ToastUtil.showToast("获取验证码成功！");
        } else if (String.valueOf(resultMap.get("code")).equals("400")) {
            // A 400 reply shows the errors text and frees the button immediately instead of after
            // the full minute.
            ToastUtil.showToast(resultMap.get("errors"));
            timer.cancel();
            timer.onFinish();
        }
    }

    /**
     * 查询动态选择看SelectCityDialog
     */
    private void selectSchool() {
        Log.i("eieiie","mSchool==="+mSchool);
        // A level is required first because it is passed to the dialog through setSchoolLevel.
        if (TextUtils.isEmpty(mSchool) || mSchool == null || mSchool == "null") {
            ToastUtil.showToast("请选择学段");
            return;
        }else {
            SelectCityDialog cityDialog = new SelectCityDialog(this, R.style.style_dialog_select_city);
            // The callback stores the id for the request and shows the name right-aligned in black
            // in place of the placeholder style.
            cityDialog.setOnItemClickListener((schoolId, schoolName) -> {
                RegisterActivity.this.schoolId = schoolId;
                selectSchool.setText(schoolName);
                selectSchool.setGravity(Gravity.RIGHT);
                selectSchool.setTextColor(getResources().getColor(R.color.black_color));
            });

            cityDialog.setSchoolLevel(mSchool);
            cityDialog.setBeforeData(false);
            cityDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // In step two, back returns to step one with the typed fields kept; in step one it closes
        // the screen.
        if (mode == 1) {
            mode = 0;
            showModeView(mode);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The timer is null if no code was ever requested; cancelling stops ticks that would
        // otherwise keep updating views after destruction.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initAgreementText() {
        // The span offsets below are recomputed from the same literal pieces, so any wording
        // change must keep those pieces in step with this string.
        String string = "我已经阅读并接受" + "《好学英语通用户注册协议》" + "和" + "《好学英语通隐私权政策》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // The first link covers the end of the 8-character prefix to the end of the 13-character
        // first title, [8, 21).
        spannableStringBuilder.setSpan(new RegisterAgreementURLSpan(), "我已经阅读并接受".length(),
                ("我已经阅读并接受" + "《好学英语通用户注册协议》").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), "我已经阅读并接受".length(),
                ("我已经阅读并接受" + "《好学英语通用户注册协议》").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_enable_color)), "我已经阅读并接受".length(),
                ("我已经阅读并接受" + "《好学英语通用户注册协议》").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second link starts after the joining character at 22 and runs to the end of the text
        // at 34.
        spannableStringBuilder.setSpan(new PrivacyPolicyURLSpan(), ("我已经阅读并接受" + "《好学英语通用户注册协议》" + "和").length(),
                string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), ("我已经阅读并接受" + "《好学英语通用户注册协议》" + "和").length(),
                string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_enable_color)), ("我已经阅读并接受" + "《好学英语通用户注册协议》" + "和").length(),
                string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTxt.setText(spannableStringBuilder);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach onClick.
        agreementTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The empty updateDrawState drops ClickableSpan's default link colour and underline, so the
     * styling comes only from the separate UnderlineSpan and ForegroundColorSpan.
     */
    class RegisterAgreementURLSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            // Opens XieYiActivity, passing the title under the key "tittle" and
            // AppConstant.REGISTER_URL under "url".
            Intent intent = new Intent(RegisterActivity.this, XieYiActivity.class);
            intent.putExtra("tittle", "好学英语通用户注册协议");
            intent.putExtra("url", AppConstant.REGISTER_URL);
            startActivity(intent);
        }
    }

    class PrivacyPolicyURLSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            // Same pattern as the registration link, but passes AppConstant.PRIVACY_URL.
            Intent intent = new Intent(RegisterActivity.this, XieYiActivity.class);
            intent.putExtra("tittle", "好学英语通隐私权政策");
            intent.putExtra("url", AppConstant.PRIVACY_URL);
            startActivity(intent);
        }
    }

}
