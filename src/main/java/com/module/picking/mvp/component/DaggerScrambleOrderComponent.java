/*
 * Wires ScrambleOrderFragment: it builds a presenter from the module, model and view, and
 * separately an adapter from an order list and an empty view, then injects presenter, adapter and
 * list into the fragment. The API service from the base component feeds the concrete model, which
 * the module maps to the contract Model. The empty view is derived from the same cached contract
 * view the presenter receives, and the list given to the fragment is the same cached instance the
 * adapter factory draws on. Because each binding except the API service is DoubleCheck-cached,
 * repeated inject calls on one component reuse every object.
 */
package com.module.picking.mvp.component;

import android.view.View;

import com.library.base.base.BaseDaggerFragment_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.contract.ScrambleOrderContract;
import com.module.picking.mvp.di.ScrambleOrderAdapterFactory;
import com.module.picking.mvp.di.ScrambleOrderDataFactory;
import com.module.picking.mvp.di.ScrambleOrderEmptyViewFactory;
import com.module.picking.mvp.di.ScrambleOrderModelFactory;
import com.module.picking.mvp.di.ScrambleOrderModule;
import com.module.picking.mvp.di.ScrambleOrderPresenterFactory;
import com.module.picking.mvp.di.ScrambleOrderViewFactory;
import com.module.picking.mvp.model.ScrambleOrderModel;
import com.module.picking.mvp.presenter.ScrambleOrderPresenter;
import com.module.picking.mvp.ui.adapter.ScrambleOrderAdapter;
import com.module.picking.mvp.ui.fragment.ScrambleOrderFragment;
import com.module.picking.mvp.ui.fragment.ScrambleOrderFragmentMembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerScrambleOrderComponent implements ScrambleOrderComponent {
  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<ScrambleOrderModel> scrambleOrderModelProvider;

  private Provider<ScrambleOrderContract.Model> scrambleOrderContractModelProvider;

  private Provider<ScrambleOrderContract.ScrambleOrderView> scrambleOrderContractViewProvider;

  private Provider<ScrambleOrderPresenter> scrambleOrderPresenterProvider;

  /**
   * Single cached order list, reached by both the adapter factory and the fragment.
   */
  private Provider<ArrayList<OrderBean>> orderBeanListProvider;

  /**
   * Empty-state view for the adapter; the module builds it from the contract view.
   */
  private Provider<View> viewProvider;

  private Provider<ScrambleOrderAdapter> scrambleOrderAdapterProvider;

  private DaggerScrambleOrderComponent(
      ScrambleOrderModule scrambleOrderModuleParam, BaseComponent baseComponentParam) {

    initialize(scrambleOrderModuleParam, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ScrambleOrderModule scrambleOrderModuleParam, final BaseComponent baseComponentParam) {

    this.pickingApiServiceProvider =
        new PickingApiServiceProvider(baseComponentParam);

    // Fully qualified because the imported di ScrambleOrderModelFactory has the same simple name;
    // this one builds ScrambleOrderModel from the API service.
    this.scrambleOrderModelProvider =
        DoubleCheck.provider(com.module.picking.mvp.model.ScrambleOrderModelFactory.create(pickingApiServiceProvider));

    this.scrambleOrderContractModelProvider =
        DoubleCheck.provider(
            ScrambleOrderModelFactory.create(
                scrambleOrderModuleParam, scrambleOrderModelProvider));

    this.scrambleOrderContractViewProvider =
        DoubleCheck.provider(ScrambleOrderViewFactory.create(scrambleOrderModuleParam));

    // The presenter does not take the list or adapter, so it can be wired before them.
    this.scrambleOrderPresenterProvider =
        DoubleCheck.provider(
            ScrambleOrderPresenterFactory.create(
                scrambleOrderModuleParam,
                scrambleOrderContractModelProvider,
                scrambleOrderContractViewProvider));

    // Must precede the adapter provider, which is handed this field's value.
    this.orderBeanListProvider =
        DoubleCheck.provider(ScrambleOrderDataFactory.create(scrambleOrderModuleParam));

    this.viewProvider =
        DoubleCheck.provider(
            ScrambleOrderEmptyViewFactory.create(
                scrambleOrderModuleParam, scrambleOrderContractViewProvider));

    // Consumes the list and empty view providers assigned just above.
    this.scrambleOrderAdapterProvider =
        DoubleCheck.provider(
            ScrambleOrderAdapterFactory.create(
                scrambleOrderModuleParam, orderBeanListProvider, viewProvider));
  }

  private ScrambleOrderFragment injectScrambleOrderFragment(ScrambleOrderFragment instance) {
    BaseDaggerFragment_MembersInjector.injectMPresenter(
        instance, scrambleOrderPresenterProvider.get());
     // Returns the cached adapter, the same one created on any earlier inject call.
     ScrambleOrderFragmentMembersInjector.injectAdapter(instance, scrambleOrderAdapterProvider.get());
     // Same list instance the adapter factory obtains, so the fragment and adapter refer to one
     // collection.
     ScrambleOrderFragmentMembersInjector.injectOrderList(instance, orderBeanListProvider.get());
    return instance;
  }

  @Override
  public void inject(ScrambleOrderFragment fragment) {
    injectScrambleOrderFragment(fragment);
  }

  public static final class Builder {
    private ScrambleOrderModule scrambleOrderModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    /**
     * Checks both requirements and throws IllegalStateException for whichever was never set.
     */
    public ScrambleOrderComponent build() {
      Preconditions.checkBuilderRequirement(scrambleOrderModule, ScrambleOrderModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerScrambleOrderComponent(scrambleOrderModule, baseComponent);
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    /**
     * Null is rejected immediately; a second call keeps the newer module.
     */
    public Builder scrambleOrderModule(ScrambleOrderModule module) {
      this.scrambleOrderModule = Preconditions.checkNotNull(module);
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
      // No caching at this level; each call re-reads the base component and fails with
      // NullPointerException on null.
      return Preconditions.checkNotNull(
          baseComponent.pickingApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
