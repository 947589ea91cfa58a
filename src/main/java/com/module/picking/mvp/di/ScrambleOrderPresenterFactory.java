/*
 * Builds the scramble-order presenter on request. Each get() takes a model and a view from their
 * providers and passes both to ScrambleOrderModule.providePresenter, which returns the presenter
 * stored in the fragment's ViewModel store or one it builds. Nothing is cached here, and a null
 * result is rejected.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.ScrambleOrderContract;
import com.module.picking.mvp.presenter.ScrambleOrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScrambleOrderPresenterFactory implements
    Factory<ScrambleOrderPresenter> {
  private final ScrambleOrderModule module;

  /**
   * Supplies the contract model handed to a newly built presenter.
   */
  private final Provider<ScrambleOrderContract.Model> modelProvider;

  /**
   * Supplies the view that is cast to BaseFragment to reach the ViewModel store, so it must be
   * such a fragment.
   */
  private final Provider<ScrambleOrderContract.ScrambleOrderView> viewProvider;

  public ScrambleOrderPresenterFactory(ScrambleOrderModule module,
      Provider<ScrambleOrderContract.Model> modelProvider,
      Provider<ScrambleOrderContract.ScrambleOrderView> viewProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  public static ScrambleOrderPresenterFactory create(ScrambleOrderModule module,
      Provider<ScrambleOrderContract.Model> modelProvider,
      Provider<ScrambleOrderContract.ScrambleOrderView> viewProvider) {
    return new ScrambleOrderPresenterFactory(module, modelProvider, viewProvider);
  }

  public static ScrambleOrderPresenter proxyProvidePresenter(ScrambleOrderModule instance,
      ScrambleOrderContract.Model model, ScrambleOrderContract.ScrambleOrderView view) {
    // Throws NullPointerException with this message if providePresenter returns null.
    return Preconditions.checkNotNull(instance.providePresenter(model, view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ScrambleOrderPresenter providePresenter() {
    // The model provider is queried before the view provider, matching the model-then-view
    // parameter order of providePresenter.
    return proxyProvidePresenter(module, modelProvider.get(), viewProvider.get());
  }

  @Override
  public ScrambleOrderPresenter get() {
    return providePresenter();
  }
}
