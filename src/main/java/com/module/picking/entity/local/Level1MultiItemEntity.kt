package com.module.picking.entity.local

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.library.base.net.response.bean.OrderBean
import com.module.picking.mvp.ui.adapter.PickingAdapter

/**
 * An order row of PickingAdapter, shown under its batch.
 */
class Level1MultiItemEntity(val bean: OrderBean) : MultiItemEntity {
    override fun getItemType(): Int = PickingAdapter.TYPE_LEVEL_1
}
