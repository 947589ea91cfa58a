/*
 * Fragment-scoped component contract exposing one method that injects a LitePickedFragment's
 * dependencies.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.FragmentScope;
import com.module.picking.mvp.ui.fragment.lite.LitePickedFragment;

@FragmentScope
public interface LitePickedComponent {
    void inject(LitePickedFragment fragment);
}
