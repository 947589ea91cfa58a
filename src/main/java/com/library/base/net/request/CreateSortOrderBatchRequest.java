package com.library.base.net.request;

/**
 * Payload of createSortOrderBatch: the comma-joined sort order codes to put in a new batch
 * (orderBatchCode optional).
 */
public final class CreateSortOrderBatchRequest {

    private final String orderBatchCode;

    private final String sortOrderCodes;

    public CreateSortOrderBatchRequest(String orderBatchCode, String sortOrderCodes) {
        this.orderBatchCode = orderBatchCode;
        this.sortOrderCodes = sortOrderCodes;
    }
}
