/*
 * Holds one Retrofit-backed HttpApi for the process, created on the first getInstance or getApi
 * call. Its OkHttpClient stacks a disk cache, an in-memory cookie jar, an interceptor fed by
 * getPublicParams and a logging interceptor. getPublicParams gathers platform, version, phone,
 * device and location values afresh on every call. getPublicParamsUrl appends those same values to
 * a URL built by hand.
 */
package com.fendatix.p2p.http;

import android.text.TextUtils;

import com.fendatix.lib.http.interceptor.HeaderParamInterceptor;
import com.fendatix.lib.http.interceptor.LoggingInterceptor;
import com.fendatix.lib.util.AppUtils;
import com.fendatix.lib.util.DialogUtils;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.util.DeviceIdUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide holder of the Retrofit API. The client and cache are built once, when the instance
 * is first created.
 */
public class HttpManager {

    /**
     * 100 * 1024 * 1024 is 104,857,600 bytes; the product fits in an int before it is widened to
     * long.
     */
    private static final long HTTP_CLIENT_CACHE_SIZE = 100 * 1024 * 1024; //缓存容量：100M; 此处设置的是单个OkHttpClient实例的缓存
    private static final String HTTP_CLIENT_CACHE_DIR = "zcfxCache"; //缓存文件目录

    /**
     * Gson writes Date fields with this pattern and tries it first when reading them.
     */
    private static final String GSON_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private HttpApi mHttpApi;

    /**
     * volatile keeps the unlocked read in getInstance from seeing a half-built instance created on
     * another thread.
     */
    private static volatile HttpManager sInstance;

    /**
     * The base URL is read from App's config only here, once per process, and Retrofit throws if
     * it does not end in a slash.
     */
    private HttpManager() {
        // 构造Retrofit实例
        Gson gson = new GsonBuilder().setDateFormat(GSON_DATE_FORMAT).create();
        mHttpApi = new Retrofit.Builder()
                .baseUrl(App.getConfig().getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                //添加RxJava Retrofit Adapter
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpApi.class);
    }

    public static HttpManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (sInstance == null) {
                    sInstance = new HttpManager();
                }
            }
        }
        return sInstance;
    }

    public static HttpApi getApi() {
        return getInstance().mHttpApi;
    }

    public OkHttpClient createOkHttpClient() {
        // Http 缓存路径
        Cache cache = new Cache(new File(App.getAppContext().getExternalCacheDir(), HTTP_CLIENT_CACHE_DIR), HTTP_CLIENT_CACHE_SIZE);

        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL stores cookies from any host. A CookieManager built this way keeps them in
        // memory, so cookies last only as long as the process.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // 拦截器
        // The public parameters are read for each request, so the phone number after login and
        // the latest location go with it.
        HeaderParamInterceptor headerInterceptor = new HeaderParamInterceptor() {
            @Override
            public Map<String, String> getPublicParams() {
                return HttpManager.getPublicParams();
            }
        };
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees requests that already carry the public parameters. Connect, read and write each
        // time out after 20 seconds, and failed connections are retried.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(headerInterceptor)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .addInterceptor(new LoggingInterceptor().getLogging())
                .retryOnConnectionFailure(true)
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS);

        return builder.build();
    }

    /**
     * Example: "a.do" becomes "a.do?platform=android&versionName=…&osVersion=…", while "a.do?x=1"
     * gets "&" and then the same list. Values are not URL-encoded, and a null or empty URL returns
     * "".
     */
    public static String getPublicParamsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // getPublicParams puts platform first and versionName second in its LinkedHashMap, so this
        // text marks a URL that has already passed through here and keeps the parameters from
        // being added twice.
        if (url.contains("platform=android&versionName")) {
            return url;
        }
        String newUrl;
        if (url.contains("?")) {
            newUrl = url + "&";
        } else {
            newUrl = url + "?";
        }
        StringBuilder publicParams = new StringBuilder();
        Map<String, String> params = getPublicParams();
        for (Map.Entry<String, String> param : params.entrySet()) {
            publicParams
                    .append(param.getKey())
                    .append("=")
                    .append(param.getValue()).append("&");
        }
        String query = publicParams.toString();
        // Drops the trailing "&". The map always holds eight entries, so the string is never empty
        // here.
        query = query.substring(0, query.length() - 1);
        newUrl += query;
        // Removes every space in the whole URL, including any in the caller's part; a device name
        // "A B" is sent as "AB".
        newUrl = newUrl.replace(" ", "");
        return newUrl;
    }

    public static Map<String, String> getPublicParams() {
        // The array must hold at least two elements: index 0 is sent as lat and index 1 as lng.
        String[] lat_lng = PrefsHub.getReservedSlotParts();
        Map<String, String> publicParams = new LinkedHashMap<>();
        publicParams.put("platform", "android");
        publicParams.put("versionName", AppUtils.getVersionName(App.getAppContext()));
        // A logged-out user sends an empty phone value rather than omitting the key, so the set of
        // keys stays the same.
        publicParams.put("mobilePhone", App.getConfig().isLoggedIn() ? PrefsHub.getMobile() : "");
        publicParams.put("deviceId", DeviceIdUtil.getDeviceId(App.getAppContext()));
        publicParams.put("deviceName", DialogUtils.getDeviceModel().trim());
        publicParams.put("lat", lat_lng[0]);
        publicParams.put("lng", lat_lng[1]);
        publicParams.put("osVersion", DialogUtils.getOsVersion());
        return publicParams;
    }
}
