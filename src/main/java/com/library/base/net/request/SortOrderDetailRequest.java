package com.library.base.net.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Payload of sortOrderDetail: the sort order code (sortOrderId optional). The constructor with the
 * default mask and marker is the form the Java callers use for "only the order code".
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

    /**
     * Bit 1 of mask set = sortOrderId takes its default (null).
     */
    public SortOrderDetailRequest(String orderCode, String sortOrderId, int mask, DefaultConstructorMarker marker) {
        this(orderCode, (mask & 2) != 0 ? null : sortOrderId);
    }
}
