/*
 * Routes the sure-transfer error to the static TranFerClassActivity.onSureTranferError and
 * rethrows anything it raises without wrapping. Both accept overloads hand their input to
 * OnErrorDefaults with this handler.
 */
package com.jalvanor.teacher.activity;

import com.jalvanor.teacher.rxhttp.ErrorInfo;
import com.jalvanor.teacher.rxhttp.OnError;
import com.jalvanor.teacher.rxhttp.OnErrorDefaults;

public final class TranFerClassSureTranferErrorHandler implements OnError {
    /**
     * A single shared instance is enough because the handler has no fields and calls only a static
     * method.
     */
    public static final TranFerClassSureTranferErrorHandler INSTANCE = new TranFerClassSureTranferErrorHandler();

    private TranFerClassSureTranferErrorHandler() {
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
            TranFerClassActivity.onSureTranferError(it);
        } catch (Throwable thrown) {
            // T is inferred as RuntimeException, so a checked exception from the callback needs no
            // declaration on onError.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
