package com.library.base.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.library.base.di.component.BaseComponent;
import com.library.base.di.component.BaseComponentImpl;

/**
 * The application: keeps the application context for static use and the BaseComponent (Retrofit
 * client and PickingApiService) that the Dagger base screens hand to their components.
 */
public class BaseApplication extends Application {

    private static Context context;

    private BaseComponent baseComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
        baseComponent = new BaseComponentImpl(this);
    }

    public static Context getContext() {
        return context;
    }

    public BaseComponent getBaseComponent() {
        return baseComponent;
    }
}
