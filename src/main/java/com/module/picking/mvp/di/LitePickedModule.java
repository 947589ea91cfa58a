/*
 * Supplies the picked-order screen's dependencies from the LitePickedView given at construction.
 * These are the view, the contract model, a new empty order list, an adapter over that list, and
 * an inflated empty-state view. The adapter provision takes its list and empty view as arguments,
 * which the matching factories draw from the data and empty-view provisions.
 */
package com.module.picking.mvp.di;

import android.view.LayoutInflater;
import android.view.View;

import com.library.base.di.scope.FragmentScope;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;
import com.module.picking.mvp.contract.LitePickedContract;
import com.module.picking.mvp.model.LitePickedModel;
import com.module.picking.mvp.ui.adapter.LitePickedAdapter;

import java.util.ArrayList;

public final class LitePickedModule {

	private LitePickedContract.LitePickedView view;

	public LitePickedModule(LitePickedContract.LitePickedView view) {
		this.view = view;
	}

	@FragmentScope
	public final LitePickedContract.LitePickedView provideView() {
		return this.view;
	}

	@FragmentScope
	public final LitePickedContract.Model provideModel(LitePickedModel model) {
		return model;
	}

	@FragmentScope
	public final ArrayList<OrderBean> provideData() {
		return new ArrayList<>();
	}

	@FragmentScope
	public final LitePickedAdapter provideAdapter(
			ArrayList<OrderBean> data,
			View emptyView) {
		// The empty view is set right after construction, so every adapter returned here carries
		// the layout from provideEmptyView.
		LitePickedAdapter adapter = new LitePickedAdapter(data);
		adapter.setEmptyView(emptyView);
		return adapter;
	}

	/**
	 * The view is inflated unattached so the adapter can take it.
	 */
	@FragmentScope
	public final View provideEmptyView(LitePickedContract.LitePickedView view) {
		// view.getViewActivity() supplies the Context for the inflater, so the view must already
		// have its activity when this runs.
		return LayoutInflater.from(view.getViewActivity()).inflate(R.layout.empty_view, null, false);
	}
}
