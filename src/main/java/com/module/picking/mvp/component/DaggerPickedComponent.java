/*
 * Wires the picked-orders fragment by creating providers for the model, view, presenter, order
 * list, empty view and adapter, then injecting presenter, adapter and list into PickedFragment.
 * Unlike the activity components, injection here sets three members, and the order list handed to
 * the fragment is the same cached ArrayList the adapter factory draws on. The empty view is
 * derived from the module's contract view, which is also the view given to the presenter. All
 * bindings except the API service are DoubleCheck-cached, so one component instance yields one of
 * each object however many times inject runs.
 */
package com.module.picking.mvp.component;

import android.view.View;

import com.library.base.base.BaseDaggerFragment_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.contract.PickedContract;
import com.module.picking.mvp.di.PickedAdapterFactory;
import com.module.picking.mvp.di.PickedDataFactory;
import com.module.picking.mvp.di.PickedEmptyViewFactory;
import com.module.picking.mvp.di.PickedModelFactory;
import com.module.picking.mvp.di.PickedModule;
import com.module.picking.mvp.di.PickedPresenterFactory;
import com.module.picking.mvp.di.PickedViewFactory;
import com.module.picking.mvp.model.PickedModel;
import com.module.picking.mvp.presenter.PickedPresenter;
import com.module.picking.mvp.ui.adapter.PickedAdapter;
import com.module.picking.mvp.ui.fragment.PickedFragment;
import com.module.picking.mvp.ui.fragment.PickedFragmentMembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerPickedComponent implements PickedComponent {
  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<PickedModel> pickedModelProvider;

  private Provider<PickedContract.Model> pickedContractModelProvider;

  private Provider<PickedContract.PickedView> pickedContractViewProvider;

  private Provider<PickedPresenter> pickedPresenterProvider;

  private Provider<ArrayList<OrderBean>> orderBeanListProvider;

  /**
   * Empty-state view for the adapter, produced by the module from the contract view.
   */
  private Provider<View> viewProvider;

  private Provider<PickedAdapter> pickedAdapterProvider;

  private DaggerPickedComponent(PickedModule pickedModuleParam, BaseComponent baseComponentParam) {

    initialize(pickedModuleParam, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PickedModule pickedModuleParam, final BaseComponent baseComponentParam) {

    this.pickingApiServiceProvider =
        new PickingApiServiceProvider(baseComponentParam);

    // Fully qualified because the imported di PickedModelFactory shares this simple name; this one
    // turns the API service into the concrete PickedModel.
    this.pickedModelProvider =
        DoubleCheck.provider(com.module.picking.mvp.model.PickedModelFactory.create(pickingApiServiceProvider));

    this.pickedContractModelProvider =
        DoubleCheck.provider(PickedModelFactory.create(pickedModuleParam, pickedModelProvider));

    this.pickedContractViewProvider =
        DoubleCheck.provider(PickedViewFactory.create(pickedModuleParam));

    // The presenter factory takes the module as well as the model and view providers, and does not
    // depend on the list or adapter.
    this.pickedPresenterProvider =
        DoubleCheck.provider(
            PickedPresenterFactory.create(
                pickedModuleParam, pickedContractModelProvider, pickedContractViewProvider));

    // Assigned after the presenter, which does not use it; it only has to precede the adapter
    // provider.
    this.orderBeanListProvider =
        DoubleCheck.provider(PickedDataFactory.create(pickedModuleParam));

    this.viewProvider =
        DoubleCheck.provider(
            PickedEmptyViewFactory.create(pickedModuleParam, pickedContractViewProvider));

    // Both the list and the empty view providers must already be assigned, because their current
    // values are passed here.
    this.pickedAdapterProvider =
        DoubleCheck.provider(
            PickedAdapterFactory.create(
                pickedModuleParam, orderBeanListProvider, viewProvider));
  }

  private PickedFragment injectPickedFragment(PickedFragment instance) {
    // Each get() returns the cached instance, so the list injected two lines below is the same
    // object the adapter factory obtains from orderBeanListProvider.
    BaseDaggerFragment_MembersInjector.injectMPresenter(instance, pickedPresenterProvider.get());
     PickedFragmentMembersInjector.injectAdapter(instance, pickedAdapterProvider.get());
     PickedFragmentMembersInjector.injectOrderList(instance, orderBeanListProvider.get());
    return instance;
  }

  @Override
  public void inject(PickedFragment pickedFragment) {
    injectPickedFragment(pickedFragment);
  }

  public static final class Builder {
    private PickedModule pickedModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    /**
     * Null is refused at once; calling again replaces the stored module.
     */
    public Builder pickedModule(PickedModule module) {
      this.pickedModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException if pickedModule or baseComponent was never called.
     */
    public PickedComponent build() {
      Preconditions.checkBuilderRequirement(pickedModule, PickedModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerPickedComponent(pickedModule, baseComponent);
    }
  }

  private static class PickingApiServiceProvider implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    PickingApiServiceProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public PickingApiService get() {
      // Not cached: every call goes back to the base component, and a null there becomes a
      // NullPointerException.
      return Preconditions.checkNotNull(
          baseComponent.pickingApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
