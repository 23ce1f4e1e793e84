/*
 * Lets a subscriber react only when an RxJava stream completes. By default subscription, items and
 * errors are all ignored, so a failing stream never reaches onComplete.
 */
package lib.common.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that only reacts to completion.
 */
public abstract class CompleteObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public abstract void onComplete();
}
