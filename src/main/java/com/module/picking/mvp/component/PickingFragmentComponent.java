/*
 * Declares the fragment-scoped injection method that fills a PickingFragment's injected members.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.FragmentScope;
import com.module.picking.mvp.ui.fragment.PickingFragment;

//拣货列表页面的component
@FragmentScope
public interface PickingFragmentComponent {
    void inject(PickingFragment fragment);
}
