/*
 * Wires LoginActivity's annotated fields and its click handler to the views in a layout. The
 * constructor looks up each required view by id, assigns it to the activity's field, and for the
 * clickable ones installs a debouncing listener that forwards to onViewClicked(View). References
 * to those clickable views are kept here so unbind can detach their listeners and clear every
 * field again; unbind works only once.
 */
package com.jalvanor.teacher.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvanor.teacher.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View textLoginLoginView;
  private View loginSeePwdIconView;
  private View mProtocolPrivacyTextViewView;
  private View textLoginForgetPwdView;
  private View textLoginGotoRegisterView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set with
   * setContentView.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once with an exception naming the field or method if the id is missing,
   * so a layout change surfaces here and not as a later null.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.textLoginUserPhone = Utils.findRequiredViewAsType(source, R.id.text_login_user_phone, "field 'textLoginUserPhone'", EditText.class);
    target.textLoginPwd = Utils.findRequiredViewAsType(source, R.id.text_login_pwd, "field 'textLoginPwd'", EditText.class);
    // The view is found once and then cast, because the same view serves both a field and a click
    // binding.
    view = Utils.findRequiredView(source, R.id.text_login_login, "field 'textLoginLogin' and method 'onViewClicked'");
    target.textLoginLogin = Utils.castView(view, R.id.text_login_login, "field 'textLoginLogin'", TextView.class);
    textLoginLoginView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // on login does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_see_pwd_icon, "field 'loginSeePwdIcon' and method 'onViewClicked'");
    target.loginSeePwdIcon = Utils.castView(view, R.id.login_see_pwd_icon, "field 'loginSeePwdIcon'", ImageView.class);
    loginSeePwdIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox only gets a field; its change listener is set by the activity itself.
    target.mProtocolCheckBox = Utils.findRequiredViewAsType(source, R.id.mProtocolCheckBox, "field 'mProtocolCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mProtocolPrivacyTextView, "field 'mProtocolPrivacyTextView' and method 'onViewClicked'");
    target.mProtocolPrivacyTextView = Utils.castView(view, R.id.mProtocolPrivacyTextView, "field 'mProtocolPrivacyTextView'", TextView.class);
    mProtocolPrivacyTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forgot-password and register views are bound only for clicks, so no activity field is
    // set for them.
    view = Utils.findRequiredView(source, R.id.text_login_forget_pwd, "method 'onViewClicked'");
    textLoginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_goto_register, "method 'onViewClicked'");
    textLoginGotoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fields first and then removes the listeners, so the activity can no longer be
   * reached through these views.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLoginUserPhone = null;
    target.textLoginPwd = null;
    target.textLoginLogin = null;
    target.loginSeePwdIcon = null;
    target.mProtocolCheckBox = null;
    target.mProtocolPrivacyTextView = null;

    textLoginLoginView.setOnClickListener(null);
    textLoginLoginView = null;
    loginSeePwdIconView.setOnClickListener(null);
    loginSeePwdIconView = null;
    mProtocolPrivacyTextViewView.setOnClickListener(null);
    mProtocolPrivacyTextViewView = null;
    textLoginForgetPwdView.setOnClickListener(null);
    textLoginForgetPwdView = null;
    textLoginGotoRegisterView.setOnClickListener(null);
    textLoginGotoRegisterView = null;
  }
}
