/*
 * Dagger factory for the CreateClassContract.Model binding. On each call, get() takes a
 * CreateClassModel from its provider and passes it through the module's provideModel, rejecting a
 * null result. The static create and provideModel methods let component code build the factory, or
 * run the provision directly without an instance.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.CreateClassContract;
import com.module.picking.mvp.model.CreateClassModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateClassModelFactory implements Factory<CreateClassContract.Model> {
  private final CreateClassModule module;

  private final Provider<CreateClassModel> modelProvider;

  public CreateClassModelFactory(CreateClassModule module, Provider<CreateClassModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static CreateClassModelFactory create(CreateClassModule module, Provider<CreateClassModel> modelProvider) {
    return new CreateClassModelFactory(module, modelProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message if the module
   * returns null, so callers never receive a null model.
   */
  public static CreateClassContract.Model provideModel(CreateClassModule instance, CreateClassModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreateClassContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
