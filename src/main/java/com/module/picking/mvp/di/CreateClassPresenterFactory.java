/*
 * Dagger factory for CreateClassPresenter. Each get() call asks the view provider and then the
 * model provider for an instance, and hands both to the module's providePresenter. A null
 * presenter from the module becomes a NullPointerException instead of being returned. Any reuse of
 * instances across calls depends on the providers passed in, not on this class.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.CreateClassContract;
import com.module.picking.mvp.presenter.CreateClassPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateClassPresenterFactory implements Factory<CreateClassPresenter> {
  private final CreateClassModule module;

  private final Provider<CreateClassContract.CreateClassView> viewProvider;

  private final Provider<CreateClassContract.Model> modelProvider;

  public CreateClassPresenterFactory(CreateClassModule module,
      Provider<CreateClassContract.CreateClassView> viewProvider,
      Provider<CreateClassContract.Model> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static CreateClassPresenterFactory create(CreateClassModule module,
      Provider<CreateClassContract.CreateClassView> viewProvider,
      Provider<CreateClassContract.Model> modelProvider) {
    return new CreateClassPresenterFactory(module, viewProvider, modelProvider);
  }

  /**
   * Static entry point so component code can run the provision without holding a factory; the
   * arguments are passed through in view, model order.
   */
  public static CreateClassPresenter providePresenter(CreateClassModule instance,
      CreateClassContract.CreateClassView view, CreateClassContract.Model model) {
    return Preconditions.checkNotNull(instance.providePresenter(view, model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreateClassPresenter get() {
    // Both providers are queried on every call, so unscoped providers yield fresh dependencies
    // each time.
    return providePresenter(module, viewProvider.get(), modelProvider.get());
  }
}
