/*
 * Drives a picking-batch screen: it loads a batch's goods grouped by category, shows the
 * categories and the selected category's goods in two adapters, and handles barcode scans that
 * record picked quantities. Both adapters are built over lists owned here (categoryList and
 * currentGoodsList), so every change is made by refilling those lists in place and then notifying
 * the adapter. setupCategories must run after a successful load before rows can be clicked,
 * because it installs all item listeners. It also fills the cache that category clicks read from.
 * A scan is matched only against currentGoodsList, and its confirmed quantity is spread over the
 * matching rows and sent as one update request. The isExceptionMode flag, switched by category
 * clicks, decides whether a reload fetches categories or the exception goods, and which success
 * message follows an update.
 */
package com.module.picking.mvp.presenter

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.library.base.base.BasePresenter
import com.library.base.di.scope.ActivityScope
import com.library.base.net.AbstractListener
import com.library.base.net.AbstractOnNextListener
import com.library.base.net.ProgressSubscriber
import com.library.base.net.request.UpdateOrderItemsRequest
import com.library.base.net.response.QuerySortOrderBatchDetailResponse
import com.library.base.net.response.bean.GoodsBean
import com.module.module_public.entity.callback.DialogCallback
import com.module.module_public.mvp.ui.dialog.ConfirmDialog
import com.module.picking.R
import com.module.picking.mvp.contract.CreateClassContract
import com.module.picking.mvp.ui.activity.BackGoodsActivity
import com.module.picking.mvp.ui.activity.GoodsDetailActivity
import com.module.picking.mvp.ui.activity.ReplaceGoodsActivity
import com.module.picking.mvp.ui.adapter.CreateBatchCategoryAdapter
import com.module.picking.mvp.ui.adapter.CreateBatchCategoryBean
import com.module.picking.mvp.ui.adapter.CreateBatchCategoryDetailAdapter
import com.module.picking.mvp.ui.dialog.ConfirmGoodsDialog
import com.module.picking.mvp.ui.dialog.GoodsDetailDialog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

@ActivityScope
class CreateClassPresenter(
    model: CreateClassContract.Model,
    view: CreateClassContract.CreateClassView,
) : BasePresenter<CreateClassContract.Model, CreateClassContract.CreateClassView>(model, view) {

    /**
     * Set to true when the exception category is clicked and to false for any other category;
     * while true, loadCategories refetches only the exception goods, and a successful update shows
     * a generic success message instead of the per-SKU one.
     */
    private var isExceptionMode = false

    // 分类列表相关
    private val categoryList = ArrayList<CreateBatchCategoryBean>()
    /**
     * The adapter holds categoryList itself, so setupCategories clears and refills that list
     * rather than assigning a new one.
     */
    private val categoryAdapter = CreateBatchCategoryAdapter(categoryList)

    // 商品列表相关
    private val currentGoodsList = ArrayList<GoodsBean>()
    /**
     * The detail adapter shares currentGoodsList, so click positions index straight into it;
     * hasSelection() is read once, when the presenter is constructed.
     */
    private val detailAdapter =
        CreateBatchCategoryDetailAdapter(currentGoodsList, mRootView.hasSelection())

    // 数据缓存
    private var categoryGoodsMap = LinkedHashMap<CreateBatchCategoryBean, ArrayList<GoodsBean>>()
    private var allGoodsList = ArrayList<GoodsBean>()

    /**
     * Both names are compared against categoryName; the exception category is added locally after
     * the server categories, while the all-goods name only matches a category the server sends.
     */
    private val abnormalCategoryName = "异常商品"
    private val allCategoryName = "全部商品"

    /**
     * 加载分类数据并设置监听器
     * @param code 编码
     * @param sortingMode 分拣模式
     */
    fun loadCategories(code: String, sortingMode: Int) {
        // In exception mode a reload refreshes just the exception list, leaving the category list
        // and its cached goods as they were.
        if (!isExceptionMode) {
            // 普通分类模式
            mModel.querySortOrderBatchDetail(code, sortingMode.toString())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
                .subscribe(
                    ProgressSubscriber<List<QuerySortOrderBatchDetailResponse>>(
                        mRootView.getViewActivity(),
                        false,
                        object : AbstractOnNextListener<List<QuerySortOrderBatchDetailResponse>>() {
                            override fun onNext(t: List<QuerySortOrderBatchDetailResponse>) {
                                setupCategories(t, code, sortingMode)
                            }
                        }))
        } else {
            // 异常商品模式
            loadGoodsList(code, sortingMode)
        }
    }

    /**
     * 获取异常商品列表
     * @param orderNo 编码
     * @param sortingMode 分拣模式
     */
    private fun loadGoodsList(orderNo: String, sortingMode: Int) {
        // The result replaces currentGoodsList, which is the list the scan flow filters, so a scan
        // while this category is shown is matched against the exception goods.
        mModel.queryExceptionProducts(orderNo, sortingMode)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(
                ProgressSubscriber<List<GoodsBean>>(
                    mRootView.getViewActivity(),
                    false,
                    object : AbstractListener<List<GoodsBean>>() {
                        override fun onNext(t: List<GoodsBean>) {
                            currentGoodsList.clear()
                            currentGoodsList.addAll(t)
                            if (currentGoodsList.isEmpty()) {
                                // The empty view is set only when the result is empty and is not
                                // removed here when a later result has rows.
                                detailAdapter.setEmptyView(
                                    LayoutInflater.from(mRootView.getViewActivity()).inflate(R.layout.empty_view, null, false)
                                )
                            }
                            detailAdapter.notifyDataSetChanged()
                        }

                        // On failure the list is emptied, so no other category's goods stay
                        // listed under the exception category, and the adapter is redrawn.
                        override fun onError(e: Throwable) {
                            currentGoodsList.clear()
                            detailAdapter.notifyDataSetChanged()
                        }
                    }))
    }

    /**
     * 配置分类数据
     * @param data 分类数据列表
     * @param orderNo 编码
     * @param sortingMode 分拣模式
     */
    private fun setupCategories(
        data: List<QuerySortOrderBatchDetailResponse>,
        orderNo: String,
        sortingMode: Int,
    ) {
        // All three collections are cleared first, so a repeated load replaces the previous batch
        // instead of appending to it.
        categoryGoodsMap.clear()
        allGoodsList.clear()
        categoryList.clear()

        // 构建分类数据
        for (category in data) {
            // Each key carries the category name plus whether all its rows count as processed; a
            // category with a null item list maps to an empty list and counts as processed,
            // because all on an empty list is true.
            categoryGoodsMap[CreateBatchCategoryBean(
                category.categoryName,
                isAllProcessed(category.sortOrderItemList ?: emptyList())
            )] = category.sortOrderItemList ?: arrayListOf()

            // 记录全部商品分类
            if (allCategoryName == category.categoryName) {
                allGoodsList.addAll(category.sortOrderItemList ?: emptyList())
            }
        }

        // 添加异常商品分类
        categoryGoodsMap[CreateBatchCategoryBean(abnormalCategoryName, false)] = ArrayList()
        // LinkedHashMap keeps insertion order, so categoryList follows the server order with the
        // exception category last, and a clicked position names the same key in both the list and
        // the map.
        categoryList.addAll(categoryGoodsMap.keys)

        // 设置分类适配器点击事件
        categoryAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                categoryAdapter.setSelectedPosition(position)
                // Ordinary categories are served from the cached map without a request; only the
                // exception category goes to the server.
                if (abnormalCategoryName == categoryList[position].category) {
                    isExceptionMode = true
                    loadGoodsList(orderNo, sortingMode)
                } else {
                    isExceptionMode = false
                    currentGoodsList.clear()
                    currentGoodsList.addAll(
                        categoryGoodsMap[categoryList[position]] ?: arrayListOf()
                    )
                    detailAdapter.notifyDataSetChanged()
                }
            }
        })
        // The goods shown below are those of the first category, so it is the one highlighted.
        categoryAdapter.setSelectedPosition(0)
        categoryAdapter.notifyDataSetChanged()
        mRootView.showCategoryAdapter(categoryAdapter)

        // 初始化商品列表适配器
        currentGoodsList.clear()
        // categoryList always holds at least the exception entry, so index 0 exists even when the
        // server returns no categories.
        currentGoodsList.addAll(categoryGoodsMap[categoryList[0]] ?: emptyList())
        detailAdapter.notifyDataSetChanged()

        // 设置商品操作按钮点击事件
        detailAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val goodsBean = currentGoodsList[position]
                if (view.id == R.id.tv_stock_out) {
                    // Rows with dataType 0 and status 0 get the shortage confirmation; every other
                    // row gets the replace-or-return choice.
                    if (goodsBean.dataType == 0 && goodsBean.status == 0) {
                        showSaveShortageDialog(currentGoodsList[position].id)
                    } else {
                        showRefundOrReplaceDialog(goodsBean)
                    }
                } else if (view.id == R.id.tv_detail) {
                    GoodsDetailActivity.start(
                        mRootView.getViewActivity(), currentGoodsList[position], 0
                    )
                }
            }
        })

        // 设置商品长按事件
        detailAdapter.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener {
            // Returning true marks the long press as handled.
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                showGoodsDialog(currentGoodsList[position])
                return true
            }
        })
        mRootView.showCategoryDetailAdapter(detailAdapter)
    }

    /**
     * 检查是否所有商品都已处理完成
     * @param list 商品列表
     * @return true-全部处理完成，false-存在未处理
     */
    private fun isAllProcessed(list: List<GoodsBean>): Boolean {
        // A row counts as processed when its actual quantity equals its quantity or its dataType
        // is 2 or 4; for example rows (quantity 3, actual 3) and (quantity 2, actual 0, dataType
        // 2) give true, while (quantity 3, actual 1, dataType 0) gives false.
        return list.all { it.actualQuantity == it.quantity || it.dataType == 2 || it.dataType == 4 }
    }

    /**
     * 标记商品为缺货状态
     * @param id 商品ID
     */
    private fun saveShortage(id: Int) {
        // On success only a toast and showEmpty() follow; the cached category lists are not
        // changed here.
        mModel.markSoldOut(id)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(
                ProgressSubscriber<Any>(
                    mRootView.getViewActivity(),
                    false,
                    object : AbstractOnNextListener<Any>() {
                        override fun onNext(t: Any) {
                            showToast("保存缺货成功")
                            mRootView.showEmpty()
                        }
                    }))
    }

    /**
     * 扫码获取商品信息
     * @param code 条码
     */
    fun loadGoodsByCode(code: String) {
        // The scanned code is resolved by the server to one GoodsBean, which is then matched
        // against the goods shown now.
        mModel.scanItem(code)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber<GoodsBean>(
                mRootView.getViewActivity(),
                false,
                object : AbstractOnNextListener<GoodsBean>() {
                    override fun onNext(t: GoodsBean) {
                        prepareReturn(t)
                    }
                }))
    }

    /**
     * 处理扫码商品的拣货
     * @param goodsBean 商品信息
     */
    private fun prepareReturn(goodsBean: GoodsBean) {
        // Rows are matched by sourceSkuId and only within currentGoodsList, so a SKU from another
        // category is rejected even if it belongs to the batch.
        val relatedGoods = currentGoodsList.filter { it.sourceSkuId == goodsBean.sourceSkuId }
        if (relatedGoods.isEmpty()) {
            showToast("商品不在该分类内！")
            return
        }

        // This total covers every matching row, including those filtered out below, and is passed
        // to the dialog as the overall quantity.
        var totalOriginalQuantity = 0
        for (goods in relatedGoods) {
            totalOriginalQuantity += goods.quantity
        }

        // Only rows whose dataType is not 1 or 4 and that still have an open amount can take more
        // picked quantity.
        val returnableGoods = relatedGoods.filter { it.dataType != 1 }
            .filter { it.dataType != 4 }
            .filter { it.actualQuantity != it.quantity }

        if (returnableGoods.isEmpty()) {
            showToast("该商品不需要继续拣货！")
            return
        }

        // The open rows are passed ordered by createDate, earliest first.
        showReturnQuantityDialog(
            goodsBean, returnableGoods.sortedWith(CreateDateComparator()), totalOriginalQuantity
        )
    }

    /**
     * 显示拣货数量确认对话框
     * @param goodsBean 商品信息
     * @param goodsList 商品列表
     * @param totalQuantity 总数量
     */
    private fun showReturnQuantityDialog(
        goodsBean: GoodsBean, goodsList: List<GoodsBean>, totalQuantity: Int
    ) {
        // The open amount is the sum of quantity minus actualQuantity over the open rows; for rows
        // (5, 2) and (3, 0) that is 8 − 2 = 6, which the dialog receives as its first value.
        var quantityTotal = 0
        var actualTotal = 0
        for (goods in goodsList) {
            quantityTotal += goods.quantity
            actualTotal += goods.actualQuantity
        }

        ConfirmGoodsDialog(mRootView.getViewActivity(),
            quantityTotal - actualTotal,
            totalQuantity).setGoodsBean(goodsBean)
            .setCallback(object : ConfirmGoodsDialog.ConfirmCallback {
                override fun onConfirm(quantity: Int) {
                    // A confirmed quantity of zero sends nothing.
                    if (quantity == 0) return

                    val returnItems = ArrayList<UpdateOrderItemsRequest>()
                    var remaining = quantity

                    // Rows whose dataType is not 5 are filled first; the sort is stable, so the
                    // createDate order holds within each group.
                    for (goods in goodsList.sortedWith(DataTypeComparator())) {
                        val item = UpdateOrderItemsRequest(
                            actualQuantity = 0,
                            id = goods.id,
                            sortOrderCode = goods.sortOrderCode,
                            upc = goods.upc,
                            skuId = goods.code,
                            sourceSkuId = goods.sourceSkuId
                        )

                        // Worked example with quantity 4 and rows (5, 2) then (3, 0): 4 > 3, so
                        // the first row is set to 5 and 1 remains; 1 ≤ 3, so the second row is set
                        // to 0 + 1 = 1 and the loop stops. If the quantity exceeds the open total,
                        // every row is set to its full quantity and the surplus is not sent.
                        if (remaining > (goods.quantity - goods.actualQuantity)) {
                            item.actualQuantity = goods.quantity
                            returnItems.add(item)
                            remaining -= goods.quantity - goods.actualQuantity
                        } else {
                            if (remaining != 0) {
                                item.actualQuantity = goods.actualQuantity + remaining
                            }
                            returnItems.add(item)
                            break
                        }
                    }

                    // True when the confirmed quantity fills every open amount of this SKU.
                    val isFullyProcessed = (quantityTotal - actualTotal) == quantity
                    // Only the rows the loop reached are sent; rows after the break are left out
                    // of the request.
                    submitReturnRequest(returnItems, isFullyProcessed, goodsBean)
                }
            }).show()
    }

    /**
     * 提交商品拣货数量更新
     * @param returnItems 更新的商品列表
     * @param isFullyProcessed 是否全部处理完成
     * @param goodsBean 商品信息
     */
    private fun submitReturnRequest(
        returnItems: List<UpdateOrderItemsRequest>,
        isFullyProcessed: Boolean,
        goodsBean: GoodsBean,
    ) {
        mModel.updateOrderItems(returnItems)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber<Any>(
                mRootView.getViewActivity(),
                false,
                object : AbstractOnNextListener<Any>() {
                    override fun onNext(t: Any) {
                        // The "picked" message appears only outside exception mode and only when
                        // the whole open amount was confirmed; in exception mode the generic
                        // message is shown instead.
                        if (isFullyProcessed && !isExceptionMode) {
                            showToast("${goodsBean.name} 已拣完！")
                        }
                        if (isExceptionMode) {
                            showToast("操作成功！")
                        }
                        // The view is told to reset after any successful update, in either mode.
                        mRootView.showEmpty()
                    }
                }))
    }

    /**
     * 提交拣货结果
     * @param sortingMode 分拣模式
     * @param batchCode 批次号
     */
    fun completeBatch(sortingMode: Int, batchCode: String) {
        // On success the view is asked to refresh; no local state is changed here.
        mModel.submitSorting(sortingMode, batchCode)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber<Any>(
                mRootView.getViewActivity(),
                false,
                object : AbstractOnNextListener<Any>() {
                    override fun onNext(t: Any) {
                        mRootView.onRefresh()
                    }
                }))
    }

    /**
     * 显示商品详情对话框
     * @param goodsBean 商品信息
     */
    private fun showGoodsDialog(goodsBean: GoodsBean) {
        GoodsDetailDialog(mRootView.getViewActivity(), goodsBean).run {
            // Touching outside closes the dialog.
            setCanceledOnTouchOutside(true)
            show()
        }
    }

    /**
     * 显示退货或替换选项对话框
     * @param goodsBean 商品信息
     */
    private fun showRefundOrReplaceDialog(goodsBean: GoodsBean) {
        // The confirm callback leads to the return screen and the cancel callback to the
        // replacement screen.
        ConfirmDialog(mRootView.getViewActivity()).setHintText(
                "请选择修改方式", "商品替换", "商品退货"
            ).setBtnColor(R.color.btn_blue, R.color.btn_blue)
            .setCallback(object : DialogCallback() {
                override fun confirm(dialog: Dialog) {
                    // Platform types 2, 5 and 7 only get a toast saying returns are not supported;
                    // every other type opens the return screen.
                    when (goodsBean.platformType) {
                        2 -> showToast("饿了么订单暂不支持退货")
                        5 -> showToast("微商城订单暂不支持退货")
                        7 -> showToast("社群营销订单暂不支持退货")
                        else -> {
                            BackGoodsActivity.start(
                                mRootView.getViewActivity(), goodsBean, 0
                            )
                        }
                    }
                }

                override fun cancel(dialog: Dialog) {
                    ReplaceGoodsActivity.start(mRootView.getViewActivity(), goodsBean, 0)
                }
            }).apply {
                show()
                // Outside-touch dismissal is enabled only after show() has been called.
                setMyCanceledOnTouchOutside(true)
            }
    }

    /**
     * 显示保存缺货确认对话框
     * @param goodsId 商品ID
     */
    private fun showSaveShortageDialog(goodsId: Int) {
        ConfirmDialog(mRootView.getViewActivity()).setHintText("请确认是否保存缺货。")
            .setCallback(object : DialogCallback() {
                override fun confirm(dialog: Dialog) {
                    // The shortage is saved only after the user confirms; closing the dialog sends
                    // nothing.
                    saveShortage(goodsId)
                }
            }).show()
    }
}
