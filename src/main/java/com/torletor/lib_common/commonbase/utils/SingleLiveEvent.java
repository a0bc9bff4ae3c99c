/*
 * Extends MutableLiveData so that one set value reaches at most one observer callback. setValue
 * raises the shared pending flag before dispatching. Each observer registered through observe is
 * wrapped so that it forwards only if it can atomically clear that flag. The first active wrapper
 * to see the value therefore consumes it, and the other wrappers skip it.
 */
package com.torletor.lib_common.commonbase.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import unnamed.Logger4;
import kotlin.Unit;

/**
 * 为了解决LiveData收到数据变化通知后存在重复发送的情况
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    public static final String TAG = "SingleLiveEvent";
    public static final Companion Companion = new Companion();
    /**
     * True from setValue until one wrapped observer delivers the value. The one-argument
     * constructor passes its value straight to super without raising this flag, so that initial
     * value is never delivered.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);


    public SingleLiveEvent(T value) {
        super(value);
    }

    public SingleLiveEvent() {
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        if (this.hasActiveObservers()) {
            Logger4.log(TAG, "注册了多个观察员，但只有一名观察员会收到更改通知");
        }
        Function1<? super T, Unit> dispatch = t -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
            return Unit.INSTANCE;
        };
        super.observe(owner, new FunctionObserver<>(dispatch));
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    /**
     * 清理值
     */
    public void clear() {
        // Goes through setValue, so the null is itself delivered to one observer.
        this.setValue(null);
    }

    public static final class Companion {
    }
}
