/*
 * Provides an activity-scoped, injectable model with no behavior beyond BaseModel, meeting the
 * empty contract.
 */
package com.module.picking.mvp.model;

import com.library.base.base.BaseModel;
import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.contract.KotlinTestContract;

import javax.inject.Inject;

@ActivityScope
public final class KotlinTestModel extends BaseModel implements KotlinTestContract.Model {
    @Inject
    public KotlinTestModel() {
    }


}
