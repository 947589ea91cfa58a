package com.library.base.net;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Result listener of a {@link ProgressSubscriber}. onError shows the error message as a toast
 * unless overridden.
 */
public abstract class AbstractListener<T> {

    public abstract void onNext(T t);

    public void onError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }
}
