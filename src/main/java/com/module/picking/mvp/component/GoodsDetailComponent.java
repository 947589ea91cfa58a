/*
 * Activity-scoped component contract whose single method injects the dependencies of a
 * GoodsDetailActivity.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.ui.activity.GoodsDetailActivity;

@ActivityScope
public interface GoodsDetailComponent {
    void inject(GoodsDetailActivity activity);
}
