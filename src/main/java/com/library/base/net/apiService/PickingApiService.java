package com.library.base.net.apiService;

import com.library.base.net.BaseRequest;
import com.library.base.net.HttpResult;
import com.library.base.net.request.CreateSortOrderBatchRequest;
import com.library.base.net.request.GetSortAppSettingRequest;
import com.library.base.net.request.GrabbingOrderRequest;
import com.library.base.net.request.MarkSoldOutRequest;
import com.library.base.net.request.QueryExceptionOrderPageRequest;
import com.library.base.net.request.QueryExceptionProductPageRequest;
import com.library.base.net.request.QueryRequest;
import com.library.base.net.request.QuerySortOrderBatchDetailRequest;
import com.library.base.net.request.ScanItemRequest;
import com.library.base.net.request.ScanWeightItemRequest;
import com.library.base.net.request.SortOrderDetailRequest;
import com.library.base.net.request.SubmitRequest;
import com.library.base.net.request.UpdateOrderItemsRequest;
import com.library.base.net.request.UpdateRequest;
import com.library.base.net.request.UpdateWorkStatusRequest;
import com.library.base.net.response.GetExchangePricePercentResponse;
import com.library.base.net.response.GetSortAppSettingResponse;
import com.library.base.net.response.QueryBatchsResponse;
import com.library.base.net.response.QueryExceptionOrderPageResponse;
import com.library.base.net.response.QueryOrdersResponse;
import com.library.base.net.response.QuerySortOrderBatchDetailResponse;
import com.library.base.net.response.ScanWeightItemResponse;
import com.library.base.net.response.UpdateResponse;
import com.library.base.net.response.bean.GoodsBean;
import com.library.base.net.response.bean.OrderBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The picking backend. Every call is POST &lt;methodName&gt; (relative to the base URL) with a
 * BaseRequest body, answering an HttpResult envelope; downloadApk fetches the update package.
 */
public interface PickingApiService {

    /** Update check; the envelope is kept by the caller. */
    @POST("update")
    Observable<HttpResult<UpdateResponse>> update(@Body BaseRequest<UpdateRequest> request);

    /** Picking settings of the store (status, picking mode). */
    @POST("getSortAppSetting")
    Observable<HttpResult<GetSortAppSettingResponse>> getSortAppSetting(@Body BaseRequest<GetSortAppSettingRequest> request);

    /** Exchange price bounds in percent. */
    @POST("getExchangePricePercent")
    Observable<HttpResult<GetExchangePricePercentResponse>> getExchangePricePercent(@Body BaseRequest<Object> request);

    /** Changes goods rows (picked count, weight, return, replacement). */
    @POST("updateOrderItems")
    Observable<HttpResult<Object>> updateOrderItems(@Body BaseRequest<List<UpdateOrderItemsRequest>> request);

    /** Marks a goods row sold out. */
    @POST("markSoldOut")
    Observable<HttpResult<Object>> markSoldOut(@Body BaseRequest<MarkSoldOutRequest> request);

    /** Finishes picking in lite mode. */
    @POST("simpleFinishSorting")
    Observable<HttpResult<Object>> simpleFinishSorting(@Body BaseRequest<SubmitRequest> request);

    /** Finishes picking of a batch or an order. */
    @POST("submit")
    Observable<HttpResult<Object>> submit(@Body BaseRequest<SubmitRequest> request);

    /** Looks up the product of a scanned or typed code. */
    @POST("scanItem")
    Observable<HttpResult<GoodsBean>> scanItem(@Body BaseRequest<ScanItemRequest> request);

    /** Exception goods of a batch or an order. */
    @POST("queryExceptionProductPage")
    Observable<HttpResult<List<GoodsBean>>> queryExceptionProductPage(@Body BaseRequest<QueryExceptionProductPageRequest> request);

    /** Goods by category, lite mode. */
    @POST("querySimpleSortOrderBatchDetail")
    Observable<HttpResult<List<QuerySortOrderBatchDetailResponse>>> querySimpleSortOrderBatchDetail(@Body BaseRequest<QuerySortOrderBatchDetailRequest> request);

    /** Goods by category of a batch or an order. */
    @POST("querySortOrderBatchDetail")
    Observable<HttpResult<List<QuerySortOrderBatchDetailResponse>>> querySortOrderBatchDetail(@Body BaseRequest<QuerySortOrderBatchDetailRequest> request);

    /** Sets the clerk's work state. */
    @POST("updateWorkStatus")
    Observable<HttpResult<Object>> updateWorkStatus(@Body BaseRequest<UpdateWorkStatusRequest> request);

    /** Exception orders, one page. */
    @POST("queryExceptionOrderPage")
    Observable<HttpResult<QueryExceptionOrderPageResponse>> queryExceptionOrderPage(@Body BaseRequest<QueryExceptionOrderPageRequest> request);

    /** Picked orders, lite mode, one page. */
    @POST("querySimpleFinishedSortOrderPage")
    Observable<HttpResult<QueryOrdersResponse>> querySimpleFinishedSortOrderPage(@Body BaseRequest<QueryRequest> request);

    /** Orders waiting to be picked, lite mode, one page. */
    @POST("queryLiteWaitingSortOrderPage")
    Observable<HttpResult<QueryOrdersResponse>> queryLiteWaitingSortOrderPage(@Body BaseRequest<QueryRequest> request);

    /** One order with its goods. */
    @POST("sortOrderDetail")
    Observable<HttpResult<OrderBean>> sortOrderDetail(@Body BaseRequest<SortOrderDetailRequest> request);

    /** Picked orders, one page. */
    @POST("queryFinishedSortOrderPage")
    Observable<HttpResult<QueryOrdersResponse>> queryFinishedSortOrderPage(@Body BaseRequest<QueryRequest> request);

    /** Batches being picked, one page. */
    @POST("queryOrderBatchSortingPage")
    Observable<HttpResult<QueryBatchsResponse>> queryOrderBatchSortingPage(@Body BaseRequest<QueryRequest> request);

    /** Grabbable orders, one page. */
    @POST("queryGrabOrderPage")
    Observable<HttpResult<QueryOrdersResponse>> queryGrabOrderPage(@Body BaseRequest<QueryRequest> request);

    /** Grabs an order. */
    @POST("grabbingOrder")
    Observable<HttpResult<Object>> grabbingOrder(@Body BaseRequest<GrabbingOrderRequest> request);

    /** Makes a batch of the given orders; answers the batch code. */
    @POST("createSortOrderBatch")
    Observable<HttpResult<String>> createSortOrderBatch(@Body BaseRequest<CreateSortOrderBatchRequest> request);

    /** Orders waiting to be picked, one page. */
    @POST("queryWaitingSortOrderPage")
    Observable<HttpResult<QueryOrdersResponse>> queryWaitingSortOrderPage(@Body BaseRequest<QueryRequest> request);

    /** Weight of a weighing-scale barcode. */
    @POST("scanWeightItem")
    Observable<HttpResult<ScanWeightItemResponse>> scanWeightItem(@Body BaseRequest<ScanWeightItemRequest> request);

    /** Downloads the update package from an absolute URL. */
    @Streaming
    @GET
    Call<ResponseBody> downloadApk(@Url String url);
}
