/*
 * Fragment-scoped component contract exposing one method that injects a LiteWaitPickFragment's
 * dependencies.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.FragmentScope;
import com.module.picking.mvp.ui.fragment.lite.LiteWaitPickFragment;

@FragmentScope
public interface LiteWaitPickComponent {
    void inject(LiteWaitPickFragment fragment);
}
