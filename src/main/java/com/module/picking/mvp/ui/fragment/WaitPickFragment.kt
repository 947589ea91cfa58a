package com.module.picking.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.library.base.base.BaseDaggerFragment
import com.library.base.di.component.BaseComponent
import com.library.base.utils.click
import com.module.picking.R
import com.module.picking.mvp.component.DaggerWaitPickComponent
import com.module.picking.mvp.contract.WaitPickContract
import com.module.picking.mvp.di.WaitPickModule
import com.module.picking.mvp.presenter.WaitPickPresenter
import com.module.picking.mvp.ui.adapter.WaitPickingAdapter
import com.module.picking.mvp.ui.dialog.OrderDetailDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 待拣货: orders waiting to be picked. Tapping a row checks it, the footer checks all rows or
 * creates a batch from the checked orders, a long press shows the order, and pulling down reloads
 * the list.
 */
class WaitPickFragment : BaseDaggerFragment<WaitPickPresenter>(), WaitPickContract.WaitPickView {

    /**
     * Set by injection; the presenter holds the same adapter.
     */
    lateinit var adapter: WaitPickingAdapter

    private var allSelected = false

    companion object {
        fun createInstance(): WaitPickFragment {
            val fragment = WaitPickFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_wait_pick

    override fun setupFragmentComponent(baseComponent: BaseComponent) {
        DaggerWaitPickComponent.builder()
            .baseComponent(baseComponent)
            .waitPickModule(WaitPickModule(this))
            .build()
            .inject(this)
    }

    override fun initData() {
        // The footer icon shows checked only while every row is checked.
        adapter.setListener { setSelectAll(adapter.checkedList.all { it }) }
        findView<LinearLayout>(R.id.ll_select_all_wait_pick_footer_view)?.click {
            allSelected = !allSelected
            adapter.selectAll(allSelected)
            setSelectAll(allSelected)
        }
        findView<TextView>(R.id.tv_create_batch_wait_pick_footer_view)?.click { mPresenter.createBatchClass() }
        mPresenter.orderLiveData.observe(viewLifecycleOwner) { order ->
            val activity = activity
            if (activity != null) {
                OrderDetailDialog(activity, order).show()
            }
        }
        findView<SmartRefreshLayout>(R.id.swipe_fresh_layout)?.let {
            it.setOnRefreshListener { mPresenter.queryOrders() }
            it.autoRefresh()
        }
    }

    override fun setWaitPickingAdapter(adapter: WaitPickingAdapter) {
        findView<RecyclerView>(R.id.rv)?.adapter = adapter
    }

    /**
     * Called after the list was reloaded, which leaves every row unchecked.
     */
    override fun onLoadComplete() {
        findView<SmartRefreshLayout>(R.id.swipe_fresh_layout)?.finishRefresh()
        setSelectAll(false)
    }

    /**
     * Called after every load, also a failed one. The adapter shows its empty view while the list
     * is empty.
     */
    override fun showEmpty() {
        findView<SmartRefreshLayout>(R.id.swipe_fresh_layout)?.finishRefresh()
        val rv = findView<RecyclerView>(R.id.rv)
        if (rv != null && rv.adapter == null) {
            rv.adapter = adapter
        }
    }

    private fun setSelectAll(isAll: Boolean) {
        allSelected = isAll
        findView<ImageView>(R.id.iv_select_all_wait_pick_footer_view)
            ?.setImageResource(if (isAll) R.mipmap.ic_checked else R.mipmap.ic_no_checked)
    }

    private fun <T : View> findView(id: Int): T? = view?.findViewById(id)
}
