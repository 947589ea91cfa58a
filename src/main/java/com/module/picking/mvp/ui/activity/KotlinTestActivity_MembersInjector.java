/*
 * Fills the two injected fields of a KotlinTestActivity, taking a PickingApiService and a
 * MainModel from their providers and assigning them straight to the activity's fields.
 */
package com.module.picking.mvp.ui.activity;

import com.library.base.net.apiService.PickingApiService;
import com.module.picking.mvp.model.MainModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KotlinTestActivity_MembersInjector implements MembersInjector<KotlinTestActivity> {
  private final Provider<PickingApiService> pickingApiService;
  private final Provider<MainModel> mainModel;

  public KotlinTestActivity_MembersInjector(Provider<PickingApiService> pickingApiService, Provider<MainModel> mainModel) {
    this.pickingApiService = pickingApiService;
    this.mainModel = mainModel;
  }

  @Override
  public void injectMembers(KotlinTestActivity instance) {
    KotlinTestActivity_MembersInjector.injectPickingApiService(instance, pickingApiService.get());
    KotlinTestActivity_MembersInjector.injectMainModel(instance, mainModel.get());
  }

  public static void injectPickingApiService(KotlinTestActivity instance, PickingApiService pickingApiService) {
    instance.pickingApiService = pickingApiService;
  }

  public static void injectMainModel(KotlinTestActivity instance, MainModel mainModel) {
    instance.mainModel = mainModel;
  }
}
