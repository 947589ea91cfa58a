/*
 * Wires BackGoodsActivity through a chain of lazily created, cached providers. The parent
 * BaseComponent's API service feeds the concrete BackGoodsModel, the module's factory exposes that
 * as the contract Model, and that Model plus the module's view yield the presenter. Callers get an
 * instance only through builder(), which demands both the module and the BaseComponent. Building
 * the component creates nothing; the first inject call triggers the chain, and each
 * DoubleCheck-wrapped object is then reused for the life of this component instance.
 */
package com.module.picking.mvp.component;

import com.library.base.base.BaseDaggerActivity_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.module.picking.mvp.contract.BackGoodsContract;
import com.module.picking.mvp.di.BackGoodsModule;
import com.module.picking.mvp.di.BackGoodsViewFactory;
import com.module.picking.mvp.model.BackGoodsModel;
import com.module.picking.mvp.model.BackGoodsModelFactory;
import com.module.picking.mvp.presenter.BackGoodsPresenter;
import com.module.picking.mvp.presenter.BackGoodsPresenterFactory;
import com.module.picking.mvp.ui.activity.BackGoodsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerBackGoodsComponent implements BackGoodsComponent {
  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<BackGoodsModel> backGoodsModelProvider;

  private Provider<BackGoodsContract.Model> modelProvider;

  private Provider<BackGoodsContract.BackGoodsView> viewProvider;

  private Provider<BackGoodsPresenter> presenterProvider;

  private DaggerBackGoodsComponent(BackGoodsModule module, BaseComponent baseComponentParam) {
    initialize(module, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory captures the provider field's current value, so
   * a provider must be assigned before it is passed on, or the factory would hold null.
   */
  private void initialize(final BackGoodsModule module, final BaseComponent baseComponentParam) {

    // Not cached itself, but its only reader is the cached model provider below, so the service is
    // fetched at most once per component.
    this.pickingApiServiceProvider =
        new com_library_base_di_component_BaseComponent_pickingApiService(baseComponentParam);

    this.backGoodsModelProvider =
        DoubleCheck.provider(BackGoodsModelFactory.create(pickingApiServiceProvider));

    this.modelProvider =
        DoubleCheck.provider(com.module.picking.mvp.di.BackGoodsModelFactory.create(module, backGoodsModelProvider));

    this.viewProvider = DoubleCheck.provider(BackGoodsViewFactory.create(module));

    this.presenterProvider =
        DoubleCheck.provider(BackGoodsPresenterFactory.create(modelProvider, viewProvider));
  }

  private BackGoodsActivity injectBackGoodsActivity(BackGoodsActivity instance) {
    // The presenter is cached, so injecting a second activity with the same component instance
    // hands it the same presenter object.
    BaseDaggerActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(BackGoodsActivity activity) {
    injectBackGoodsActivity(activity);
  }

  public static final class Builder {
    private BackGoodsModule module;

    private BaseComponent baseComponent;

    private Builder() {}

    public BackGoodsComponent build() {
      // Throws IllegalStateException if either setter was never called; the setters have already
      // rejected null.
      Preconditions.checkBuilderRequirement(module, BackGoodsModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerBackGoodsComponent(module, baseComponent);
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder backGoodsModule(BackGoodsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static class com_library_base_di_component_BaseComponent_pickingApiService
      implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    com_library_base_di_component_BaseComponent_pickingApiService(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    public PickingApiService getPickingApiService() {
      // A null service from the parent component fails here with a NullPointerException carrying
      // this message, before it can reach the model.
      return Preconditions.checkNotNull(
          baseComponent.pickingApiService(),
          "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PickingApiService get() {
      return getPickingApiService();
    }
  }
}
