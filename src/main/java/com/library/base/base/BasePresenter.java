package com.library.base.base;

import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.Utils;

/**
 * Base of the presenters. A ViewModel (the modules keep it in the screen's ViewModelStore) and a
 * LifecycleObserver (the Dagger base screens add it to their lifecycle). Model and view are set by
 * this constructor, so subclass property initializers can already use them.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> extends ViewModel implements LifecycleObserver {

    public M mModel;

    public V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    public V getMRootView() {
        return mRootView;
    }

    public void showToast(String message) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }
}
