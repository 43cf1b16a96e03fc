/*
 * Binds the register screen's views to fields of RegisterActivity and routes seven clickable views
 * to its single onViewClicked handler. The constructor looks each view up by id in the source
 * view; a missing or wrongly typed required view makes the lookup throw, with the message naming
 * the field or method. Views that take clicks are also kept in fields here, so unbind can detach
 * their listeners later. unbind may be called only once: it nulls the activity's view fields,
 * removes every listener, and a second call throws IllegalStateException.
 */
package com.jalvanor.teacher.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvanor.teacher.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Click-bound views, kept so unbind can clear their listeners; for back_layout, text_back_login
   * and text_login_login these fields are the only references, since the activity has no field for
   * them.
   */
  private View selectSchoolView;
  private View textRegisterGetYzmView;
  private View textRegisterView;
  private View agreementViewView;
  private View backLayoutView;
  private View textBackLoginView;
  private View textLoginLoginView;

  /**
   * Binds against the activity window's decor view, so setContentView must already have run, or
   * the required lookups fail.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup that fills a field also checks the view's class, so a layout change from TextView
   * to another type fails here instead of at first use.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.activityTittle = Utils.findRequiredViewAsType(source, R.id.activity_tittle, "field 'activityTittle'", TextView.class);
    target.registerUsername = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'registerUsername'", EditText.class);
    target.registerUserPwd = Utils.findRequiredViewAsType(source, R.id.register_user_pwd, "field 'registerUserPwd'", EditText.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType, because the
    // same view object is also needed for the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.select_school, "field 'selectSchool' and method 'onViewClicked'");
    target.selectSchool = Utils.castView(view, R.id.select_school, "field 'selectSchool'", TextView.class);
    selectSchoolView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a quick double tap reaches onViewClicked once; all seven listeners call the same handler, so
    // it must tell the views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edit_register_phone, "field 'editRegisterPhone'", EditText.class);
    target.editRegisterYzm = Utils.findRequiredViewAsType(source, R.id.edit_register_yzm, "field 'editRegisterYzm'", EditText.class);
    // Same pattern as select_school: field, saved reference and a debounced listener into
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.text_register_get_yzm, "field 'textRegisterGetYzm' and method 'onViewClicked'");
    target.textRegisterGetYzm = Utils.castView(view, R.id.text_register_get_yzm, "field 'textRegisterGetYzm'", TextView.class);
    textRegisterGetYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register, "field 'textRegister' and method 'onViewClicked'");
    target.textRegister = Utils.castView(view, R.id.text_register, "field 'textRegister'", TextView.class);
    textRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers are bound only as fields, with no click handling.
    target.layoutRegister = Utils.findRequiredViewAsType(source, R.id.layout_register, "field 'layoutRegister'", LinearLayout.class);
    target.relativeLayoutLogin = Utils.findRequiredViewAsType(source, R.id.relativeLayout_login, "field 'relativeLayoutLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agreement_view, "field 'agreementView' and method 'onViewClicked'");
    target.agreementView = Utils.castView(view, R.id.agreement_view, "field 'agreementView'", ImageView.class);
    agreementViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The school-level radio group and its three buttons are bound as fields only; checking a
    // button is handled by the activity, not here.
    target.mSchoolRadioGroup = Utils.findRequiredViewAsType(source, R.id.mSchoolRadioGroup, "field 'mSchoolRadioGroup'", RadioGroup.class);
    target.mMiddleAndHighSchoolRadioButton = Utils.findRequiredViewAsType(source, R.id.mMiddleAndHighSchoolRadioButton, "field 'mMiddleAndHighSchoolRadioButton'", RadioButton.class);
    target.mSmallSchoolRadioButton = Utils.findRequiredViewAsType(source, R.id.mSmallSchoolRadioButton, "field 'mSmallSchoolRadioButton'", RadioButton.class);
    target.mUnivSchoolRadioButton = Utils.findRequiredViewAsType(source, R.id.mUnivSchoolRadioButton, "field 'mUnivSchoolRadioButton'", RadioButton.class);
    target.agreementTxt = Utils.findRequiredViewAsType(source, R.id.agreement_txt, "field 'agreementTxt'", TextView.class);
    // These three views are bound only for clicks, with no field on the activity, so the error
    // text mentions just the method.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_back_login, "method 'onViewClicked'");
    textBackLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_login, "method 'onViewClicked'");
    textLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the method keep using the activity while
    // the field already marks the binding as cleared.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference this binding gave the activity, in the same set the constructor
    // filled.
    target.activityTittle = null;
    target.registerUsername = null;
    target.registerUserPwd = null;
    target.selectSchool = null;
    target.editRegisterPhone = null;
    target.editRegisterYzm = null;
    target.textRegisterGetYzm = null;
    target.textRegister = null;
    target.layoutRegister = null;
    target.relativeLayoutLogin = null;
    target.agreementView = null;
    target.mSchoolRadioGroup = null;
    target.mMiddleAndHighSchoolRadioButton = null;
    target.mSmallSchoolRadioButton = null;
    target.mUnivSchoolRadioButton = null;
    target.agreementTxt = null;

    // Listeners are removed as well, because each anonymous listener holds the activity through
    // the captured target; each saved view is then nulled.
    selectSchoolView.setOnClickListener(null);
    selectSchoolView = null;
    textRegisterGetYzmView.setOnClickListener(null);
    textRegisterGetYzmView = null;
    textRegisterView.setOnClickListener(null);
    textRegisterView = null;
    agreementViewView.setOnClickListener(null);
    agreementViewView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    textBackLoginView.setOnClickListener(null);
    textBackLoginView = null;
    textLoginLoginView.setOnClickListener(null);
    textLoginLoginView = null;
  }
}
