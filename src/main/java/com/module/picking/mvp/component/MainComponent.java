/*
 * Activity-scoped contract for MainActivity, implemented by DaggerMainComponent, which injects its
 * presenter.
 */
package com.module.picking.mvp.component;

import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.ui.activity.MainActivity;

@ActivityScope
public interface MainComponent {
    void inject(MainActivity activity);
}
