/*
 * Declares a fragment-scoped injector filling WaitPickFragment's dependencies in one call.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.FragmentScope;
import com.module.picking.mvp.ui.fragment.WaitPickFragment;

@FragmentScope
public interface WaitPickComponent {

    void inject(WaitPickFragment fragment);
}
