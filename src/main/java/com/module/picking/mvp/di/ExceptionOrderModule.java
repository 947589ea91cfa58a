/*
 * Supplies the exception-order screen's dependencies from the ExceptionOrderView given at
 * construction. These are the view itself, its model, a presenter kept in the fragment's ViewModel
 * store, an empty order list, and an adapter built on that list with an inflated empty-state view.
 * The matching factories in this package call these methods and reject null results. The adapter
 * provision takes its arguments from provideData and provideEmptyView.
 */
package com.module.picking.mvp.di;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.library.base.base.BaseFragment;
import com.library.base.base.ViewModelFactory;
import com.library.base.di.scope.FragmentScope;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;
import com.module.picking.mvp.contract.ExceptionOrderContract;
import com.module.picking.mvp.model.ExceptionOrderModel;
import com.module.picking.mvp.presenter.ExceptionOrderPresenter;
import com.module.picking.mvp.ui.adapter.ExceptionOrderAdapter;

import java.util.ArrayList;

public final class ExceptionOrderModule {

	private ExceptionOrderContract.ExceptionOrderView view;

	public ExceptionOrderModule(ExceptionOrderContract.ExceptionOrderView view) {
		this.view = view;
	}

	@FragmentScope
	public final ExceptionOrderContract.ExceptionOrderView provideView() {
		return this.view;
	}

	/**
	 * The view is cast to BaseFragment, so a view that is not a BaseFragment fails with
	 * ClassCastException. A new presenter is constructed on every call. ViewModelProvider.get only
	 * consults the factory when the fragment's store holds no ExceptionOrderPresenter yet.
	 */
	@FragmentScope
	public final ExceptionOrderPresenter providePresenter(
			ExceptionOrderContract.ExceptionOrderView view,
			ExceptionOrderContract.Model model) {
		// The presenter is obtained through the fragment's ViewModelProvider
		return ViewModelProviders.of((BaseFragment) view, new ViewModelFactory(new ExceptionOrderPresenter(model, view))).get(ExceptionOrderPresenter.class);
	}

	@FragmentScope
	public final ExceptionOrderContract.Model provideModel(ExceptionOrderModel model) {
		return model;
	}

	@FragmentScope
	public final ArrayList<OrderBean> provideData() {
		return new ArrayList<>();
	}

	@FragmentScope
	public final ExceptionOrderAdapter provideAdapter(
			ArrayList<OrderBean> data,
			View emptyView) {
		ExceptionOrderAdapter adapter = new ExceptionOrderAdapter(data);
		// Attaching the empty view here means every adapter from this method carries the layout
		// supplied by provideEmptyView.
		adapter.setEmptyView(emptyView);
		return adapter;
	}

	@FragmentScope
	public final View provideEmptyView(ExceptionOrderContract.ExceptionOrderView view) {
		// With a null root, the layout_* attributes on the layout's root element are not applied
		// here. view.getViewActivity() supplies the Context, so it must be non-null when this
		// runs.
		return LayoutInflater.from(view.getViewActivity()).inflate(R.layout.empty_view, null, false);
	}
}
