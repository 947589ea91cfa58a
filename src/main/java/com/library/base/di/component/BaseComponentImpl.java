package com.library.base.di.component;

import android.content.Context;

import com.library.base.net.apiService.PickingApiService;
import com.library.base.utils.AppMetaUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app-wide graph: one Retrofit client (OkHttp, Gson, RxJava2) on the API base URL and the
 * PickingApiService made from it. The base URL is the system property {@code picking.api.baseUrl}
 * when set, else the manifest meta-data {@code API_BASE_URL}.
 */
public final class BaseComponentImpl implements BaseComponent {

    public static final String BASE_URL_PROPERTY = "picking.api.baseUrl";

    public static final String BASE_URL_META_DATA = "API_BASE_URL";

    private final Context context;

    private PickingApiService pickingApiService;

    public BaseComponentImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public synchronized PickingApiService pickingApiService() {
        if (pickingApiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            pickingApiService = retrofit.create(PickingApiService.class);
        }
        return pickingApiService;
    }

    private String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            url = String.valueOf(AppMetaUtil.Companion.getMetaData(context, BASE_URL_META_DATA));
        }
        return url;
    }
}
