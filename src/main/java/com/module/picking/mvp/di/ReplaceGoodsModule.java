/*
 * Holds the replace-goods view given at construction. It exposes that view, the model as its
 * contract type, and a presenter obtained from the activity's ViewModel store using both.
 */
package com.module.picking.mvp.di;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.library.base.base.ViewModelFactory;
import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.contract.ReplaceGoodsContract;
import com.module.picking.mvp.model.ReplaceGoodsModel;
import com.module.picking.mvp.presenter.ReplaceGoodsPresenter;

/**
 * 可改替货品
 */
public final class ReplaceGoodsModule {

    /**
     * Set only by the constructor; getView returns it unchanged, including null.
     */
    private ReplaceGoodsContract.ReplaceGoodsView view;

    public ReplaceGoodsModule(ReplaceGoodsContract.ReplaceGoodsView view) {
        this.view = view;
    }

    @ActivityScope
    public final ReplaceGoodsContract.Model provideModel(ReplaceGoodsModel model) {
        // Returns the same object it receives, only widened to the contract interface.
        return model;
    }

    @ActivityScope
    public final ReplaceGoodsContract.ReplaceGoodsView getView() {
        return view;
    }

    @ActivityScope
    public final ReplaceGoodsPresenter providePresenter(ReplaceGoodsContract.ReplaceGoodsView view, ReplaceGoodsContract.Model model) {
        // The view must be a FragmentActivity or the cast fails with ClassCastException. A new
        // presenter is built with the view first and the model second, but an instance already
        // stored for the activity takes precedence.
        return ViewModelProviders.of((FragmentActivity) view, new ViewModelFactory(new ReplaceGoodsPresenter(view, model)))
                .get(ReplaceGoodsPresenter.class);
    }
}
