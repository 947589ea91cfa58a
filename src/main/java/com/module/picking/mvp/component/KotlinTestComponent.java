/*
 * Activity-scoped component contract whose single method injects the dependencies of a
 * KotlinTestActivity.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.ui.activity.KotlinTestActivity;

@ActivityScope
public interface KotlinTestComponent {
    void inject(KotlinTestActivity activity);
}
