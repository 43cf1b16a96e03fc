/*
 * Lets a lambda taking ErrorInfo be used where RxJava expects a raw Consumer; the accept defaults
 * wrap whatever value arrives into ErrorInfo through OnErrorDefaults.
 */
package com.jalvanor.teacher.rxhttp;

import io.reactivex.functions.Consumer;

/**
 * 请求失败的回调，把Throwable包装成ErrorInfo
 */
@SuppressWarnings("rawtypes")
public interface OnError extends Consumer {

    default void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    @Override
    default void accept(Object o) throws Exception {
        OnErrorDefaults.accept(this, o);
    }

    void onError(ErrorInfo errorInfo) throws Exception;
}
