/*
 * Sends the sure-complete error to the static CompleteClassActivity.onSureCompleteError and lets
 * anything it throws escape unwrapped. Both accept overloads pass their input and this handler on
 * to OnErrorDefaults.
 */
package com.jalvanor.teacher.activity;

import com.jalvanor.teacher.rxhttp.ErrorInfo;
import com.jalvanor.teacher.rxhttp.OnError;
import com.jalvanor.teacher.rxhttp.OnErrorDefaults;

public final class CompleteClassSureCompleteErrorHandler implements OnError {
    /**
     * A single shared instance is enough because the handler keeps no state and calls a static
     * method.
     */
    public static final CompleteClassSureCompleteErrorHandler INSTANCE = new CompleteClassSureCompleteErrorHandler();

    private CompleteClassSureCompleteErrorHandler() {
    }

    @Override
    public void accept(Throwable t) throws Exception {
        OnErrorDefaults.accept(this, t);
    }

    @Override
    public void accept(Object obj) throws Exception {
        OnErrorDefaults.accept(this, obj);
    }

    @Override
    public final void onError(ErrorInfo it) {
        try {
            CompleteClassActivity.onSureCompleteError(it);
        } catch (Throwable thrown) {
            // rethrow always throws. Writing "throw" in front of it only tells the compiler that
            // this branch ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
