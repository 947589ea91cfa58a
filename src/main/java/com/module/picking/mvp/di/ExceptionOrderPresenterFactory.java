/*
 * Dagger factory for ExceptionOrderPresenter. get() pulls the ExceptionOrderView and the contract
 * model from their providers and passes them to ExceptionOrderModule.providePresenter. That module
 * method resolves the presenter through the fragment's ViewModel store, so repeated get() calls on
 * one fragment can return a presenter already stored there. A null from the module becomes a
 * NullPointerException.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.ExceptionOrderContract;
import com.module.picking.mvp.presenter.ExceptionOrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExceptionOrderPresenterFactory implements Factory<ExceptionOrderPresenter> {
  private final ExceptionOrderModule module;

  private final Provider<ExceptionOrderContract.ExceptionOrderView> viewProvider;

  private final Provider<ExceptionOrderContract.Model> modelProvider;

  public ExceptionOrderPresenterFactory(ExceptionOrderModule module,
      Provider<ExceptionOrderContract.ExceptionOrderView> viewProvider,
      Provider<ExceptionOrderContract.Model> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static ExceptionOrderPresenterFactory create(ExceptionOrderModule module,
      Provider<ExceptionOrderContract.ExceptionOrderView> viewProvider,
      Provider<ExceptionOrderContract.Model> modelProvider) {
    return new ExceptionOrderPresenterFactory(module, viewProvider, modelProvider);
  }

  public static ExceptionOrderPresenter providePresenter(ExceptionOrderModule instance,
      ExceptionOrderContract.ExceptionOrderView view, ExceptionOrderContract.Model model) {
    return Preconditions.checkNotNull(instance.providePresenter(view, model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExceptionOrderPresenter get() {
    // The view provider is called before the model provider. The view must be a BaseFragment for
    // the module's cast to succeed.
    return providePresenter(module, viewProvider.get(), modelProvider.get());
  }
}
