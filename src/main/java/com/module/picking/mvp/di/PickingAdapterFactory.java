/*
 * Builds a PickingAdapter for the injection graph. get takes an ArrayList of MultiItemEntity from
 * dataProvider and an empty-state View from emptyViewProvider, then passes both to
 * PickingModule.provideAdapter. That method creates the adapter and sets the view as its empty
 * view. No caching happens here, and a null adapter makes checkNotNull throw.
 */
package com.module.picking.mvp.di;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.module.picking.mvp.ui.adapter.PickingAdapter;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickingAdapterFactory implements Factory<PickingAdapter> {
   private final PickingModule module;
   private final Provider<ArrayList<MultiItemEntity>> dataProvider;
   private final Provider<View> emptyViewProvider;

   public PickingAdapterFactory(PickingModule module, Provider<ArrayList<MultiItemEntity>> dataProvider, Provider<View> emptyViewProvider) {
      this.module = module;
      this.dataProvider = dataProvider;
      this.emptyViewProvider = emptyViewProvider;
   }

   /**
    * The data is resolved before the empty view. Each call asks both providers again, so any
    * sharing of the list or the view between adapters depends on how those providers are scoped.
    */
   public PickingAdapter get() {
      return proxyProvideAdapter(this.module, this.dataProvider.get(), this.emptyViewProvider.get());
   }

   public static PickingAdapterFactory create(PickingModule module, Provider<ArrayList<MultiItemEntity>> dataProvider, Provider<View> emptyViewProvider) {
      return new PickingAdapterFactory(module, dataProvider, emptyViewProvider);
   }

   public static PickingAdapter proxyProvideAdapter(PickingModule instance, ArrayList<MultiItemEntity> data, View emptyView) {
      return Preconditions.checkNotNull(instance.provideAdapter(data, emptyView), "Cannot return null from a non-@Nullable @Provides method");
   }
}
