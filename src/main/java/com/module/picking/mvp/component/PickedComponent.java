/*
 * Fragment-scoped contract implemented by DaggerPickedComponent, which injects presenter, adapter
 * and order list.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.FragmentScope;
import com.module.picking.mvp.ui.fragment.PickedFragment;

/**
 * 已拣货订单
 */
@FragmentScope
public interface PickedComponent {
    void inject(PickedFragment fragment);
}
