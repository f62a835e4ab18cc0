/*
 * Appends every entry of a configurable map as a query parameter to each request URL before
 * passing it down the OkHttp chain. A null or empty map leaves the URL unchanged.
 */
package com.fendatix.lib.http.interceptor;

import android.support.annotation.NonNull;

import com.fendatix.lib.util.EmptyUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共参数UrlParams
 * 添加 请求公共参数
 */
public class PublicUrlParamInterceptor implements Interceptor{

    private Map<String,String> mPublicParams;

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder httpBuilder = request.url().newBuilder();
        //添加默认params
        if (EmptyUtils.isNotEmpty(mPublicParams)) {
            for (Map.Entry<String, String> entry : mPublicParams.entrySet()) {
                // addQueryParameter encodes the pair and appends it. So /list?page=1 with
                // {deviceId=abc} becomes /list?page=1&deviceId=abc, and a name already present
                // gets a second value.
                httpBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        HttpUrl url = httpBuilder.build();
        Request.Builder requestBuilder = request.newBuilder().url(url);
        return chain.proceed(requestBuilder.build());
    }

    public Map<String, String> getPublicParams() {
        return mPublicParams;
    }

    public void setPublicParams(Map<String, String> publicParams) {
        mPublicParams = publicParams;
    }
}
