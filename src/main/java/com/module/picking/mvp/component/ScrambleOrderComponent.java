/*
 * Declares a fragment-scoped injector whose single method fills ScrambleOrderFragment's
 * dependencies.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.FragmentScope;
import com.module.picking.mvp.ui.fragment.ScrambleOrderFragment;

/**
 * ScrambleOrderFragment的component
 */
@FragmentScope
public interface ScrambleOrderComponent {

    void inject(ScrambleOrderFragment fragment);
}
