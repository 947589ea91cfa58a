/*
 * Wires both CreateClassActivity and LitePickActivity from one set of cached providers. The parent
 * BaseComponent's API service feeds CreateClassModel, the module exposes it as the contract Model,
 * and the module's view plus that Model yield one CreateClassPresenter. Objects are created lazily
 * on the first inject call and then reused, so both activities injected through the same component
 * instance receive the very same presenter, view and model. builder() is the only way in, and it
 * requires the module and the BaseComponent.
 */
package com.module.picking.mvp.component;

import com.library.base.base.BaseDaggerActivity_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.module.picking.mvp.contract.CreateClassContract;
import com.module.picking.mvp.di.CreateClassModule;
import com.module.picking.mvp.di.CreateClassPresenterFactory;
import com.module.picking.mvp.di.CreateClassViewFactory;
import com.module.picking.mvp.model.CreateClassModel;
import com.module.picking.mvp.model.CreateClassModelFactory;
import com.module.picking.mvp.presenter.CreateClassPresenter;
import com.module.picking.mvp.ui.activity.CreateClassActivity;
import com.module.picking.mvp.ui.activity.LitePickActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerCreateClassLitePickComponent implements CreateClassLitePickComponent {
  private Provider<CreateClassContract.CreateClassView> viewProvider;

  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<CreateClassModel> createClassModelProvider;

  private Provider<CreateClassContract.Model> modelProvider;

  private Provider<CreateClassPresenter> presenterProvider;

  private DaggerCreateClassLitePickComponent(
      CreateClassModule module, BaseComponent baseComponentParam) {
    initialize(module, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each factory keeps the provider reference it
   * is given. The view comes first here because the presenter factory takes it along with the
   * module.
   */
  private void initialize(final CreateClassModule module, final BaseComponent baseComponentParam) {

    this.viewProvider = DoubleCheck.provider(CreateClassViewFactory.create(module));

    this.pickingApiServiceProvider =
        new com_library_base_di_component_BaseComponent_pickingApiService(baseComponentParam);

    this.createClassModelProvider =
        DoubleCheck.provider(CreateClassModelFactory.create(pickingApiServiceProvider));

    this.modelProvider =
        DoubleCheck.provider(
            com.module.picking.mvp.di.CreateClassModelFactory.create(module, createClassModelProvider));

    // The module is passed along with the view and Model providers, so the presenter's
    // construction goes through the module.
    this.presenterProvider =
        DoubleCheck.provider(
            CreateClassPresenterFactory.create(module, viewProvider, modelProvider));
  }

  private CreateClassActivity injectCreateClassActivity(CreateClassActivity instance) {
    BaseDaggerActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Injects the same cached presenter as injectCreateClassActivity. The view binding given to the
   * presenter factory comes from the module, not from whichever activity is being injected.
   */
  private LitePickActivity injectLitePickActivity(LitePickActivity instance) {
    BaseDaggerActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(CreateClassActivity activity) {
    injectCreateClassActivity(activity);
  }

  @Override
  public void inject(LitePickActivity activity) {
    injectLitePickActivity(activity);
  }

  public static final class Builder {
    private CreateClassModule module;

    private BaseComponent baseComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException when either required part was never supplied.
     */
    public CreateClassLitePickComponent build() {
      Preconditions.checkBuilderRequirement(module, CreateClassModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerCreateClassLitePickComponent(module, baseComponent);
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder createClassModule(CreateClassModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static class com_library_base_di_component_BaseComponent_pickingApiService
      implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    com_library_base_di_component_BaseComponent_pickingApiService(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    public PickingApiService getPickingApiService() {
      // A null from the parent component aborts with a NullPointerException carrying this message.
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
