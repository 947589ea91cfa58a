/*
 * Builds the replace-goods presenter on request. Each get() takes a view and a model from their
 * providers and passes both to ReplaceGoodsModule.providePresenter, which obtains the presenter
 * through the activity's ViewModel store. Nothing is cached here, and a null result is rejected.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.ReplaceGoodsContract;
import com.module.picking.mvp.presenter.ReplaceGoodsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReplaceGoodsPresenterFactory implements Factory<ReplaceGoodsPresenter> {
  private final ReplaceGoodsModule module;

  /**
   * Supplies the view that is both the presenter's view and the activity used to reach the
   * ViewModel store.
   */
  private final Provider<ReplaceGoodsContract.ReplaceGoodsView> viewProvider;

  /**
   * Supplies the contract model handed to a newly built presenter.
   */
  private final Provider<ReplaceGoodsContract.Model> modelProvider;

  public ReplaceGoodsPresenterFactory(ReplaceGoodsModule module,
      Provider<ReplaceGoodsContract.ReplaceGoodsView> viewProvider,
      Provider<ReplaceGoodsContract.Model> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static ReplaceGoodsPresenterFactory create(ReplaceGoodsModule module,
      Provider<ReplaceGoodsContract.ReplaceGoodsView> viewProvider,
      Provider<ReplaceGoodsContract.Model> modelProvider) {
    return new ReplaceGoodsPresenterFactory(module, viewProvider, modelProvider);
  }

  public static ReplaceGoodsPresenter proxyProvidePresenter(ReplaceGoodsModule instance,
      ReplaceGoodsContract.ReplaceGoodsView view, ReplaceGoodsContract.Model model) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(view, model), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ReplaceGoodsPresenter providePresenter() {
    // Java evaluates arguments left to right, so the view provider is queried before the model
    // provider on each call.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  @Override
  public ReplaceGoodsPresenter get() {
    return providePresenter();
  }
}
