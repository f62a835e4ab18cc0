/*
 * A started service that takes one AMap location fix when created and one more a minute later.
 * Each successful fix is broadcast as "lat-lon" text under the name actionReceivePoiMsg.
 * initLocation creates the client and presenter once, then requestLocation stores a callback and
 * starts locating. onLocationChanged stops the client on the first result and hands it to that
 * callback. A one-shot timer calls initLocation again, and onDestroy cancels the timer and
 * destroys the client.
 */
package com.fendatix.p2p.ui.carservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.BroadcastManager;
import com.fendatix.lib.util.LogUtils;
import com.fendatix.p2p.ui.carservice.presenter.PlainPresenter;
import com.fendatix.p2p.ui.carservice.contract.LoadingView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GetPOIService extends Service implements AMapLocationListener, LoadingView {

    private static final String TAG = GetPOIService.class.getSimpleName();
    public AMapLocationClient locationClient;
    private PlainPresenter poiPresenter;
    private Disposable timerDisposable;
    /**
     * Only the latest callback is kept; each requestLocation replaces it.
     */
    private LocationCallback callback;

    @Override
    public void onCreate() {
        super.onCreate();
        initLocation();
        // Observable.timer emits once, so this gives one extra fix after a minute, not a repeating
        // one.
        scheduleTimer(1);     //延迟1分钟后再次获取定位
    }

    public void initLocation() {
        initClient();

        // The null check makes the timer's second call reuse the presenter instead of attaching a
        // new one.
        if (poiPresenter == null) {
            poiPresenter = new PlainPresenter();
            poiPresenter.attachView(this);
        }
        requestLocation(location -> {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // For example, latitude 31.2 and longitude 121.5 are broadcast as "31.2-121.5".
                double lat = location.getLatitude();
                double lon = location.getLongitude();
                LogUtils.logInfo(TAG + "经纬度：" + lat + "-" + lon);
                //广播经纬度
                BroadcastManager.getInstance(getApplicationContext()).sendBroadcast("actionReceivePoiMsg", lat + "-" + lon);
            } else {
                com.orhanobut.logger.Logger.i(location.getErrorInfo());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (poiPresenter != null)
            poiPresenter.detachView();
        // Disposing the timer stops a pending initLocation from running after the service is gone.
        cancelTimer();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void showToast(int res) {
        FragmentToastHelper.show(this, res);
    }

    @Override
    public void showToast(int res, String msg) {
        FragmentToastHelper.show(this, res, msg);
    }

    @Override
    public void showLoading(String toast) {

    }

    @Override
    public void hideLoading() {
        LogUtils.logInfo(TAG + "定位获取结束");

    }

    @Override
    public void showError(String msg, String errorCode) {
        LogUtils.logInfo(TAG + "定位获取失败:" + msg);

    }

    /**
     * 定位成功回调
     */
    public interface LocationCallback {
        void onLocation(AMapLocation location);
    }

    /**
     * 初始化定位客户端
     */
    public void initClient() {

        // Repeated calls reuse the client, and every fix arrives in onLocationChanged on this
        // service.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationListener(this);
            //设置定位参数
            applyLocationOption(5000);
        }
    }

    /**
     * 请求定位
     */
    public void requestLocation(LocationCallback callback) {
        this.callback = callback;
        // Options are reapplied on each request, and locationClient must already exist, so
        // initClient has to run first.
        applyLocationOption(5000);
        locationClient.startLocation();
    }

    /**
     * 初始化定位参数
     */
    public void applyLocationOption(int interval) {
        // A fresh option object replaces the client's options on each call; both callers pass 5000
        // as the interval.
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setInterval(interval);
        //设置定位结果需要带有逆地理编码信息。
        locationOption.setNeedAddress(true);
        //设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    /**
     * 接受定位的回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Stopping on the first non-null result makes each request a single fix. The callback
            // also runs on failure, so it must check the error code itself.
            locationClient.stopLocation();
            if (callback != null) {
                callback.onLocation(amapLocation);
            }
            if (amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                // A permission failure gets an extra log line pointing to the system location
                // settings.
                if (amapLocation.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
                    Log.e("Amap", "请打开系统设置界面，开启位置服务！");
                }
                Log.e("Amap", errText);
            }
        }
    }

    /**
     * 延迟指定分钟后重新获取定位
     */
    private void scheduleTimer(long delayMinutes) {
        Observable.timer(delayMinutes, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeping the Disposable lets cancelTimer stop the timer before it fires.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long l) {
                        initLocation();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        // After its single emission the timer completes, and cancelTimer disposes
                        // it.
                        cancelTimer();
                    }
                });
    }

    private void cancelTimer() {
        //释放不用的定时器，释放资源
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            Log.e(TAG, "定时器取消");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logInfo(TAG + "进来了onStartCommand()");
        /**
         * 在Service所在进程被杀死后，会在有能够访问的情况下，重新启动并为其重新建立上次存活的状态。
         * 接着Service的生命周期，开始调用onCreate()、onStartCommand()或者onBind()。 当内存又变得不足时，
         * 将会再次杀掉该Service进程
         */
        return START_REDELIVER_INTENT;
    }

}
