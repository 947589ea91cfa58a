/*
 * Supplies the empty-state View for the picking list. get takes the PickingView from viewProvider
 * and passes it to PickingModule.provideEmptyView, which inflates R.layout.empty_view with that
 * view's activity as context. Each get inflates anew, and a null result is rejected with a
 * NullPointerException.
 */
package com.module.picking.mvp.di;

import android.view.View;

import com.module.picking.mvp.contract.PickingContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickingEmptyViewFactory implements Factory<View> {
   
   private final PickingModule module;
   private final Provider<PickingContract.PickingView> viewProvider;

   public PickingEmptyViewFactory(PickingModule module, Provider<PickingContract.PickingView> viewProvider) {
      this.module = module;
      this.viewProvider = viewProvider;
   }

   /**
    * The view is resolved first because its activity is the inflation context.
    */
   public View get() {
      return proxyProvideEmptyView(this.module, this.viewProvider.get());
   }

   public static PickingEmptyViewFactory create(PickingModule module, Provider<PickingContract.PickingView> viewProvider) {
      return new PickingEmptyViewFactory(module, viewProvider);
   }

   public static View proxyProvideEmptyView(PickingModule instance, PickingContract.PickingView view) {
      return Preconditions.checkNotNull(instance.provideEmptyView(view), "Cannot return null from a non-@Nullable @Provides method");
   }
}
