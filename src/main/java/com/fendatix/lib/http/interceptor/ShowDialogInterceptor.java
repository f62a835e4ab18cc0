/*
 * Rewrites JSON response bodies so that a code of "-3" becomes "-1", unless the request carried
 * the header showDialog set to exactly true. The body is read fully once, parsed, possibly edited,
 * and then put back as a new ResponseBody on a rebuilt response.
 */
package com.fendatix.lib.http.interceptor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求返回 -3 状态码 且请求头 showDialog 不为 true 时，
 * 统一改成 -1，不显示 dialog
 */
public class ShowDialogInterceptor implements Interceptor {
    private static final String HEADER_STRING = "showDialog";
    private static final String RET_CODE_KEY = "code";
    private static final String RET_CODE_ERR_BUSY_VALUE = "-3";
    private static final String RET_CODE_ERR_NORMAL_VALUE = "-1";

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        //读取 请求头里面参数
        String showDialogValue = request.header(HEADER_STRING);
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        // string() consumes the body, so from here the original body cannot be read again and the
        // response must be rebuilt below.
        String content = body.string();
        JSONObject jsonObject = null;
        boolean isParseException = false;
        try {
            jsonObject = new JSONObject(content);
            // getString also accepts a numeric code, so both "code":-3 and "code":"-3" match. A
            // missing code key throws JSONException, and the body is then passed back as read.
            String retCode = jsonObject.getString(RET_CODE_KEY);
            //请求返回 -3 同时设置 可取消 -3 统一 改成 默认 status -1
            if (TextUtils.equals(retCode, RET_CODE_ERR_BUSY_VALUE)) {
                if (TextUtils.isEmpty(showDialogValue) || !showDialogValue.equals("true")) {
                    // Example: {"code":-3} with no showDialog header becomes {"code":"-1"}; with
                    // showDialog: true it is kept.
                    jsonObject.put(RET_CODE_KEY, RET_CODE_ERR_NORMAL_VALUE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            isParseException = true;
        }

        if (!isParseException) {
            ResponseBody responseBody = ResponseBody.create(MediaType.parse("UTF-8"), jsonObject.toString());
            return response.newBuilder().body(responseBody).build();
        } else {
            // 原 body 已被读取，用读到的内容重新生成
            return response.newBuilder().body(ResponseBody.create(body.contentType(), content)).build();

        }

    }

}
