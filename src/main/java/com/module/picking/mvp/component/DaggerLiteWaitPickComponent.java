/*
 * Wires LiteWaitPickFragment with its presenter only. The parent BaseComponent's API service
 * builds LiteWaitPickModel, the module exposes it as the contract Model, and the module's view
 * joins it to form LiteWaitPickPresenter. builder() must receive both the module and the
 * BaseComponent; the component then creates each cached object on the first inject call and reuses
 * it for later injections through the same instance.
 */
package com.module.picking.mvp.component;

import com.library.base.base.BaseDaggerFragment_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.module.picking.mvp.contract.LiteWaitPickContract;
import com.module.picking.mvp.di.LiteWaitPickModule;
import com.module.picking.mvp.di.LiteWaitPickViewFactory;
import com.module.picking.mvp.model.LiteWaitPickModel;
import com.module.picking.mvp.model.LiteWaitPickModelFactory;
import com.module.picking.mvp.presenter.LiteWaitPickPresenter;
import com.module.picking.mvp.presenter.LiteWaitPickPresenterFactory;
import com.module.picking.mvp.ui.fragment.lite.LiteWaitPickFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerLiteWaitPickComponent implements LiteWaitPickComponent {
  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<LiteWaitPickModel> liteWaitPickModelProvider;

  private Provider<LiteWaitPickContract.Model> modelProvider;

  private Provider<LiteWaitPickContract.LiteWaitPickView> viewProvider;

  private Provider<LiteWaitPickPresenter> presenterProvider;

  /**
   * Private, so instances come only from Builder.build() after both checks pass.
   */
  private DaggerLiteWaitPickComponent(
      LiteWaitPickModule module, BaseComponent baseComponentParam) {
    initialize(module, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run in dependency order because each factory keeps the provider it receives.
   * Moving one below its user would pass null into that factory.
   */
  private void initialize(final LiteWaitPickModule module, final BaseComponent baseComponentParam) {

    this.pickingApiServiceProvider =
        new com_library_base_di_component_BaseComponent_pickingApiService(baseComponentParam);

    // Cached, so the API service is requested from the parent at most once through this path.
    this.liteWaitPickModelProvider =
        DoubleCheck.provider(LiteWaitPickModelFactory.create(pickingApiServiceProvider));

    this.modelProvider =
        DoubleCheck.provider(
            com.module.picking.mvp.di.LiteWaitPickModelFactory.create(module, liteWaitPickModelProvider));

    this.viewProvider = DoubleCheck.provider(LiteWaitPickViewFactory.create(module));

    this.presenterProvider =
        DoubleCheck.provider(LiteWaitPickPresenterFactory.create(modelProvider, viewProvider));
  }

  private LiteWaitPickFragment injectLiteWaitPickFragment(LiteWaitPickFragment instance) {
    // Every fragment injected by this component instance gets the same presenter object.
    BaseDaggerFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(LiteWaitPickFragment fragment) {
    injectLiteWaitPickFragment(fragment);
  }

  public static final class Builder {
    private LiteWaitPickModule module;

    private BaseComponent baseComponent;

    private Builder() {}

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    /**
     * Throws NullPointerException on null; otherwise it replaces any earlier module.
     */
    public Builder liteWaitPickModule(LiteWaitPickModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public LiteWaitPickComponent build() {
      // Throws IllegalStateException when the module or BaseComponent was never set.
      Preconditions.checkBuilderRequirement(module, LiteWaitPickModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerLiteWaitPickComponent(module, baseComponent);
    }
  }

  private static class com_library_base_di_component_BaseComponent_pickingApiService
      implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    com_library_base_di_component_BaseComponent_pickingApiService(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    public PickingApiService getPickingApiService() {
      // The parent is queried on each get(), and a null result aborts with this message.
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
