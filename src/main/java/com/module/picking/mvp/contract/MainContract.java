/*
 * Declares the main screen contract: the view is notified when the version check finishes and when
 * settings are loaded, and the model checks for updates, fetches app settings and the exchange
 * price percent, and stores that percent.
 */
package com.module.picking.mvp.contract;

import com.library.base.base.IModel;
import com.library.base.base.IView;
import com.library.base.net.HttpResult;
import com.library.base.net.response.GetExchangePricePercentResponse;
import com.library.base.net.response.GetSortAppSettingResponse;
import com.library.base.net.response.UpdateResponse;

import io.reactivex.Observable;

public interface MainContract {
    interface MainView extends IView {
        void onVersionChecked();

        void onSettingsLoaded();
    }

    interface Model extends IModel {
        /**
         * Unlike the other calls here, this one keeps the HttpResult wrapper in its emitted type,
         * so callers get the whole response envelope.
         */
        Observable<HttpResult<UpdateResponse>> checkUpdate();

        void saveExchangePricePercent(GetExchangePricePercentResponse response);

        Observable<GetSortAppSettingResponse> getSortAppSetting();

        Observable<GetExchangePricePercentResponse> getExchangePricePercent();
    }
}
