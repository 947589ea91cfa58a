package com.library.base.net;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Result listener of a {@link ProgressSubscriber}. onError shows the error message as a toast
 * unless overridden.
 */
public abstract class AbstractListener<T> {

    public abstract void onNext(T t);

    public void onError(Throwable e) {
        Toast.makeText(Utils.getApp(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
