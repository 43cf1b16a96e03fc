/*
 * Shows the message of a failed request as a short toast; it uses the application context, so it
 * works without this activity's views.
 */
package com.jalvanor.teacher.activity;

import com.jalvanor.teacher.base.BaseActivity;
import com.jalvanor.teacher.rxhttp.ErrorInfo;
import com.jalvanor.teacher.util.ToastUtil;

public class LookSimulationAnswerActivity extends BaseActivity {

    public void onGetDownLoadListError(ErrorInfo it) throws Exception {
        ToastUtil.showToast(it.getErrorMsg());
    }
}
