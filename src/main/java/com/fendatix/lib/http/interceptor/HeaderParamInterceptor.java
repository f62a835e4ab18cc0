/*
 * Adds every entry of a configurable map as a request header before passing the request down the
 * OkHttp chain. The map is read on each request, so a later setPublicParams call affects only
 * requests made after it. A null or empty map leaves the headers untouched.
 */
package com.fendatix.lib.http.interceptor;

import android.support.annotation.NonNull;

import com.fendatix.lib.util.EmptyUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头参数
 * 与 {@link PublicUrlParamInterceptor}思想一致
 */
public class HeaderParamInterceptor implements Interceptor{

    private Map<String,String> mPublicParams;

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Headers oldHeaders = request.headers();
        Headers.Builder headersBuilder = oldHeaders.newBuilder();
        //添加默认headers
        Map<String, String> publicParams = getPublicParams();
        if (EmptyUtils.isNotEmpty(publicParams)) {
            for (Map.Entry<String, String> entry : publicParams.entrySet()) {
                // add appends rather than replaces, so a header already on the request with the
                // same name ends up with two values.
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        Headers newHeaders = headersBuilder.build();
        Request.Builder requestBuilder = request.newBuilder().headers(newHeaders);
        return chain.proceed(requestBuilder.build());
    }

    public Map<String, String> getPublicParams() {
        return mPublicParams;
    }

    public void setPublicParams(Map<String, String> publicParams) {
        mPublicParams = publicParams;
    }
}
