/*
 * Declares the activity-scoped injection method that fills a ReplaceGoodsActivity's injected
 * members.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.ui.activity.ReplaceGoodsActivity;

@ActivityScope
public interface ReplaceGoodsActivityComponent {
    void inject(ReplaceGoodsActivity activity);
}
