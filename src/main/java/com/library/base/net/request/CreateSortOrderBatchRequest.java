package com.library.base.net.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Payload of createSortOrderBatch: the comma-joined sort order codes to put in a new batch
 * (orderBatchCode optional). The constructor with the default mask and marker is the form the Java
 * caller uses.
 */
public final class CreateSortOrderBatchRequest {

    private final String orderBatchCode;

    private final String sortOrderCodes;

    public CreateSortOrderBatchRequest(String orderBatchCode, String sortOrderCodes) {
        this.orderBatchCode = orderBatchCode;
        this.sortOrderCodes = sortOrderCodes;
    }

    /**
     * Bit 0 of mask set = orderBatchCode takes its default (null).
     */
    public CreateSortOrderBatchRequest(String orderBatchCode, String sortOrderCodes, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : orderBatchCode, sortOrderCodes);
    }
}
