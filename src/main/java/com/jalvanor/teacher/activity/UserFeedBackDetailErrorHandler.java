/*
 * Hands the feedback-detail error to the held UserFeedBackActivity's onDetalFeedBackError and lets
 * any throwable escape unwrapped. The accept overloads defer to OnErrorDefaults along with this
 * handler.
 */
package com.jalvanor.teacher.activity;

import com.jalvanor.teacher.rxhttp.ErrorInfo;
import com.jalvanor.teacher.rxhttp.OnError;
import com.jalvanor.teacher.rxhttp.OnErrorDefaults;

public final class UserFeedBackDetailErrorHandler implements OnError {
    /**
     * Set in the constructor and never changed, so one activity receives every error.
     */
    private final UserFeedBackActivity activity;

    public UserFeedBackDetailErrorHandler(UserFeedBackActivity activity) {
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
            this.activity.onDetalFeedBackError(it);
        } catch (Throwable thrown) {
            // Because rethrow always throws, its result is unused. The throw keyword only ends
            // this path for the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
