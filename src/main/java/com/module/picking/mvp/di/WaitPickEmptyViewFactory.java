/*
 * Supplies the empty-state View for the wait-pick screen. Each get() fetches the view from its
 * provider, and WaitPickModule.provideEmptyView inflates a layout from that view's activity.
 */
package com.module.picking.mvp.di;

import android.view.View;

import com.module.picking.mvp.contract.WaitPickContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WaitPickEmptyViewFactory implements Factory<View> {
  private final WaitPickModule module;

  /**
   * Supplies the view whose getViewActivity result is used as the inflation context.
   */
  private final Provider<WaitPickContract.WaitPickView> viewProvider;

  public WaitPickEmptyViewFactory(WaitPickModule module,
      Provider<WaitPickContract.WaitPickView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  public static View proxyProvideEmptyView(WaitPickModule instance, WaitPickContract.WaitPickView view) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideEmptyView(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WaitPickEmptyViewFactory create(WaitPickModule module,
      Provider<WaitPickContract.WaitPickView> viewProvider) {
    return new WaitPickEmptyViewFactory(module, viewProvider);
  }

  public View provideEmptyView() {
    // Inflation happens on every call, so each get() returns a new View that is not attached to
    // any parent.
    return proxyProvideEmptyView(module, viewProvider.get());
  }

  @Override
  public View get() {
    return provideEmptyView();
  }
}
