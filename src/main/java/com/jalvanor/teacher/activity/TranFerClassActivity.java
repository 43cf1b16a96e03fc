/*
 * Shows request failures as short toasts of their messages; one handler is an instance method, and
 * the other is static and can be passed without an activity.
 */
package com.jalvanor.teacher.activity;

import com.jalvanor.teacher.base.BaseActivity;
import com.jalvanor.teacher.rxhttp.ErrorInfo;
import com.jalvanor.teacher.util.ToastUtil;

public class TranFerClassActivity extends BaseActivity {

    public void onGetListDataError(ErrorInfo it) throws Exception {
        ToastUtil.showToast(it.getErrorMsg());
    }

    public static void onSureTranferError(ErrorInfo it) throws Exception {
        ToastUtil.showToast(it.getErrorMsg());
    }
}
