package com.library.base.net.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Payload of grabbingOrder: the sort order code to grab (sortOrderId and orderBatchCode optional).
 * The constructor with the default mask and marker is the form the Java caller uses.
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

    /**
     * Bits 1 and 2 of mask set = sortOrderId and orderBatchCode take their default (null).
     */
    public GrabbingOrderRequest(String sortOrderCode, String sortOrderId, String orderBatchCode, int mask, DefaultConstructorMarker marker) {
        this(sortOrderCode, (mask & 2) != 0 ? null : sortOrderId, (mask & 4) != 0 ? null : orderBatchCode);
    }
}
