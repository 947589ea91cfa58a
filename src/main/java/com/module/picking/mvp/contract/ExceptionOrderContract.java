/*
 * Pairs an exception-order view, which adds nothing to IView, with a model that changes the work
 * mode and fetches one page of exception orders, both as Observables.
 */
package com.module.picking.mvp.contract;

import com.library.base.base.IModel;
import com.library.base.base.IView;
import com.library.base.net.request.QueryExceptionOrderPageRequest;
import com.library.base.net.response.QueryExceptionOrderPageResponse;

import io.reactivex.Observable;

public interface ExceptionOrderContract {
    interface ExceptionOrderView extends IView {
    }

    interface Model extends IModel {
        Observable<Object> updateWorkStatus(int workMode);

        Observable<QueryExceptionOrderPageResponse> queryExceptionOrderPage(QueryExceptionOrderPageRequest request);
    }
}
