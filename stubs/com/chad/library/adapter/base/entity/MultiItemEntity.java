// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which is not served here.
package com.chad.library.adapter.base.entity;

/**
 * A list item that tells BaseMultiItemQuickAdapter which layout type it uses.
 */
public interface MultiItemEntity {
    int getItemType();
}
