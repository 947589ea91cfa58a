package com.library.base.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.library.base.di.component.BaseComponent;
import com.library.base.di.component.BaseComponentImpl;
import com.library.base.net.event.LoginFailEvent;
import com.module.module_public.app.AppConfig;
import com.module.module_public.mvp.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The application: keeps the application context for static use and the BaseComponent (Retrofit
 * client and PickingApiService) that the Dagger base screens hand to their components. It takes
 * LoginFailEvent for the whole app: an expired login signs the clerk out to the sign-in screen.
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
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /** 登录失效：清除登录信息，以登录页替换所有页面 */
    @Subscribe
    public void onLoginFail(LoginFailEvent event) {
        AppConfig.INSTANCE.clearAllInfo();
        startActivity(new Intent(this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static Context getContext() {
        return context;
    }

    public BaseComponent getBaseComponent() {
        return baseComponent;
    }
}
