/*
 * Dagger module for the lite wait-pick screen: it exposes the view given to its constructor and
 * binds the contract Model to LiteWaitPickModel, both marked fragment-scoped.
 */
package com.module.picking.mvp.di;

import com.library.base.di.scope.FragmentScope;
import com.module.picking.mvp.contract.LiteWaitPickContract;
import com.module.picking.mvp.model.LiteWaitPickModel;

import dagger.Module;
import dagger.Provides;

@Module
public final class LiteWaitPickModule {
    private LiteWaitPickContract.LiteWaitPickView view;

    public LiteWaitPickModule(LiteWaitPickContract.LiteWaitPickView view) {
        this.view = view;
    }

    @Provides
    @FragmentScope
    public final LiteWaitPickContract.LiteWaitPickView provideView() {
        return this.view;
    }

    @Provides
    @FragmentScope
    public final LiteWaitPickContract.Model provideModel(LiteWaitPickModel model) {
        return model;
    }

}
