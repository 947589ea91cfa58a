/*
 * Supplies the main screen's data by building signed requests through CreateBaseRequestUtils,
 * sending them through PickingApiService and storing exchange price limits in AppConfig.
 * checkUpdate keeps the HttpResult wrapper and uses ioMain, while the setting and percent calls
 * use ioMainMap and emit the unwrapped response type.
 */
package com.module.picking.mvp.model

import com.library.base.base.BaseApplication
import com.library.base.base.BaseModel
import com.library.base.di.scope.ActivityScope
import com.library.base.net.HttpResult
import com.library.base.net.RxNetUtils
import com.library.base.net.apiService.PickingApiService
import com.library.base.net.request.GetSortAppSettingRequest
import com.library.base.net.request.UpdateRequest
import com.library.base.net.response.GetExchangePricePercentResponse
import com.library.base.net.response.GetSortAppSettingResponse
import com.library.base.net.response.UpdateResponse
import com.library.base.utils.AppMetaUtil
import com.module.module_public.app.AppConfig
import com.module.module_public.utils.CreateBaseRequestUtils
import com.module.picking.mvp.contract.MainContract

import io.reactivex.Observable

@ActivityScope
class MainModel : BaseModel(), MainContract.Model {

    /**
     * Must be assigned before any request method runs, because reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mApi: PickingApiService

    /**
     * 检查更新
     */
    override fun checkUpdate(): Observable<HttpResult<UpdateResponse>> {
        // appId is read from app meta-data and cast to String, so a value that is not a String
        // makes this call throw.
        return mApi.update(
            CreateBaseRequestUtils.createBaseRequest(UpdateRequest(appId = AppMetaUtil.getMetaData(BaseApplication.getContext(), "appId") as String))
        ).compose(RxNetUtils.ioMain())
    }

    /**
     * 保存换货价格比例上下限
     */
    override fun saveExchangePricePercent(data: GetExchangePricePercentResponse) {
        // Both bounds are copied straight from the response into AppConfig, where later readers
        // pick them up.
        AppConfig.setExchangePricePercentMax(data.exchangePricePercentMax)
        AppConfig.setExchangePricePercentMin(data.exchangePricePercentMin)
    }

    /**
     * 获取分拣应用设置
     */
    override fun getSortAppSetting(): Observable<GetSortAppSettingResponse> {
        return mApi.getSortAppSetting(
            CreateBaseRequestUtils.createBaseRequest(
                GetSortAppSettingRequest()
            )
        )
            .compose(RxNetUtils.ioMainMap())
    }

    /**
     * 获取换货价格比例
     */
    override fun getExchangePricePercent(): Observable<GetExchangePricePercentResponse> {
        // This endpoint takes no fields, so a bare Any() serves as the payload.
        return mApi.getExchangePricePercent(
            CreateBaseRequestUtils.createBaseRequest(Any())
        )
            .compose(RxNetUtils.ioMainMap())
    }
}
