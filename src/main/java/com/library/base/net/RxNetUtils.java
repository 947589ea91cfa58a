package com.library.base.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers of the endpoint calls: the call runs on the IO scheduler and is observed on the
 * main thread.
 */
public final class RxNetUtils {

    private RxNetUtils() {
    }

    /**
     * Threads plus unwrapping: emits the envelope's data when code is 0, else fails with the
     * envelope's msg. A success without data emits the msg (or "") instead, since RxJava carries no
     * null and the listeners of such calls only need the signal.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<HttpResult<T>, T> ioMainMap() {
        return upstream -> upstream
                .map(result -> {
                    if (result.getCode() != 0) {
                        throw new RuntimeException(result.getMsg());
                    }
                    T data = result.getData();
                    if (data == null) {
                        return (T) (result.getMsg() != null ? result.getMsg() : "");
                    }
                    return data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Threads only; the envelope is kept.
     */
    public static <T> ObservableTransformer<T, T> ioMain() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
