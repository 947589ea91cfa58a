/*
 * Supplies the empty-state View for the scramble-order screen. Each get() fetches the fragment
 * view from its provider, and ScrambleOrderModule.provideEmptyView inflates a layout using that
 * view's activity.
 */
package com.module.picking.mvp.di;

import android.view.View;

import com.module.picking.mvp.contract.ScrambleOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScrambleOrderEmptyViewFactory implements Factory<View> {
  private final ScrambleOrderModule module;

  /**
   * Supplies the view whose getViewActivity result becomes the inflation context.
   */
  private final Provider<ScrambleOrderContract.ScrambleOrderView> viewProvider;

  public ScrambleOrderEmptyViewFactory(ScrambleOrderModule module,
      Provider<ScrambleOrderContract.ScrambleOrderView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  public static View proxyProvideEmptyView(ScrambleOrderModule instance,
      ScrambleOrderContract.ScrambleOrderView view) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideEmptyView(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScrambleOrderEmptyViewFactory create(ScrambleOrderModule module,
      Provider<ScrambleOrderContract.ScrambleOrderView> viewProvider) {
    return new ScrambleOrderEmptyViewFactory(module, viewProvider);
  }

  public View provideEmptyView() {
    // A separate, unattached View is inflated on each call, so two get() calls never return the
    // same object.
    return proxyProvideEmptyView(module, viewProvider.get());
  }

  @Override
  public View get() {
    return provideEmptyView();
  }
}
