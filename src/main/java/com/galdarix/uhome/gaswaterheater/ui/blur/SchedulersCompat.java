/*
 * Provides a reusable compose() step for RxJava 1 streams that moves delivery of items to the
 * Android main thread. It does not change where upstream work runs.
 */
package com.galdarix.uhome.gaswaterheater.ui.blur;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SchedulersCompat {

    /** Delivers the items on the main thread. */
    public static <T> Observable.Transformer<T, T> observeOnMainThread() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
