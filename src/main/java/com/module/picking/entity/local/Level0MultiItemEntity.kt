package com.module.picking.entity.local

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.library.base.net.response.bean.BatchBean
import com.module.picking.mvp.ui.adapter.PickingAdapter

/**
 * A batch row of PickingAdapter; its orders are the sub items shown under it.
 */
class Level0MultiItemEntity(val bean: BatchBean) : AbstractExpandableItem<Level1MultiItemEntity>(), MultiItemEntity {
    override fun getItemType(): Int = PickingAdapter.TYPE_LEVEL_0

    override fun getLevel(): Int = 0
}
