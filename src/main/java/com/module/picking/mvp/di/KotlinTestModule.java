/*
 * Holds the KotlinTestView passed at construction and supplies it. It also binds the given
 * KotlinTestModel as the contract model unchanged. Both provisions are marked activity-scoped.
 */
package com.module.picking.mvp.di;

import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.contract.KotlinTestContract;
import com.module.picking.mvp.model.KotlinTestModel;

public final class KotlinTestModule {

	private KotlinTestContract.KotlinTestView view;

	public KotlinTestModule(KotlinTestContract.KotlinTestView view) {
		this.view = view;
	}

	@ActivityScope
	public final KotlinTestContract.KotlinTestView provideView() {
		return this.view;
	}

	@ActivityScope
	public final KotlinTestContract.Model provideModel(KotlinTestModel model) {
		return model;
	}
}
