/*
 * Forwards the title-info error to the held LookHomeWorkDetailActivity's onGetTitleInfoError,
 * letting any throwable from it escape as-is. The accept overloads hand their input to
 * OnErrorDefaults along with this handler.
 */
package com.jalvanor.teacher.activity;

import com.jalvanor.teacher.rxhttp.ErrorInfo;
import com.jalvanor.teacher.rxhttp.OnError;
import com.jalvanor.teacher.rxhttp.OnErrorDefaults;

public final class LookHomeWorkDetailTitleErrorHandler implements OnError {
    /**
     * Final, so the callback target cannot change after construction.
     */
    private final LookHomeWorkDetailActivity activity;

    public LookHomeWorkDetailTitleErrorHandler(LookHomeWorkDetailActivity activity) {
        this.activity = activity;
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
            this.activity.onGetTitleInfoError(it);
        } catch (Throwable thrown) {
            // The returned value is never reached, since rethrow throws. The throw keyword only
            // marks this path as finished for the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
