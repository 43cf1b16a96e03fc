/*
 * Holds OnError's shared accept body: it casts the value to Throwable and passes it on as
 * ErrorInfo.
 */
package com.jalvanor.teacher.rxhttp;

/**
 * OnError的默认方法
 */
public final class OnErrorDefaults {

    private OnErrorDefaults() {
    }

    public static void accept(OnError onError, Object throwable) throws Exception {
        onError.onError(new ErrorInfo((Throwable) throwable));
    }
}
