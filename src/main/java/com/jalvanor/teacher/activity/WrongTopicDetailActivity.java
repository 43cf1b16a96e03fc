/*
 * Shows the message of a failed request as a short toast through the application context, not this
 * activity.
 */
package com.jalvanor.teacher.activity;

import com.jalvanor.teacher.base.BaseActivity;
import com.jalvanor.teacher.rxhttp.ErrorInfo;
import com.jalvanor.teacher.util.ToastUtil;

public class WrongTopicDetailActivity extends BaseActivity {

    public void onGetDetailDataError(ErrorInfo it) throws Exception {
        ToastUtil.showToast(it.getErrorMsg());
    }
}
