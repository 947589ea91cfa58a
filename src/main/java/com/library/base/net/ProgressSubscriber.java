/*
 * Relays an RxJava call to an AbstractListener. onSubscribe may open a modal progress dialog. Each
 * item goes to the listener, and onError or onComplete closes the dialog, with onError then
 * passing the error on.
 */
package com.library.base.net;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an endpoint call that passes the result and the error to its listener. With a
 * context and showProgress true it shows a progress dialog while the call runs.
 */
public class ProgressSubscriber<T> implements Observer<T> {

    private final AbstractListener<T> listener;

    private final Context context;

    private final boolean showProgress;

    /**
     * Set only in onSubscribe and cleared on dismiss, so a later terminal event finds null and
     * does nothing.
     */
    private ProgressDialog progressDialog;

    public ProgressSubscriber(AbstractListener<T> listener) {
        // Without a context no dialog is ever shown.
        this(null, false, listener);
    }

    public ProgressSubscriber(Context context, AbstractListener<T> listener) {
        this(context, true, listener);
    }

    public ProgressSubscriber(Context context, boolean showProgress, AbstractListener<T> listener) {
        this.context = context;
        this.showProgress = showProgress;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showProgress && context != null) {
            progressDialog = new ProgressDialog(context);
            // Not cancellable by the user; it closes only on onError or onComplete.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // The dialog stays up across items.
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // Closed before the listener runs, so the dialog goes away even if the listener throws.
        dismissProgress();
        listener.onError(e);
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
