/*
 * Orders goods by their createDate field, earliest first, casting each compared item to GoodsBean.
 */
package com.module.picking.mvp.presenter

import com.library.base.net.response.bean.GoodsBean

class CreateDateComparator<T : Any?> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as GoodsBean).createDate,
            (b as GoodsBean).createDate)
    }

}
