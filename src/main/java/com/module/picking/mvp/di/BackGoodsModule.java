/*
 * Dagger module that puts the back-goods view given to its constructor into the activity-scoped
 * graph and binds the contract Model to BackGoodsModel.
 */
package com.module.picking.mvp.di;

import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.contract.BackGoodsContract;
import com.module.picking.mvp.model.BackGoodsModel;

import dagger.Module;
import dagger.Provides;

@Module
public final class BackGoodsModule {
    private BackGoodsContract.BackGoodsView view;

    public BackGoodsModule(BackGoodsContract.BackGoodsView view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    public final BackGoodsContract.BackGoodsView provideView() {
        return this.view;
    }

    @Provides
    @ActivityScope
    public final BackGoodsContract.Model provideModel(BackGoodsModel model) {
        return model;
    }
}
