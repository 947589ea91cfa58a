/*
 * Activity-scoped contract for OrderDetailActivity, implemented by DaggerOrderDetailComponent,
 * which injects the presenter.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.ui.activity.OrderDetailActivity;

@ActivityScope
public interface OrderDetailComponent {
    void inject(OrderDetailActivity activity);
}
