/*
 * Builds the object graph of WaitPickFragment and injects its presenter and adapter. initialize
 * runs from the API service through WaitPickModel to the contract Model, takes the contract view
 * from the module, derives the order list and an empty view, builds the WaitPickingAdapter over
 * them, and finally the presenter from model, view and adapter. The presenter and the fragment
 * therefore receive the same cached adapter instance. Unlike the picked and scramble components,
 * the order list is not injected into the fragment; it reaches only the adapter factory.
 */
package com.module.picking.mvp.component;

import android.view.View;

import com.library.base.base.BaseDaggerFragment_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.contract.WaitPickContract;
import com.module.picking.mvp.di.WaitPickAdapterFactory;
import com.module.picking.mvp.di.WaitPickDataFactory;
import com.module.picking.mvp.di.WaitPickEmptyViewFactory;
import com.module.picking.mvp.di.WaitPickModelFactory;
import com.module.picking.mvp.di.WaitPickModule;
import com.module.picking.mvp.di.WaitPickViewFactory;
import com.module.picking.mvp.model.WaitPickModel;
import com.module.picking.mvp.presenter.WaitPickPresenter;
import com.module.picking.mvp.presenter.WaitPickPresenterFactory;
import com.module.picking.mvp.ui.adapter.WaitPickingAdapter;
import com.module.picking.mvp.ui.fragment.WaitPickFragment;
import com.module.picking.mvp.ui.fragment.WaitPickFragmentMembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerWaitPickComponent implements WaitPickComponent {
  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<WaitPickModel> waitPickModelProvider;

  private Provider<WaitPickContract.Model> waitPickContractModelProvider;

  private Provider<WaitPickContract.WaitPickView> waitPickContractViewProvider;

  /**
   * One cached list per component, passed only to the adapter factory.
   */
  private Provider<ArrayList<OrderBean>> orderBeanListProvider;

  private Provider<View> viewProvider;

  /**
   * Cached, so the presenter and the fragment get the same adapter object.
   */
  private Provider<WaitPickingAdapter> waitPickingAdapterProvider;

  private Provider<WaitPickPresenter> waitPickPresenterProvider;

  private DaggerWaitPickComponent(
      WaitPickModule waitPickModuleParam, BaseComponent baseComponentParam) {

    initialize(waitPickModuleParam, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final WaitPickModule waitPickModuleParam, final BaseComponent baseComponentParam) {

    this.pickingApiServiceProvider =
        new PickingApiServiceProvider(baseComponentParam);

    // Fully qualified to avoid clashing with the imported di WaitPickModelFactory of the same
    // simple name.
    this.waitPickModelProvider =
        DoubleCheck.provider(com.module.picking.mvp.model.WaitPickModelFactory.create(pickingApiServiceProvider));

    this.waitPickContractModelProvider =
        DoubleCheck.provider(
            WaitPickModelFactory.create(
                waitPickModuleParam, waitPickModelProvider));

    this.waitPickContractViewProvider =
        DoubleCheck.provider(WaitPickViewFactory.create(waitPickModuleParam));

    this.orderBeanListProvider =
        DoubleCheck.provider(WaitPickDataFactory.create(waitPickModuleParam));

    // Built from the contract view, so that provider must be assigned first.
    this.viewProvider =
        DoubleCheck.provider(
            WaitPickEmptyViewFactory.create(
                waitPickModuleParam, waitPickContractViewProvider));

    // Needs the list and empty view providers already set; both are read here.
    this.waitPickingAdapterProvider =
        DoubleCheck.provider(
            WaitPickAdapterFactory.create(
                waitPickModuleParam, orderBeanListProvider, viewProvider));

    // Placed last because it depends on the adapter provider as well as the model and view.
    this.waitPickPresenterProvider =
        DoubleCheck.provider(
            WaitPickPresenterFactory.create(
                waitPickContractModelProvider,
                waitPickContractViewProvider,
                waitPickingAdapterProvider));
  }

  private WaitPickFragment injectWaitPickFragment(WaitPickFragment instance) {
    BaseDaggerFragment_MembersInjector.injectMPresenter(instance, waitPickPresenterProvider.get());
     // The adapter injected here is the cached one the presenter was built with, not a second
     // copy.
     WaitPickFragmentMembersInjector.injectAdapter(instance, waitPickingAdapterProvider.get());
    return instance;
  }

  @Override
  public void inject(WaitPickFragment fragment) {
    injectWaitPickFragment(fragment);
  }

  public static final class Builder {
    private WaitPickModule waitPickModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if waitPickModule or baseComponent was never supplied.
     */
    public WaitPickComponent build() {
      Preconditions.checkBuilderRequirement(waitPickModule, WaitPickModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerWaitPickComponent(waitPickModule, baseComponent);
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    /**
     * Rejects null with NullPointerException; calling again replaces the stored module.
     */
    public Builder waitPickModule(WaitPickModule module) {
      this.waitPickModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static class PickingApiServiceProvider implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    PickingApiServiceProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public PickingApiService get() {
      // Each call forwards to the base component and fails with NullPointerException if it returns
      // null.
      return Preconditions.checkNotNull(
          baseComponent.pickingApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
