package com.fendatix.p2p.webjs.bean;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fendatix.lib.util.LogUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5与app之间交互，可根据约定的协议进行常用方法操作。<br>
 * <p/>
 * <b>协议</b>
 * fendatix://方法名?success=成功回调&fail=失败回调&complete=完成回调
 * <br><p><b>参数作用：</b></p><ul>
 * <li>success:h5和app之间交互操作成功之后执行的js方法(成功回调)</li>
 * <li>fail:h5和app之间交互操作失败之后执行的js方法(失败回调)</li>
 * <li>complete:成功或失败回调之后执行的js方法(完成回调)</li>
 * <ul/>
 * <p>其他参数按名称通过反射写入子类的同名字段。</p>
 */
public class JsProtocal {

    /**
     * Delimiters used by the parsers: the first '?' ends the action, '&' separates pairs, and the
     * first '=' in each pair splits the key from the value.
     */
    public static final String SPLIT_MARK = "/";
    public static final String SPLIT_CONTENT = "?";
    public static final String SPLIT_PARAM = "&";
    public static final String SPLIT_KEY_VALUE = "=";

    public static final String UNDERLINE_STR = "_";
    public static final String JS_PROTOCAL_TYPE = "android";
    public static final String JS_PROTOCAL_VERSION = "1.0";

    public static final String EMPTY_STR = "";
    public static final String JAVASCRIPT_STR = "javascript:";
    public static final String JAVASCRIPT_WINDOW_HYBRID = "Hybrid";
    /**
     * Prefix for every callback url. A success callback named onOk with data {"a":1} becomes
     * javascript:Hybrid.onOk({"a":1}), so the page's callbacks are called on a global object named
     * Hybrid.
     */
    public static final String JAVASCRIPT_EXECUTE = JAVASCRIPT_STR + JAVASCRIPT_WINDOW_HYBRID + ".";

    // ==================================== App和h5交互的常量定义 ====================================//

    public static final String ACTION_DOWN_REFRESH = "downRefresh";
    public static final String ACTION_BACK_ROOT = "backroot";
    public static final String ACTION_MAP_ROUTE = "maproute";
    public static final String ACTION_GET_SHARE = "share";
    public static final String ACTION_CALL_PHONE = "callPhone";
    public static final String ACTION_OPEN_WEB = "openWeb";

    /**
     * Any url containing this text anywhere is treated as a protocol call by decordUrlToBean.
     */
    public static final String XJZX_OVERRIDE_SCHEMA = "fendatix://";

    public static final String PRO_BODY_URL = "url";

    public static final String PRO_BODY_SUCCESS = "success";
    public static final String PRO_BODY_FAIL = "fail";
    public static final String PRO_BODY_COMPLETE = "complete";

    private static final String KEY_TYPE = "type";
    private static final String KEY_VERSION = "version";
    private static final String KEY_DATA = "data";
    private static final String VALUE_TYPE_ANDROID = "android";

    private String mAction;

    private String mSuccess;
    private String mFail;
    /**
     * Filled only through setLoanId or when JsProtocal.class itself is passed, because
     * decordUrlToDetailBean searches only the fields declared by the class it is given.
     */
    private String loanId;
    private String mComplete;

    /**
     * The query text after '?' with any '#' fragment removed; stays empty for urls that are not
     * protocol calls.
     */
    private String mSubStringResult = "";
    private boolean mIsJsProtocal;

    /**
     * Runs before the subclass's field initializers. A subclass field filled here must have no
     * initializer, or that initializer would overwrite the parsed value once this constructor
     * returns.
     */
    public JsProtocal(String url, Class<?> clazz) {
        decordUrlToBean(url);
        if (isJsProtocal()) {
            decordUrlToDetailBean(clazz);
        }
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public String getSuccess() {
        return mSuccess;
    }

    public void setSuccess(String success) {
        mSuccess = success;
    }

    public String getFail() {
        return mFail;
    }

    public void setFail(String fail) {
        mFail = fail;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loadId) {
        this.loanId = loadId;
    }

    public String getComplete() {
        return mComplete;
    }

    public void setComplete(String complete) {
        mComplete = complete;
    }

    public boolean isJsProtocal() {
        return mIsJsProtocal;
    }

    public void setIsJsProtocal(boolean jsProtocal) {
        mIsJsProtocal = jsProtocal;
    }

    public String getSubStringResult() {
        return mSubStringResult;
    }

    public void setSubStringResult(String subStringResult) {
        mSubStringResult = subStringResult;
    }

    public static void loadJsMethod(final WebView webView, final String method) {
        // WebView calls must run on the UI thread. Posting lets worker threads call this, and
        // calls posted in order run in order, so a success callback runs before its complete
        // callback.
        new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(method));
    }

    public static void sendJsSuccess(JsProtocal jsBean, WebView webView) {
        sendJsSuccess(jsBean, webView, null);
    }

    /**
     * Does nothing when no success callback was given; complete fires only after success. Null
     * data gives an empty argument list, e.g. javascript:Hybrid.cb().
     */
    public static void sendJsSuccess(JsProtocal jsBean, WebView webView, JSONObject dataObj) {
        if (!TextUtils.isEmpty(jsBean.getSuccess())) {
            String args = dataObj == null ? EMPTY_STR : dataObj.toString();
            String successMethodUrl = JAVASCRIPT_EXECUTE + jsBean.getSuccess() + "(" + args + ")";
            LogUtils.logInfo("js method", new Object[]{"js successMethodUrl = " + successMethodUrl});
            loadJsMethod(webView, successMethodUrl);

            if (!TextUtils.isEmpty(jsBean.getComplete())) {
                String completeMethodUrl = JAVASCRIPT_EXECUTE + jsBean.getComplete() + "()";
                LogUtils.logInfo("js method", new Object[]{"js completeMethodUrl = " + completeMethodUrl});
                loadJsMethod(webView, completeMethodUrl);
            }
        }
    }

    /**
     * The fail callback is called with no arguments, so the page never receives the text passed as
     * msg. Complete fires only if a fail callback exists.
     */
    public static void sendJsError(JsProtocal jsBean, WebView webView, String msg) {
        if (!TextUtils.isEmpty(jsBean.getFail())) {
            String errorMethodUrl = JAVASCRIPT_EXECUTE + jsBean.getFail() + "()";
            LogUtils.logInfo("js method", new Object[]{"js failMethodUrl = " + errorMethodUrl});
            loadJsMethod(webView, errorMethodUrl);

            if (!TextUtils.isEmpty(jsBean.getComplete())) {
                String completeMethodUrl = JAVASCRIPT_EXECUTE + jsBean.getComplete() + "()";
                LogUtils.logInfo("js method", new Object[]{"js completeMethodUrl = " + completeMethodUrl});
                loadJsMethod(webView, completeMethodUrl);
            }
        }
    }

    public static JSONObject getBaseResponseJsJsonString(Context context) {
        return getBaseResponseJsJsonString(context, null);
    }

    /**
     * Builds {"devices":{"type":"android","version":name},"data":dataObj}, leaving out data when
     * dataObj is null. Returns null if the app's own package info cannot be read. A JSONException
     * leaves a partly filled object, which is still returned.
     */
    public static JSONObject getBaseResponseJsJsonString(Context context, JSONObject dataObj) {
        JSONObject devicesObj = new JSONObject();// 设备、通用信息
        JSONObject responseObj = new JSONObject();

        PackageManager pm = context.getPackageManager();
        PackageInfo pinfo;
        try {
            pinfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        String versionName = "";
        if (pinfo != null) {
            versionName = pinfo.versionName;
        }
        try {
            devicesObj.put(KEY_TYPE, VALUE_TYPE_ANDROID);
            devicesObj.put(KEY_VERSION, versionName);

            responseObj.put("devices", devicesObj);

            // 添加data
            if (dataObj != null) {
                responseObj.put(KEY_DATA, dataObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return responseObj;
    }

    private static String getDataErrorMessage() {
        // Reads the text through the App singleton, so no Context argument is needed.
        return App.getInstance().getResources().getString(R.string.error_js_to_app_data_exception);
    }

    /**
     * @param url h5传过来的全路径
     */
    public void decordUrlToBean(String url) {
        int end;
        int queryMark;
        // Marks the bean as a protocol call; the constructor parses parameters only when this flag
        // is set.
        if (url.contains(XJZX_OVERRIDE_SCHEMA)) {
            setIsJsProtocal(true);
        } else {
            setIsJsProtocal(false);
            return;
        }

        end = url.length();
        queryMark = url.indexOf(SPLIT_CONTENT);

        if (queryMark == -1) {
            setAction(url.substring(XJZX_OVERRIDE_SCHEMA.length()));
        } else {
            setAction(url.substring(XJZX_OVERRIDE_SCHEMA.length(), queryMark));
        }

        url = url.substring(queryMark + 1, end);// 获取?后面的参数串
        url = subFromOctothorpe(url);
        setSubStringResult(url);
    }

    /**
     * 去除#(Html描述)
     *
     * @param url 解析的url
     * @return 去掉Html描述后的url
     */
    private String subFromOctothorpe(String url) {
        int hashSym = url.indexOf("#");
        if (hashSym < 0) return url;
        // A '#' at index 0 means the parameters were empty, e.g. "?#top" leaves nothing; "a=1#top"
        // gives "a=1".
        if (hashSym == 0) return EMPTY_STR;
        return url.substring(0, hashSym);
    }

    private void decordUrlToDetailBean(Class<?> clazz) {
        String subString = getSubStringResult();
        // An empty string splits into one empty piece, which has no '=' and is skipped. Trailing
        // empty pieces from a final '&' are dropped by split.
        String[] paramStrs = subString.split(SPLIT_PARAM);

        // Only fields declared directly by clazz, private and static ones included; inherited
        // fields are not searched.
        Field[] declaredFields = clazz.getDeclaredFields();

        for (int i = 0; i < paramStrs.length; i++) {
            String keyAndValue = paramStrs[i];
            // Only the first '=' splits the pair, so "a=b=c" gives key a and value "b=c". A piece
            // with no '=' is ignored.
            int equalsIndex = keyAndValue.indexOf(SPLIT_KEY_VALUE);
            if (equalsIndex < 0) continue;

            String key = keyAndValue.substring(0, equalsIndex);
            String value = keyAndValue.substring(equalsIndex + 1);
            // Decoding after splitting lets %26 and %3D stay inside a value without breaking the
            // pair apart.
            value = getURLDecoder(value);
            // These reserved keys always go to the base callbacks and never to a subclass field
            // with the same name.
            if (TextUtils.equals(key, PRO_BODY_SUCCESS)) {
                setSuccess(value);
            } else if (TextUtils.equals(key, PRO_BODY_FAIL)) {
                setFail(value);
            } else if (TextUtils.equals(key, PRO_BODY_COMPLETE)) {
                setComplete(value);
            } else {
                Field theFiled;
                for (int j = 0; j < declaredFields.length; j++) {
                    String fieldName = declaredFields[j].getName();
                    if (TextUtils.equals(key, fieldName)) {
                        try {
                            theFiled = clazz.getDeclaredField(fieldName);
                            theFiled.setAccessible(true);
                            // Values are always Strings. A field of another type throws
                            // IllegalArgumentException, and a static final field throws
                            // IllegalAccessException; either one is printed and the pair is
                            // skipped.
                            theFiled.set(this, value);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 调用URLDecoder.decode()将接受到的字符串解码
     *
     * @param str 解码的字符串
     * @return 如果发生异常就返回空字符串，反之返回按UTF-8解码后的字符串
     */
    public static String getURLDecoder(String str) {
        String deStr = "";
        try {
            // '+' decodes to a space, so a literal plus must arrive as %2B. A malformed escape
            // such as %zz throws IllegalArgumentException, so the method returns an empty string.
            deStr = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return deStr;
    }

    /**
     * The base action does nothing and returns true; each subclass overrides it with its own
     * action.
     */
    public boolean executeDo(Activity activity) {
        return true;
    }
}
