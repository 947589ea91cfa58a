package com.library.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

/**
 * Base of the dialogs. The content ({@link #getLayoutView()} if it gives one, else
 * {@link #getLayoutRes()}) is set and {@link #initData()} runs once, when the dialog is first
 * created by show(), so setters called between the constructor and show() take effect.
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layoutView = getLayoutView();
        if (layoutView != null) {
            setContentView(layoutView);
        } else {
            setContentView(getLayoutRes());
        }
        initData();
    }

    /**
     * Content built by the dialog itself (e.g. through data binding); null = use getLayoutRes().
     */
    protected View getLayoutView() {
        return null;
    }

    protected int getLayoutRes() {
        return 0;
    }

    protected abstract void initData();

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
