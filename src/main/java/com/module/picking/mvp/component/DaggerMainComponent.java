/*
 * Builds the object graph for MainActivity and injects its presenter. The Builder collects a
 * MainModule and a BaseComponent, the constructor wires a chain of providers in initialize, and
 * inject pulls the presenter from the end of that chain. Data flows from the API service supplied
 * by the base component into the concrete MainModel, through the module's binding to the contract
 * Model, and together with the module's view into the presenter. Every binding except the API
 * service is wrapped in DoubleCheck, so each object is created on first request and reused for the
 * life of this component instance.
 */
package com.module.picking.mvp.component;

import com.library.base.base.BaseDaggerActivity_MembersInjector;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.module.picking.mvp.contract.MainContract;
import com.module.picking.mvp.di.MainModelFactory;
import com.module.picking.mvp.di.MainModule;
import com.module.picking.mvp.di.MainViewFactory;
import com.module.picking.mvp.model.MainModel;
import com.module.picking.mvp.presenter.MainPresenter;
import com.module.picking.mvp.presenter.MainPresenterFactory;
import com.module.picking.mvp.ui.activity.MainActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainComponent {
  private Provider<PickingApiService> pickingApiServiceProvider;

  private Provider<MainModel> mainModelProvider;

  private Provider<MainContract.Model> mainContractModelProvider;

  private Provider<MainContract.MainView> mainContractViewProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private DaggerMainComponent(MainModule mainModuleParam, BaseComponent baseComponentParam) {

    initialize(mainModuleParam, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only links providers; no model, view or presenter is constructed here. Each field is read at
   * the moment it is passed to a factory, so a provider must be assigned before any line that
   * depends on it, or the factory would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MainModule mainModuleParam, final BaseComponent baseComponentParam) {

    this.pickingApiServiceProvider =
        new PickingApiServiceProvider(baseComponentParam);

    // The fully qualified name is needed because the imported di MainModelFactory has the same
    // simple name. This one builds the concrete MainModel from the API service provider.
    this.mainModelProvider =
        DoubleCheck.provider(com.module.picking.mvp.model.MainModelFactory.create(pickingApiServiceProvider));

    this.mainContractModelProvider =
        DoubleCheck.provider(
            MainModelFactory.create(mainModuleParam, mainModelProvider));

    this.mainContractViewProvider =
        DoubleCheck.provider(MainViewFactory.create(mainModuleParam));

    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPresenterFactory.create(
                mainContractModelProvider,
                mainContractViewProvider));
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The first get() here is what actually builds the presenter. A second inject call on the same
    // component receives that same cached presenter.
    BaseDaggerActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    /**
     * Null is rejected at once with NullPointerException, and a second call replaces the module
     * stored earlier.
     */
    public Builder mainModule(MainModule module) {
      this.mainModule = Preconditions.checkNotNull(module);
      return this;
    }

    public MainComponent build() {
      // Throws IllegalStateException naming the missing class when either setter was never called.
      // The setters already reject null.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerMainComponent(mainModule, baseComponent);
    }
  }

  private static class PickingApiServiceProvider implements Provider<PickingApiService> {
    private final BaseComponent baseComponent;

    PickingApiServiceProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public PickingApiService get() {
      // Not cached: each get() asks the base component again, and a null result becomes a
      // NullPointerException instead of a silently null model dependency.
      return Preconditions.checkNotNull(
          baseComponent.pickingApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
