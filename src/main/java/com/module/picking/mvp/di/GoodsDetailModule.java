/*
 * Holds the GoodsDetailView passed at construction and exposes it. It also binds the contract
 * model to a given ModifyWeighingGoodsModel. Both provisions return their field or argument
 * unchanged.
 */
package com.module.picking.mvp.di;

import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.contract.GoodsDetailContract;
import com.module.picking.mvp.model.ModifyWeighingGoodsModel;

public final class GoodsDetailModule {

	private GoodsDetailContract.GoodsDetailView view;

	public GoodsDetailModule(GoodsDetailContract.GoodsDetailView view) {
		this.view = view;
	}

	@ActivityScope
	public final GoodsDetailContract.GoodsDetailView provideView() {
		return this.view;
	}

	@ActivityScope
	public final GoodsDetailContract.Model provideModel(ModifyWeighingGoodsModel model) {
		return model;
	}
}
