/*
 * Declares an activity-scoped presenter tied to the KotlinTest model and view contracts, with no
 * members beyond a constructor that forwards both to its base class.
 */
package com.module.picking.mvp.presenter;

import com.library.base.base.BasePresenter;
import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.contract.KotlinTestContract;

@ActivityScope
public final class KotlinTestPresenter extends BasePresenter<KotlinTestContract.Model,KotlinTestContract.KotlinTestView>{

    public KotlinTestPresenter(KotlinTestContract.Model model, KotlinTestContract.KotlinTestView view) {
        super(model, view);
    }
}
