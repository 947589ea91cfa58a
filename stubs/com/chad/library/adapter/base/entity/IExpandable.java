// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which is not served here.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item that holds sub items which the adapter can show under it (expand) or hide (collapse).
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * Depth of the item: a lower level is a parent of a higher level.
     */
    int getLevel();
}
