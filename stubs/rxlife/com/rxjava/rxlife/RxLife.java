// Stand-in for RxLife (com.rxjava.rxlife.RxLife): delivers an Observable's events on the main
// thread and disposes the subscription when its LifecycleOwner is destroyed.
package com.rxjava.rxlife;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RxLife {

    private RxLife() {
    }

    /**
     * The converter here yields a plain Observable, whereas RxLife's toMain converter yields an
     * ObservableLife that the caller subscribes to directly.
     */
    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        return upstream -> new Observable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                upstream.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LifeObserver<>(observer, owner.getLifecycle()));
            }
        };
    }

    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(action);
        }
    }

    private static final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {
        private final Observer<? super T> downstream;
        private final Lifecycle lifecycle;
        private Disposable upstream;
        private volatile boolean disposed;

        LifeObserver(Observer<? super T> downstream, Lifecycle lifecycle) {
            this.downstream = downstream;
            this.lifecycle = lifecycle;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            downstream.onSubscribe(this);
            onMain(() -> {
                if (disposed) {
                    return;
                }
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    dispose();
                } else {
                    lifecycle.addObserver(this);
                }
            });
        }

        @Override
        public void onNext(T t) {
            if (!disposed) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!disposed) {
                lifecycle.removeObserver(this);
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!disposed) {
                lifecycle.removeObserver(this);
                downstream.onComplete();
            }
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                upstream.dispose();
                onMain(() -> lifecycle.removeObserver(this));
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
