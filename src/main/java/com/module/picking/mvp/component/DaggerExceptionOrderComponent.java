/*
 * Wires ExceptionOrderFragment with a presenter, a list adapter and an order list, all from cached
 * providers rooted in the module and the parent BaseComponent. The API service feeds
 * ExceptionOrderModel, the module exposes it as the contract Model, and the module's view plus
 * that Model give the presenter. Separately, the module supplies an OrderBean list and an
 * empty-state View, which together feed the adapter factory. One view binding reaches both the
 * presenter and the empty-view factory, and one list binding reaches both the adapter factory and
 * the fragment; everything is created lazily on the first inject and reused afterwards.
 */
package com.module.picking.mvp.component;

import android.view.View;

import com.library.base.base.BaseDaggerFragment_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.contract.ExceptionOrderContract;
import com.module.picking.mvp.di.ExceptionOrderAdapterFactory;
import com.module.picking.mvp.di.ExceptionOrderDataFactory;
import com.module.picking.mvp.di.ExceptionOrderEmptyViewFactory;
import com.module.picking.mvp.di.ExceptionOrderModule;
import com.module.picking.mvp.di.ExceptionOrderPresenterFactory;
import com.module.picking.mvp.di.ExceptionOrderViewFactory;
import com.module.picking.mvp.model.ExceptionOrderModel;
import com.module.picking.mvp.model.ExceptionOrderModelFactory;
import com.module.picking.mvp.presenter.ExceptionOrderPresenter;
import com.module.picking.mvp.ui.adapter.ExceptionOrderAdapter;
import com.module.picking.mvp.ui.fragment.ExceptionOrderFragment;
import com.module.picking.mvp.ui.fragment.ExceptionOrderFragmentMembersInjector;

import java.util.ArrayList;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerExceptionOrderComponent implements ExceptionOrderComponent {
  private Provider<ExceptionOrderContract.ExceptionOrderView> contractViewProvider;

  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<ExceptionOrderModel> exceptionOrderModelProvider;

  private Provider<ExceptionOrderContract.Model> modelProvider;

  private Provider<ExceptionOrderPresenter> presenterProvider;

  /**
   * Cached, so the list handed to the fragment is the same object that any request through this
   * provider returns, including one made by the adapter factory.
   */
  private Provider<ArrayList<OrderBean>> orderBeansProvider;

  private Provider<View> emptyViewProvider;

  private Provider<ExceptionOrderAdapter> adapterProvider;

  private DaggerExceptionOrderComponent(
      ExceptionOrderModule module, BaseComponent baseComponentParam) {
    initialize(module, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Field order follows dependencies: each factory stores the provider passed in, so a field must
   * be assigned before any later factory receives it.
   */
  private void initialize(final ExceptionOrderModule module, final BaseComponent baseComponentParam) {

    this.contractViewProvider = DoubleCheck.provider(ExceptionOrderViewFactory.create(module));

    this.pickingApiServiceProvider =
        new com_library_base_di_component_BaseComponent_pickingApiService(baseComponentParam);

    this.exceptionOrderModelProvider =
        DoubleCheck.provider(ExceptionOrderModelFactory.create(pickingApiServiceProvider));

    this.modelProvider =
        DoubleCheck.provider(
            com.module.picking.mvp.di.ExceptionOrderModelFactory.create(module, exceptionOrderModelProvider));

    this.presenterProvider =
        DoubleCheck.provider(
            ExceptionOrderPresenterFactory.create(module, contractViewProvider, modelProvider));

    this.orderBeansProvider = DoubleCheck.provider(ExceptionOrderDataFactory.create(module));

    // The empty-view factory receives the same cached contract view binding that the presenter
    // factory gets.
    this.emptyViewProvider =
        DoubleCheck.provider(ExceptionOrderEmptyViewFactory.create(module, contractViewProvider));

    this.adapterProvider =
        DoubleCheck.provider(
            ExceptionOrderAdapterFactory.create(module, orderBeansProvider, emptyViewProvider));
  }

  private ExceptionOrderFragment injectExceptionOrderFragment(ExceptionOrderFragment instance) {
    BaseDaggerFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    ExceptionOrderFragmentMembersInjector.injectAdapter(instance, adapterProvider.get());
    // Returns the cached list, so the fragment's orderList is the same instance that any earlier
    // get() on this provider produced.
    ExceptionOrderFragmentMembersInjector.injectOrderList(instance, orderBeansProvider.get());
    return instance;
  }

  @Override
  public void inject(ExceptionOrderFragment fragment) {
    injectExceptionOrderFragment(fragment);
  }

  public static final class Builder {
    private ExceptionOrderModule module;

    private BaseComponent baseComponent;

    private Builder() {}

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder exceptionOrderModule(ExceptionOrderModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ExceptionOrderComponent build() {
      // Both checks throw IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(module, ExceptionOrderModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerExceptionOrderComponent(module, baseComponent);
    }
  }

  private static class com_library_base_di_component_BaseComponent_pickingApiService
      implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    com_library_base_di_component_BaseComponent_pickingApiService(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    public PickingApiService getPickingApiService() {
      // A null from the parent component becomes a NullPointerException here.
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
