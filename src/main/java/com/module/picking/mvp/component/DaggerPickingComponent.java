/*
 * Builds the dependencies of PickingFragment and injects its presenter. initialize chains the API
 * service into the concrete model and the module's contract Model, then derives a list of
 * MultiItemEntity rows, an empty view from the contract view, and an adapter over the list and
 * empty view. The presenter comes last because its factory consumes the model, view, adapter and
 * list providers. Since the list is DoubleCheck-cached, the adapter and presenter share one
 * ArrayList, while the fragment itself receives only the presenter.
 */
package com.module.picking.mvp.component;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.library.base.base.BaseDaggerFragment_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.module.picking.mvp.contract.PickingContract;
import com.module.picking.mvp.di.PickingAdapterFactory;
import com.module.picking.mvp.di.PickingDataFactory;
import com.module.picking.mvp.di.PickingEmptyViewFactory;
import com.module.picking.mvp.di.PickingModelFactory;
import com.module.picking.mvp.di.PickingModule;
import com.module.picking.mvp.di.PickingViewFactory;
import com.module.picking.mvp.model.PickingModel;
import com.module.picking.mvp.presenter.PickingPresenter;
import com.module.picking.mvp.presenter.PickingPresenterFactory;
import com.module.picking.mvp.ui.adapter.PickingAdapter;
import com.module.picking.mvp.ui.fragment.PickingFragment;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerPickingComponent implements PickingFragmentComponent {
  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<PickingModel> pickingModelProvider;

  private Provider<PickingContract.Model> pickingContractModelProvider;

  private Provider<PickingContract.PickingView> pickingContractViewProvider;

  /**
   * Rows are typed as MultiItemEntity, so one list can carry different item kinds; one instance
   * exists per component and is shared by the adapter and presenter.
   */
  private Provider<ArrayList<MultiItemEntity>> multiItemListProvider;

  private Provider<View> viewProvider;

  private Provider<PickingAdapter> pickingAdapterProvider;

  private Provider<PickingPresenter> pickingPresenterProvider;

  private DaggerPickingComponent(
      PickingModule pickingModuleParam, BaseComponent baseComponentParam) {

    initialize(pickingModuleParam, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PickingModule pickingModuleParam, final BaseComponent baseComponentParam) {

    this.pickingApiServiceProvider =
        new PickingApiServiceProvider(baseComponentParam);

    // Fully qualified to keep it apart from the imported di PickingModelFactory of the same simple
    // name.
    this.pickingModelProvider =
        DoubleCheck.provider(com.module.picking.mvp.model.PickingModelFactory.create(pickingApiServiceProvider));

    this.pickingContractModelProvider =
        DoubleCheck.provider(
            PickingModelFactory.create(pickingModuleParam, pickingModelProvider));

    this.pickingContractViewProvider =
        DoubleCheck.provider(PickingViewFactory.create(pickingModuleParam));

    this.multiItemListProvider =
        DoubleCheck.provider(PickingDataFactory.create(pickingModuleParam));

    // Depends on the contract view, so pickingContractViewProvider must be set before this line.
    this.viewProvider =
        DoubleCheck.provider(
            PickingEmptyViewFactory.create(pickingModuleParam, pickingContractViewProvider));

    this.pickingAdapterProvider =
        DoubleCheck.provider(
            PickingAdapterFactory.create(
                pickingModuleParam, multiItemListProvider, viewProvider));

    // Needs all four earlier providers; reordering it above any of them would pass a null field to
    // the factory.
    this.pickingPresenterProvider =
        DoubleCheck.provider(
            PickingPresenterFactory.create(
                pickingContractModelProvider,
                pickingContractViewProvider,
                pickingAdapterProvider,
                multiItemListProvider));
  }

  private PickingFragment injectPickingFragment(PickingFragment instance) {
    // The first get() builds the presenter; the adapter and list are created only as its inputs,
    // not injected into the fragment.
    BaseDaggerFragment_MembersInjector.injectMPresenter(instance, pickingPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(PickingFragment fragment) {
    injectPickingFragment(fragment);
  }

  public static final class Builder {
    private PickingModule pickingModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder pickingModule(PickingModule module) {
      this.pickingModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Returns the PickingFragmentComponent interface; both requirements are checked first and an
     * IllegalStateException names whichever is missing.
     */
    public PickingFragmentComponent build() {
      Preconditions.checkBuilderRequirement(pickingModule, PickingModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerPickingComponent(pickingModule, baseComponent);
    }
  }

  private static class PickingApiServiceProvider implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    PickingApiServiceProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public PickingApiService get() {
      // Delegates on each call without caching, and a null from the base component fails here with
      // NullPointerException.
      return Preconditions.checkNotNull(
          baseComponent.pickingApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
