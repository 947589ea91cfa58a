/*
 * Declares one activity-scoped injector with two inject methods, so a single component instance
 * can wire either CreateClassActivity or LitePickActivity.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.ui.activity.CreateClassActivity;
import com.module.picking.mvp.ui.activity.LitePickActivity;

@ActivityScope
public interface CreateClassLitePickComponent {

    void inject(CreateClassActivity activity);

    void inject(LitePickActivity activity);
}
