/*
 * Declares the picking contract: the model pages batches for a QueryRequest, and the view takes a
 * PickingAdapter to display, is told when loading completes and hands out its Fragment on request.
 */
package com.module.picking.mvp.contract;

import androidx.fragment.app.Fragment;

import com.library.base.base.IModel;
import com.library.base.base.IView;
import com.library.base.net.request.QueryRequest;
import com.library.base.net.response.QueryBatchsResponse;
import com.module.picking.mvp.ui.adapter.PickingAdapter;

import io.reactivex.Observable;

public interface PickingContract {
    interface PickingView extends IView {
        void setPickingAdapter(PickingAdapter adapter);

        void onLoadComplete();

        Fragment getFragment();
    }

    interface Model extends IModel {
        Observable<QueryBatchsResponse> queryBatches(QueryRequest request);
    }
}
