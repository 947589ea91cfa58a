/*
 * Wires LitePickedFragment with a presenter, an adapter and the order list it displays. The parent
 * BaseComponent's API service builds LitePickedModel, the module exposes it as the contract Model,
 * and with the module's view it gives the presenter. The module also supplies an OrderBean list
 * and an empty-state View built with that same view binding, and both feed the adapter. Every
 * binding except the API-service adapter is cached, so objects are made on the first inject and
 * shared afterwards, and the fragment's list and the adapter factory draw on one list provider.
 */
package com.module.picking.mvp.component;

import android.view.View;

import com.library.base.base.BaseDaggerFragment_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.contract.LitePickedContract;
import com.module.picking.mvp.di.LitePickedAdapterFactory;
import com.module.picking.mvp.di.LitePickedDataFactory;
import com.module.picking.mvp.di.LitePickedEmptyViewFactory;
import com.module.picking.mvp.di.LitePickedModule;
import com.module.picking.mvp.di.LitePickedViewFactory;
import com.module.picking.mvp.model.LitePickedModel;
import com.module.picking.mvp.model.LitePickedModelFactory;
import com.module.picking.mvp.presenter.LitePickedPresenter;
import com.module.picking.mvp.presenter.LitePickedPresenterFactory;
import com.module.picking.mvp.ui.adapter.LitePickedAdapter;
import com.module.picking.mvp.ui.fragment.lite.LitePickedFragment;
import com.module.picking.mvp.ui.fragment.lite.LitePickedFragmentMembersInjector;

import java.util.ArrayList;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerLitePickedComponent implements LitePickedComponent {
  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<LitePickedModel> litePickedModelProvider;

  private Provider<LitePickedContract.Model> modelProvider;

  private Provider<LitePickedContract.LitePickedView> viewProvider;

  private Provider<LitePickedPresenter> presenterProvider;

  private Provider<ArrayList<OrderBean>> orderBeansProvider;

  private Provider<View> emptyViewProvider;

  private Provider<LitePickedAdapter> adapterProvider;

  private DaggerLitePickedComponent(LitePickedModule module, BaseComponent baseComponentParam) {
    initialize(module, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is dictated by dependencies because each factory captures the provider reference it is
   * handed. The list and empty view must exist before the adapter, and the view must exist before
   * the presenter and the empty view.
   */
  private void initialize(final LitePickedModule module, final BaseComponent baseComponentParam) {

    this.pickingApiServiceProvider =
        new com_library_base_di_component_BaseComponent_pickingApiService(baseComponentParam);

    this.litePickedModelProvider =
        DoubleCheck.provider(LitePickedModelFactory.create(pickingApiServiceProvider));

    this.modelProvider =
        DoubleCheck.provider(com.module.picking.mvp.di.LitePickedModelFactory.create(module, litePickedModelProvider));

    this.viewProvider = DoubleCheck.provider(LitePickedViewFactory.create(module));

    this.presenterProvider =
        DoubleCheck.provider(LitePickedPresenterFactory.create(modelProvider, viewProvider));

    this.orderBeansProvider = DoubleCheck.provider(LitePickedDataFactory.create(module));

    // Receives the same cached view binding that the presenter factory gets.
    this.emptyViewProvider =
        DoubleCheck.provider(LitePickedEmptyViewFactory.create(module, viewProvider));

    this.adapterProvider =
        DoubleCheck.provider(
            LitePickedAdapterFactory.create(module, orderBeansProvider, emptyViewProvider));
  }

  private LitePickedFragment injectLitePickedFragment(LitePickedFragment instance) {
    BaseDaggerFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    // The adapter is cached, so a second inject on this component gets the same adapter instance.
    LitePickedFragmentMembersInjector.injectPickedAdapter(instance, adapterProvider.get());
    // The list is cached, so pickedData is the same list instance that every get() on this
    // provider returns.
    LitePickedFragmentMembersInjector.injectPickedData(instance, orderBeansProvider.get());
    return instance;
  }

  @Override
  public void inject(LitePickedFragment fragment) {
    injectLitePickedFragment(fragment);
  }

  public static final class Builder {
    private LitePickedModule module;

    private BaseComponent baseComponent;

    private Builder() {}

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    /**
     * Null is refused immediately, and a later call overwrites the module.
     */
    public Builder litePickedModule(LitePickedModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public LitePickedComponent build() {
      // Throws IllegalStateException if either setter was skipped.
      Preconditions.checkBuilderRequirement(module, LitePickedModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerLitePickedComponent(module, baseComponent);
    }
  }

  private static class com_library_base_di_component_BaseComponent_pickingApiService
      implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    com_library_base_di_component_BaseComponent_pickingApiService(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    public PickingApiService getPickingApiService() {
      // A null service from the parent raises NullPointerException with this message.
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
