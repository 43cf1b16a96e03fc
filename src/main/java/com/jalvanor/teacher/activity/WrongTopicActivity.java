/*
 * Three error handlers, each showing the failed request's message as a short toast through the
 * application context; all share one body, so a change to how failures are shown must be made in
 * all three.
 */
package com.jalvanor.teacher.activity;

import com.jalvanor.teacher.base.BaseActivity;
import com.jalvanor.teacher.rxhttp.ErrorInfo;
import com.jalvanor.teacher.util.ToastUtil;

public class WrongTopicActivity extends BaseActivity {

    public void onDeleteDataError(ErrorInfo it) throws Exception {
        ToastUtil.showToast(it.getErrorMsg());
    }

    public void onGetRecycleViewDataError(ErrorInfo it) throws Exception {
        ToastUtil.showToast(it.getErrorMsg());
    }

    public void onSetCountNumError(ErrorInfo it) throws Exception {
        ToastUtil.showToast(it.getErrorMsg());
    }
}
