/*
 * Provides ReplaceGoodsActivity with its presenter. The Builder demands a ReplaceGoodsModule and a
 * BaseComponent. initialize sets up the contract view first, then the API service, the concrete
 * ReplaceGoodsModel and the contract Model, and finally the presenter from the module, view and
 * model. The view being first is harmless because it depends on neither the API service nor the
 * model; what matters is that each provider is assigned before any factory that takes it. Each
 * binding except the API service is cached per component instance by DoubleCheck.
 */
package com.module.picking.mvp.component;

import com.library.base.base.BaseDaggerActivity_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.module.picking.mvp.contract.ReplaceGoodsContract;
import com.module.picking.mvp.di.ReplaceGoodsModelFactory;
import com.module.picking.mvp.di.ReplaceGoodsModule;
import com.module.picking.mvp.di.ReplaceGoodsPresenterFactory;
import com.module.picking.mvp.di.ReplaceGoodsViewFactory;
import com.module.picking.mvp.model.ReplaceGoodsModel;
import com.module.picking.mvp.presenter.ReplaceGoodsPresenter;
import com.module.picking.mvp.ui.activity.ReplaceGoodsActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerReplaceGoodsComponent implements ReplaceGoodsActivityComponent {
  private Provider<ReplaceGoodsContract.ReplaceGoodsView> replaceGoodsContractViewProvider;

  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<ReplaceGoodsModel> replaceGoodsModelProvider;

  private Provider<ReplaceGoodsContract.Model> replaceGoodsContractModelProvider;

  private Provider<ReplaceGoodsPresenter> replaceGoodsPresenterProvider;

  private DaggerReplaceGoodsComponent(
      ReplaceGoodsModule replaceGoodsModuleParam, BaseComponent baseComponentParam) {

    initialize(replaceGoodsModuleParam, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ReplaceGoodsModule replaceGoodsModuleParam, final BaseComponent baseComponentParam) {

    // Needs only the module, so it can precede the model chain.
    this.replaceGoodsContractViewProvider =
        DoubleCheck.provider(ReplaceGoodsViewFactory.create(replaceGoodsModuleParam));

    this.pickingApiServiceProvider =
        new PickingApiServiceProvider(baseComponentParam);

    // The fully qualified name separates this model factory from the imported di
    // ReplaceGoodsModelFactory with the same simple name.
    this.replaceGoodsModelProvider =
        DoubleCheck.provider(com.module.picking.mvp.model.ReplaceGoodsModelFactory.create(pickingApiServiceProvider));

    this.replaceGoodsContractModelProvider =
        DoubleCheck.provider(
            ReplaceGoodsModelFactory.create(
                replaceGoodsModuleParam, replaceGoodsModelProvider));

    // Takes the module plus the view and model providers in that order; both providers are already
    // assigned above.
    this.replaceGoodsPresenterProvider =
        DoubleCheck.provider(
            ReplaceGoodsPresenterFactory.create(
                replaceGoodsModuleParam,
                replaceGoodsContractViewProvider,
                replaceGoodsContractModelProvider));
  }

  private ReplaceGoodsActivity injectReplaceGoodsActivity(ReplaceGoodsActivity instance) {
    // The presenter is built on this first get() and reused by any later inject on the same
    // component.
    BaseDaggerActivity_MembersInjector.injectMPresenter(
        instance, replaceGoodsPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ReplaceGoodsActivity activity) {
    injectReplaceGoodsActivity(activity);
  }

  public static final class Builder {
    private ReplaceGoodsModule replaceGoodsModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    /**
     * A null module is refused with NullPointerException; a repeat call overwrites the earlier
     * one.
     */
    public Builder replaceGoodsModule(ReplaceGoodsModule module) {
      this.replaceGoodsModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException naming the class if replaceGoodsModule or baseComponent is
     * still unset.
     */
    public ReplaceGoodsActivityComponent build() {
      Preconditions.checkBuilderRequirement(replaceGoodsModule, ReplaceGoodsModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerReplaceGoodsComponent(replaceGoodsModule, baseComponent);
    }
  }

  private static class PickingApiServiceProvider implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    PickingApiServiceProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public PickingApiService get() {
      // Forwards to the base component on every call and converts a null result into a
      // NullPointerException.
      return Preconditions.checkNotNull(
          baseComponent.pickingApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
