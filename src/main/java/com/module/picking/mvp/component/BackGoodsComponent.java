/*
 * Declares an activity-scoped injector that fills BackGoodsActivity's dependencies in one call.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.ui.activity.BackGoodsActivity;

@ActivityScope
public interface BackGoodsComponent {
    void inject(BackGoodsActivity activity);
}
