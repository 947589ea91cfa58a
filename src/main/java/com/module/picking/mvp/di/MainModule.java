/*
 * Dagger module for the main screen: it exposes the view passed to its constructor and binds the
 * contract Model to MainModel, both activity-scoped.
 */
package com.module.picking.mvp.di;

import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.contract.MainContract;
import com.module.picking.mvp.model.MainModel;

import dagger.Module;
import dagger.Provides;

@Module
public final class MainModule {

    private MainContract.MainView view;

    /**
     * The stored view is what provideView returns on every call.
     */
    public MainModule(MainContract.MainView view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    public final MainContract.MainView provideView() {
        return this.view;
    }

    @Provides
    @ActivityScope
    public final MainContract.Model provideModel(MainModel model) {
        return model;
    }
}
