/*
 * Orders goods so rows whose dataType is 5 come after all other rows, leaving order unchanged
 * within each group.
 */
package com.module.picking.mvp.presenter

import com.library.base.net.response.bean.GoodsBean

/**
 * for sort
 */
class DataTypeComparator<T : Any?> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            if ((a as GoodsBean).dataType != 5) -1 else 1,
            if ((b as GoodsBean).dataType == 5) 1 else -1)
    }
}
