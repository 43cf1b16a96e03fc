/*
 * Wraps a Throwable by keeping only its message, which the activities' error handlers show as a
 * toast.
 */
package com.jalvanor.teacher.rxhttp;

/**
 * 请求失败的信息：后台拒绝时为后台给的原因，否则为异常的信息
 */
public class ErrorInfo {

    private final String errorMsg;

    public ErrorInfo(Throwable throwable) {
        errorMsg = throwable.getMessage();
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
