package com.library.base.net.request;

/**
 * Payload of grabbingOrder: the sort order code to grab (sortOrderId and orderBatchCode optional).
 */
public final class GrabbingOrderRequest {

    private final String sortOrderCode;

    private final String sortOrderId;

    private final String orderBatchCode;

    public GrabbingOrderRequest(String sortOrderCode, String sortOrderId, String orderBatchCode) {
        this.sortOrderCode = sortOrderCode;
        this.sortOrderId = sortOrderId;
        this.orderBatchCode = orderBatchCode;
    }
}
