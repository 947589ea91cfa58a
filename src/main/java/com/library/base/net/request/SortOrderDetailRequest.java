package com.library.base.net.request;

/**
 * Payload of sortOrderDetail: the sort order code (sortOrderId optional).
 */
public final class SortOrderDetailRequest {

    private final String orderCode;

    private final String sortOrderId;

    public SortOrderDetailRequest(String orderCode, String sortOrderId) {
        this.orderCode = orderCode;
        this.sortOrderId = sortOrderId;
    }

    public SortOrderDetailRequest(String orderCode) {
        this(orderCode, null);
    }
}
