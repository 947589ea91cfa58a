package com.library.base.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.library.base.di.component.BaseComponent;

/**
 * Base of the fragments built with a Dagger component: onCreate hands the application's
 * BaseComponent to {@link #setupFragmentComponent} (which injects {@link #mPresenter}) and adds the
 * presenter to this fragment's lifecycle; the view and initData follow as in BaseFragment.
 */
public abstract class BaseDaggerFragment<P> extends BaseFragment {

    protected P mPresenter;

    public P getMPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(((BaseApplication) requireActivity().getApplication()).getBaseComponent());
        if (mPresenter instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) mPresenter);
        }
    }

    protected abstract void setupFragmentComponent(BaseComponent baseComponent);
}
