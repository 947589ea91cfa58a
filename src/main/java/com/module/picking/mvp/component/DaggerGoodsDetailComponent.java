/*
 * Wires GoodsDetailActivity with a presenter whose model is backed by a ModifyWeighingGoodsModel.
 * The parent BaseComponent's API service builds that model, the module exposes it as the
 * GoodsDetail contract Model, and together with the module's view it yields GoodsDetailPresenter.
 * Every link except the API-service adapter is cached, so objects are built on the first inject
 * and reused for this component instance. builder() requires both the module and the
 * BaseComponent.
 */
package com.module.picking.mvp.component;

import com.library.base.base.BaseDaggerActivity_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.module.picking.mvp.contract.GoodsDetailContract;
import com.module.picking.mvp.di.GoodsDetailModelFactory;
import com.module.picking.mvp.di.GoodsDetailModule;
import com.module.picking.mvp.di.GoodsDetailViewFactory;
import com.module.picking.mvp.model.ModifyWeighingGoodsModel;
import com.module.picking.mvp.model.ModifyWeighingGoodsModelFactory;
import com.module.picking.mvp.presenter.GoodsDetailPresenter;
import com.module.picking.mvp.presenter.GoodsDetailPresenterFactory;
import com.module.picking.mvp.ui.activity.GoodsDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerGoodsDetailComponent implements GoodsDetailComponent {
  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<ModifyWeighingGoodsModel> modifyWeighingGoodsModelProvider;

  private Provider<GoodsDetailContract.Model> modelProvider;

  private Provider<GoodsDetailContract.GoodsDetailView> viewProvider;

  private Provider<GoodsDetailPresenter> presenterProvider;

  private DaggerGoodsDetailComponent(GoodsDetailModule module, BaseComponent baseComponentParam) {
    initialize(module, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider reference it receives, so providers are assigned before they
   * are passed on. Reordering these assignments would hand a factory a null provider.
   */
  private void initialize(final GoodsDetailModule module, final BaseComponent baseComponentParam) {

    this.pickingApiServiceProvider =
        new com_library_base_di_component_BaseComponent_pickingApiService(baseComponentParam);

    // The contract Model for this screen is backed by ModifyWeighingGoodsModel, through the module
    // factory below.
    this.modifyWeighingGoodsModelProvider =
        DoubleCheck.provider(ModifyWeighingGoodsModelFactory.create(pickingApiServiceProvider));

    this.modelProvider =
        DoubleCheck.provider(
            GoodsDetailModelFactory.create(module, modifyWeighingGoodsModelProvider));

    this.viewProvider = DoubleCheck.provider(GoodsDetailViewFactory.create(module));

    this.presenterProvider =
        DoubleCheck.provider(GoodsDetailPresenterFactory.create(modelProvider, viewProvider));
  }

  private GoodsDetailActivity injectGoodsDetailActivity(GoodsDetailActivity instance) {
    // The presenter is cached, so repeated injects on the same component share it.
    BaseDaggerActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(GoodsDetailActivity activity) {
    injectGoodsDetailActivity(activity);
  }

  public static final class Builder {
    private GoodsDetailModule module;

    private BaseComponent baseComponent;

    private Builder() {}

    /**
     * Rejects null at once with a NullPointerException; calling this again replaces the earlier
     * value.
     */
    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder goodsDetailModule(GoodsDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException if the module or BaseComponent setter was skipped; null
     * arguments were already rejected by the setters.
     */
    public GoodsDetailComponent build() {
      Preconditions.checkBuilderRequirement(module, GoodsDetailModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerGoodsDetailComponent(module, baseComponent);
    }
  }

  private static class com_library_base_di_component_BaseComponent_pickingApiService
      implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    com_library_base_di_component_BaseComponent_pickingApiService(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    public PickingApiService getPickingApiService() {
      // Each call queries the parent, and a null result throws NullPointerException with this
      // message.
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
