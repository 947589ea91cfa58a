/*
 * Assembles the dependencies of OrderDetailActivity and injects its presenter. After the Builder
 * checks that an OrderDetailModule and a BaseComponent were supplied, initialize links providers
 * in dependency order. The API service leads to the concrete model and then the contract Model,
 * while the module supplies the view, the goods list and the adapter, all of which feed the
 * presenter. The goods list provider goes to both the adapter factory and the presenter factory;
 * because it is DoubleCheck-cached, both receive the same ArrayList instance. Nothing is
 * constructed until inject asks for the presenter.
 */
package com.module.picking.mvp.component;

import com.library.base.base.BaseDaggerActivity_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.response.bean.GoodsBean;
import com.module.picking.mvp.contract.OrderDetailContract;
import com.module.picking.mvp.di.OrderDetailAdapterFactory;
import com.module.picking.mvp.di.OrderDetailDataFactory;
import com.module.picking.mvp.di.OrderDetailModelFactory;
import com.module.picking.mvp.di.OrderDetailModule;
import com.module.picking.mvp.di.OrderDetailViewFactory;
import com.module.picking.mvp.model.OrderDetailModel;
import com.module.picking.mvp.presenter.OrderDetailPresenter;
import com.module.picking.mvp.presenter.OrderDetailPresenterFactory;
import com.module.picking.mvp.ui.activity.OrderDetailActivity;
import com.module.picking.mvp.ui.adapter.OrderDetailAdapter;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerOrderDetailComponent implements OrderDetailComponent {
  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<OrderDetailModel> orderDetailModelProvider;

  private Provider<OrderDetailContract.Model> orderDetailContractModelProvider;

  private Provider<OrderDetailContract.OrderDetailView> orderDetailContractViewProvider;

  /**
   * One cached list per component, shared by the adapter and the presenter, so any change made to
   * it is seen by both.
   */
  private Provider<ArrayList<GoodsBean>> goodsBeanListProvider;

  private Provider<OrderDetailAdapter> orderDetailAdapterProvider;

  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  private DaggerOrderDetailComponent(
      OrderDetailModule orderDetailModuleParam, BaseComponent baseComponentParam) {

    initialize(orderDetailModuleParam, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final OrderDetailModule orderDetailModuleParam, final BaseComponent baseComponentParam) {

    // Left unwrapped because it only forwards to the base component, and the model built from it
    // is cached.
    this.pickingApiServiceProvider =
        new PickingApiServiceProvider(baseComponentParam);

    // Fully qualified to avoid a clash with the imported di OrderDetailModelFactory of the same
    // simple name.
    this.orderDetailModelProvider =
        DoubleCheck.provider(com.module.picking.mvp.model.OrderDetailModelFactory.create(pickingApiServiceProvider));

    this.orderDetailContractModelProvider =
        DoubleCheck.provider(
            OrderDetailModelFactory.create(orderDetailModuleParam, orderDetailModelProvider));

    this.orderDetailContractViewProvider =
        DoubleCheck.provider(OrderDetailViewFactory.create(orderDetailModuleParam));

    // Must be assigned before the adapter and presenter providers below, since both factories take
    // this field's current value.
    this.goodsBeanListProvider =
        DoubleCheck.provider(OrderDetailDataFactory.create(orderDetailModuleParam));

    this.orderDetailAdapterProvider =
        DoubleCheck.provider(
            OrderDetailAdapterFactory.create(orderDetailModuleParam, goodsBeanListProvider));

    // Placed last because it needs four providers already set; moving it earlier would hand the
    // factory null fields.
    this.orderDetailPresenterProvider =
        DoubleCheck.provider(
            OrderDetailPresenterFactory.create(
                orderDetailContractModelProvider,
                orderDetailContractViewProvider,
                orderDetailAdapterProvider,
                goodsBeanListProvider));
  }

  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    // Only the presenter is set on the activity. The adapter and goods list exist in this
    // component only as inputs to the presenter.
    BaseDaggerActivity_MembersInjector.injectMPresenter(
        instance, orderDetailPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    injectOrderDetailActivity(activity);
  }

  public static final class Builder {
    private OrderDetailModule orderDetailModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    /**
     * Rejects null with NullPointerException; a later call overwrites the module stored earlier.
     */
    public Builder orderDetailModule(OrderDetailModule module) {
      this.orderDetailModule = Preconditions.checkNotNull(module);
      return this;
    }

    public OrderDetailComponent build() {
      // Fails with IllegalStateException if orderDetailModule or baseComponent was never set.
      Preconditions.checkBuilderRequirement(orderDetailModule, OrderDetailModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerOrderDetailComponent(orderDetailModule, baseComponent);
    }
  }

  private static class PickingApiServiceProvider implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    PickingApiServiceProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public PickingApiService get() {
      // Delegates on every call rather than caching, and turns a null from the base component into
      // a NullPointerException.
      return Preconditions.checkNotNull(
          baseComponent.pickingApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
