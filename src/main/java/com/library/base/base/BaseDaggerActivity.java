package com.library.base.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import com.library.base.di.component.BaseComponent;

import java.util.HashMap;

/**
 * Base of the screens built with a Dagger component. onCreate hands the application's BaseComponent
 * to {@link #setupActivityComponent} (which injects {@link #mPresenter}), sets the content view
 * ({@link #getLayoutView()} if it gives one, else {@link #getLayoutRes()}), adds the presenter to
 * this screen's lifecycle and then runs {@link #initData()}. It also declares the view cache
 * (_$_findCachedViewById) that the screens override.
 */
public abstract class BaseDaggerActivity<P> extends AppCompatActivity implements IView {

    protected P mPresenter;

    private HashMap<Integer, View> findViewCache;

    public P getMPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (setFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setupActivityComponent(((BaseApplication) getApplication()).getBaseComponent());
        View layoutView = getLayoutView();
        if (layoutView != null) {
            setContentView(layoutView);
        } else {
            setContentView(getLayoutRes());
        }
        if (mPresenter instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) mPresenter);
        }
        initData();
    }

    /**
     * Layout of the screen, used when {@link #getLayoutView()} gives none.
     */
    protected int getLayoutRes() {
        return 0;
    }

    /**
     * Content view built by the screen itself (e.g. through data binding); null = use getLayoutRes().
     */
    protected View getLayoutView() {
        return null;
    }

    /**
     * True (the default) hides the status bar.
     */
    protected boolean setFullScreen() {
        return true;
    }

    protected abstract void initData();

    protected abstract void setupActivityComponent(BaseComponent baseComponent);

    public View _$_findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public FragmentActivity getViewActivity() {
        return this;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
