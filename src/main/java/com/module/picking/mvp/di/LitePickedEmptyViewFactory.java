/*
 * Dagger factory for the empty-state View of the picked list. get() fetches the LitePickedView
 * from its provider and has the module inflate the empty layout, using that view's activity as the
 * Context.
 */
package com.module.picking.mvp.di;

import android.view.View;

import com.module.picking.mvp.contract.LitePickedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LitePickedEmptyViewFactory implements Factory<View> {
  private final LitePickedModule module;

  private final Provider<LitePickedContract.LitePickedView> viewProvider;

  public LitePickedEmptyViewFactory(LitePickedModule module,
      Provider<LitePickedContract.LitePickedView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  /**
   * Static form for component code. A null from the module raises a NullPointerException with this
   * message, so the adapter never receives a null empty view from here.
   */
  public static View provideEmptyView(LitePickedModule instance,
      LitePickedContract.LitePickedView view) {
    return Preconditions.checkNotNull(instance.provideEmptyView(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LitePickedEmptyViewFactory create(LitePickedModule module,
      Provider<LitePickedContract.LitePickedView> viewProvider) {
    return new LitePickedEmptyViewFactory(module, viewProvider);
  }

  @Override
  public View get() {
    return provideEmptyView(module, viewProvider.get());
  }
}
