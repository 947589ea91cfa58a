/*
 * Loads picking batches and shows them as a two-level list, with each batch as a top-level row
 * holding its sort orders as child rows. The fragment must assign pickingData and pickingAdapter
 * before a response arrives, because onNext clears and refills the list and refreshes the adapter.
 * Clicks on rows open either an order's detail screen or CreateClassActivity. CreateClassActivity
 * is started for one sort order or for a whole batch, with request code 101 in both cases.
 */
package com.module.picking.mvp.presenter

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.library.base.base.BasePresenter
import com.library.base.di.scope.FragmentScope
import com.library.base.net.AbstractListener
import com.library.base.net.ProgressSubscriber
import com.library.base.net.request.QueryRequest
import com.library.base.net.response.QueryBatchsResponse
import com.module.picking.R
import com.module.picking.entity.local.Level0MultiItemEntity
import com.module.picking.entity.local.Level1MultiItemEntity
import com.module.picking.mvp.contract.PickingContract
import com.module.picking.mvp.ui.activity.CreateClassActivity
import com.module.picking.mvp.ui.activity.OrderDetailActivity
import com.module.picking.mvp.ui.adapter.PickingAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * ================================================
 * Description:拣货
 *
 */
@FragmentScope
class PickingPresenter(model: PickingContract.Model, view: PickingContract.PickingView) :
    BasePresenter<PickingContract.Model, PickingContract.PickingView>(model, view) {
    /**
     * Flat list of top-level batch items that onNext rebuilds; it is lateinit, so reading it
     * before assignment throws.
     */
    lateinit var pickingData: ArrayList<MultiItemEntity>
    lateinit var pickingAdapter: PickingAdapter


    fun loadBatches() {
        mModel.queryBatches(QueryRequest())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber<QueryBatchsResponse>(object : AbstractListener<QueryBatchsResponse>() {
                override fun onNext(t: QueryBatchsResponse?) {
                    // Cleared first so a reload replaces the old batches instead of appending; a
                    // null response leaves the list empty.
                    pickingData.clear()
                    t?.results?.forEach { bean ->
                        val item = Level0MultiItemEntity(bean)
                        bean?.sortOrderList?.forEach { orderBean ->
                            item.addSubItem(Level1MultiItemEntity(orderBean))
                        }
                        pickingData.add(item)
                    }
                    // On every successful load, the click listener is reattached after the list is
                    // rebuilt, and the refreshed adapter is handed to the view.
                    pickingAdapter.onItemChildClickListener = onItemChildClickListener
                    pickingAdapter.notifyDataSetChanged()
                    mRootView.setPickingAdapter(pickingAdapter)
                    mRootView.onLoadComplete()
                }

                // onLoadComplete is called on failure too, so the view's loading state still ends.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mRootView.onLoadComplete()
                }
            }))
    }


    private val onItemChildClickListener =
        BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_order_detail -> {
                    // The order-detail button sits on a child row, so the clicked item is cast to
                    // the child type to read its sort order code.
                    val item = adapter.getItem(position) as Level1MultiItemEntity
                    startOrderDetail(item.bean.sortOrderCode)
                }
                R.id.tv_picking_detail -> {
                    // The parent batch is found through the adapter's parent-position lookup and
                    // indexed in pickingData. A null batch code is sent as an empty string.
                    val item = pickingData[pickingAdapter.getParentPositionInAll(position)] as Level0MultiItemEntity
                    val orderItem = adapter.getItem(position) as Level1MultiItemEntity
                    CreateClassActivity.Launcher.startBySortOrder(
                        mRootView.getFragment(), mRootView.getViewActivity(),
                        orderItem.bean.sortOrderCode, item.bean.batchCode ?: "", 101
                    )
                }
                R.id.cl_lv0 -> {
                    // Tapping a batch row indexes pickingData directly with the adapter position.
                    val item = pickingData[position] as Level0MultiItemEntity
                    CreateClassActivity.Launcher.startByBatch(
                        mRootView.getFragment(), mRootView.getViewActivity(),
                        item.bean.batchCode ?: "", 101
                    )
                }
            }
        }


    /**
     * A null order code does nothing; otherwise the code travels under the orderDetailId extra and
     * the view launches the screen.
     */
    private fun startOrderDetail(sortOrderCode: String?) {
        if (sortOrderCode != null) {
            val intent = Intent(mRootView.getViewActivity(), OrderDetailActivity::class.java)
            intent.putExtra("orderDetailId", sortOrderCode)
            mRootView.launchActivity(intent)
        }
    }

}
