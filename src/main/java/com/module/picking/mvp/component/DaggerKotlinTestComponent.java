/*
 * Wires KotlinTestActivity with three things: a cached KotlinTestPresenter built from the module's
 * view and a dependency-free KotlinTestModel, a cached MainModel built from the parent's API
 * service, and the API service itself. Unlike the presenter and MainModel, the API service handed
 * to the activity is fetched from the BaseComponent on every inject call, which is why the
 * BaseComponent is kept as a field. Objects behind DoubleCheck are created on first use and reused
 * for this component instance.
 */
package com.module.picking.mvp.component;

import com.library.base.base.BaseDaggerActivity_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.module.picking.mvp.contract.KotlinTestContract;
import com.module.picking.mvp.di.KotlinTestModule;
import com.module.picking.mvp.di.KotlinTestViewFactory;
import com.module.picking.mvp.model.KotlinTestModel;
import com.module.picking.mvp.model.KotlinTestModelFactory;
import com.module.picking.mvp.model.MainModel;
import com.module.picking.mvp.model.MainModelFactory;
import com.module.picking.mvp.presenter.KotlinTestPresenter;
import com.module.picking.mvp.presenter.KotlinTestPresenterFactory;
import com.module.picking.mvp.ui.activity.KotlinTestActivity;
import com.module.picking.mvp.ui.activity.KotlinTestActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerKotlinTestComponent implements KotlinTestComponent {
  /**
   * Kept for injectKotlinTestActivity, which reads the API service straight from the parent
   * instead of through a provider.
   */
  private final BaseComponent baseComponent;

  private Provider<KotlinTestModel> kotlinTestModelProvider;

  private Provider<KotlinTestContract.Model> modelProvider;

  private Provider<KotlinTestContract.KotlinTestView> viewProvider;

  private Provider<KotlinTestPresenter> presenterProvider;

  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<MainModel> mainModelProvider;

  private DaggerKotlinTestComponent(KotlinTestModule module, BaseComponent baseComponentParam) {
    this.baseComponent = baseComponentParam;
    initialize(module, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter chain is set up first because it needs nothing from the parent. MainModel must
   * come after pickingApiServiceProvider, whose field value it captures.
   */
  private void initialize(final KotlinTestModule module, final BaseComponent baseComponentParam) {

    // The model factory takes no providers, so this model depends on nothing from the module or
    // the parent.
    this.kotlinTestModelProvider = DoubleCheck.provider(KotlinTestModelFactory.getInstance());

    this.modelProvider =
        DoubleCheck.provider(com.module.picking.mvp.di.KotlinTestModelFactory.create(module, kotlinTestModelProvider));

    this.viewProvider = DoubleCheck.provider(KotlinTestViewFactory.create(module));

    this.presenterProvider =
        DoubleCheck.provider(KotlinTestPresenterFactory.create(modelProvider, viewProvider));

    // Used only by the MainModel provider; the activity's own API service field bypasses it.
    this.pickingApiServiceProvider =
        new com_library_base_di_component_BaseComponent_pickingApiService(baseComponentParam);

    this.mainModelProvider = DoubleCheck.provider(MainModelFactory.create(pickingApiServiceProvider));
  }

  private KotlinTestActivity injectKotlinTestActivity(KotlinTestActivity instance) {
    BaseDaggerActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    KotlinTestActivity_MembersInjector.injectMainModel(instance, mainModelProvider.get());
    // Not cached at this level: each inject call asks the parent again, and a null result throws
    // NullPointerException.
    KotlinTestActivity_MembersInjector.injectPickingApiService(
        instance,
        Preconditions.checkNotNull(
            baseComponent.pickingApiService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(KotlinTestActivity activity) {
    injectKotlinTestActivity(activity);
  }

  public static final class Builder {
    private KotlinTestModule module;

    private BaseComponent baseComponent;

    private Builder() {}

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder kotlinTestModule(KotlinTestModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public KotlinTestComponent build() {
      // Throws IllegalStateException if either part is missing.
      Preconditions.checkBuilderRequirement(module, KotlinTestModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerKotlinTestComponent(module, baseComponent);
    }
  }

  private static class com_library_base_di_component_BaseComponent_pickingApiService
      implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    com_library_base_di_component_BaseComponent_pickingApiService(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    public PickingApiService getPickingApiService() {
      // A null from the parent fails here with this message.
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
