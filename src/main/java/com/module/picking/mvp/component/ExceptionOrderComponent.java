/*
 * Fragment-scoped component contract with one entry point that injects an ExceptionOrderFragment's
 * dependencies.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.FragmentScope;
import com.module.picking.mvp.ui.fragment.ExceptionOrderFragment;

@FragmentScope
public interface ExceptionOrderComponent {

    void inject(ExceptionOrderFragment fragment);
}
