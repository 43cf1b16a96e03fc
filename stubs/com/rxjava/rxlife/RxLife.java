// Stand-in for the RxLife library, which no registry serves: results come on the main thread
// and are dropped once the activity is destroyed.
package com.rxjava.rxlife;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        return upstream -> new ObservableLife<>(upstream.observeOn(Schedulers.from(main::post)), activity);
    }

    public static final class ObservableLife<T> {
        private final Observable<T> upstream;
        private final Activity activity;

        ObservableLife(Observable<T> upstream, Activity activity) {
            this.upstream = upstream;
            this.activity = activity;
        }

        public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            return upstream.subscribe(t -> {
                if (!activity.isDestroyed()) onNext.accept(t);
            }, e -> {
                if (!activity.isDestroyed()) onError.accept(e);
            });
        }
    }
}
