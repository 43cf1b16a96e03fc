package com.jalvanor.teacher.rxhttp;

/**
 * OnError的默认方法
 */
public final class OnError$_CC {

    private OnError$_CC() {
    }

    public static void $default$accept(OnError onError, Object throwable) throws Exception {
        onError.onError(new ErrorInfo((Throwable) throwable));
    }
}
