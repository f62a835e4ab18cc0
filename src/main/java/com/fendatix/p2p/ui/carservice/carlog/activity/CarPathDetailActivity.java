/*
 * Shows one car trip record on an AMap map and in a set of labels. initMap creates the map, route
 * searcher and geocoder, then initData asks CarLogDetailPresenter for the record by carLogId. The
 * presenter answers through showCarLog, which starts an asynchronous walking-route search between
 * the trip's start and end coordinates and two reverse-geocode lookups, and fills the figure
 * labels. onWalkRouteSearched draws the first returned path with start and end markers.
 * onRegeocodeSearched writes each address into the origin or destination label by matching the
 * stored query objects, while a one-shot location request runs alongside and the activity forwards
 * its lifecycle calls to mapView.
 */
package com.fendatix.p2p.ui.carservice.carlog.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.ArithmeticUtils;
import com.fendatix.lib.util.DateUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.amap.AmapUtils;
import com.fendatix.p2p.amap.WalkRouteOverlay;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.CarLogDetailBean;
import com.fendatix.p2p.ui.carservice.carlog.contract.CarLogContract;
import com.fendatix.p2p.ui.carservice.carlog.presenter.CarLogDetailPresenter;

/**
 * The activity is itself the listener for location, geocode and route callbacks and the
 * presenter's view, so every shown asynchronous result comes back to a method of this one
 * instance.
 */
public class CarPathDetailActivity extends BaseZcActivity<CarLogDetailPresenter>
        implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener,
        RouteSearch.OnRouteSearchListener, CarLogContract.CarLogView {

    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Taken from mapView once in initMap; null until then, which is what initMap's guard checks.
     */
    private AMap aMap;
    /**
     * Created in startLocation and stopped, destroyed and nulled in onDestroy.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption = null;
    private WalkRouteResult walkRouteResult;
    private RouteSearch routeSearch;
    private GeocodeSearch geocodeSearch;
    /**
     * Kept so onRegeocodeSearched can tell which of the two concurrent lookups a result belongs
     * to; both are set in showCarLog.
     */
    private RegeocodeQuery originQuery, destinationQuery;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_use_time)
    TextView mTvUseTime;
    @BindView(R.id.tv_driver_mail)
    TextView mTvDriverMail;
    @BindView(R.id.tv_total_cost)
    TextView mTvTotalCost;
    @BindView(R.id.tv_save_carbon_emission)
    TextView mTvSaveCarbonEmission;
    @BindView(R.id.tv_origin)
    TextView mTvOrigin;
    @BindView(R.id.tv_destination)
    TextView mTvDestination;
    @BindView(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @BindView(R.id.tv_cost_electric)
    TextView mTvCostElectric;
    @BindView(R.id.tv_odometer_value)
    TextView mTvOdometerValue;
    /**
     * Saved in onSaveInstanceState under "carLogId" and read back in onCreate.
     */
    private long carLogId;
    /**
     * Set by showCarLog and saved as a Parcelable under "carLogDetailBean" so onCreate can restore
     * it.
     */
    private CarLogDetailBean carLogDetail;

    /**
     * Puts the record id in the long extra "carLogId", the same key initData reads with a default
     * of 0.
     */
    public static void start(Context context, long carLogId) {
        Intent intent = new Intent(context, CarPathDetailActivity.class);
        intent.putExtra("carLogId", carLogId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved values are restored before super.onCreate runs; initData later reads carLogId
        // again from the intent extra, which Android keeps across recreation.
        if (savedInstanceState != null) {
            carLogId = savedInstanceState.getLong("carLogId");
            carLogDetail = savedInstanceState.getParcelable("carLogDetailBean");
        }
        super.onCreate(savedInstanceState);
        // mapView must already be bound at this point, so this has to follow super.onCreate;
        // AMap's MapView needs each lifecycle call forwarded, starting with this one.
        mapView.onCreate(savedInstanceState);
        // Location runs independently of the trip data; its result only travels through handler
        // and does not move the map.
        startLocation();
    }

    @Override
    public void initViews() {
        // Registers this activity as the presenter's view so showCarLog and the loading and error
        // callbacks reach it.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.carpath_title);
        // Must come before loadDetail, because showCarLog uses routeSearch and geocodeSearch,
        // which initMap creates.
        initMap();
        // A missing extra yields 0, which is still passed to the presenter.
        carLogId = getIntent().getLongExtra("carLogId", 0);
        presenter.loadDetail(carLogId);
    }

    /**
     * Created while the activity is constructed, so it uses that thread's looper and location
     * messages are handled there; dispatchMessage is overridden directly instead of handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // 18 is the what value onLocationChanged uses; other values pass through with no
            // effect.
            if (msg.what == 18) {
                try {
                    // the location is only checked to be of the expected type
                    AMapLocation location = (AMapLocation) msg.obj;
                } catch (Exception e) {
                    // A ClassCastException from an obj that is not an AMapLocation lands here and
                    // shows the failure toast.
                    showToast("定位失败");
                }
            }
        }
    };

    private void startLocation() {
        try {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // Asks for address fields in the result as well as coordinates.
            locationOption.setNeedAddress(true);
            //设置是否只定位一次
            locationOption.setOnceLocation(true);
            // Network timeout for the location request, in milliseconds.
            locationOption.setHttpTimeOut(15000);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Listener and options are set before startLocation so the fix is delivered to
            // onLocationChanged under these settings.
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
            handler.sendEmptyMessage(17);
        } catch (Exception e) {
            // Any exception while creating or starting the client shows the failure toast;
            // locationClient may then be null or partly set up, which onDestroy's null check
            // covers.
            showToast("定位失败");
        }
    }

    private void initMap() {
        // The guard makes every call after the first do nothing.
        if (aMap == null) {
            aMap = mapView.getMap();
            // The my-location style uses the custom icon with a transparent, zero-width accuracy
            // circle, though the layer itself is turned off below.
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker));
            myLocationStyle.strokeColor(Color.TRANSPARENT);
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
            myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setMyLocationEnabled(false);
            // Route and geocode results are delivered to this activity's callbacks.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
    }

    /**
     * 在地图中添加标记，传入经纬度坐标
     */
    private void addMarkers(LatLonPoint from, LatLonPoint to) {

        //起始位置的bitmap
        MarkerOptions startMarker = new MarkerOptions()
                .position(AmapUtils.toLatLng(from))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_from_marker));
        // Markers are added after the route overlay, and onWalkRouteSearched clears the map first,
        // so each successful search leaves one start and one end marker.
        aMap.addMarker(startMarker);
        //目的位置的bitmap
        MarkerOptions endMarker = new MarkerOptions()
                .position(AmapUtils.toLatLng(to))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_to_marker));
        aMap.addMarker(endMarker);

    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            // Forwarded so the map resumes and pauses together with the screen.
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // mapView writes its own state into the same bundle before the id and the detail bean
            // are added.
            mapView.onSaveInstanceState(outState);
        }
        outState.putLong("carLogId", carLogId);
        outState.putParcelable("carLogDetailBean", carLogDetail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Drops queued location messages so none are dispatched after destruction.
        handler.removeCallbacksAndMessages(null);
        if (locationClient != null) {
            // Stops the request before destroying the client, then nulls it so a repeated cleanup
            // skips it.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result posts nothing and asks the user to enable GPS; a non-null one goes to
        // handler as what 18.
        if (aMapLocation != null) {
            Message msg = handler.obtainMessage();
            msg.obj = aMapLocation;
            msg.what = 18;
            handler.sendMessage(msg);
        } else {
            showToast("定位失败，请打开GPS后重新定位！");
        }
    }

    /**
     * Builds a walking query in the default mode and starts it asynchronously; the path or an
     * error code arrives in onWalkRouteSearched.
     */
    public void calculateWalkRoute(LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        // 步行路径规划

        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo,
                RouteSearch.WalkDefault);
        routeSearch.calculateWalkRouteAsyn(query);//开始算路
    }

    /**
     * Bus, drive, ride and forward-geocode callbacks are required by the listener interfaces; this
     * class only requests walking routes and reverse geocoding, so they stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // The map is cleared before the error code is checked, so a failed search also removes the
        // previous route and markers.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // A null result, a null path list and an empty one all show the same no-result toast.
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    walkRouteResult = result;
                    // Only the first path is drawn; any alternatives are ignored.
                    final WalkPath walkPath = walkRouteResult.getPaths().get(0);

                    // The overlay and the markers below use the start and target positions
                    // reported in the result, not the points that were passed in.
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    walkRouteOverlay.showNodeIcons();
                    addMarkers(walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                } else {
                    showToast(getString(R.string.amap_errcode_no_result));
                }
            } else {
                showToast(getString(R.string.amap_errcode_no_result));
            }
        } else if (errorCode == AMapException.CODE_AMAP_SIGNATURE_ERROR ||
                errorCode == AMapException.CODE_AMAP_INVALID_USER_KEY) {
            showToast(this.getString(R.string.amap_errcode_key_wrong));
        } else if (errorCode == AMapException.CODE_AMAP_CLIENT_SOCKET_TIMEOUT_EXCEPTION ||
                errorCode == AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION ||
                errorCode == AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION) {
            showToast(this.getString(R.string.amap_errcode_net_error));
        } else {
            showToast(getString(R.string.amap_errcode_other) + errorCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Starts an asynchronous reverse-geocode of the point with a 200-metre radius in AMap
     * coordinates and returns the query so the caller can keep it for matching in
     * onRegeocodeSearched.
     */
    public RegeocodeQuery searchAddress(LatLng point) {
        RegeocodeQuery regeoQuery = new RegeocodeQuery(AmapUtils.toLatLonPoint(point), 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeoQuery);
        return regeoQuery;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // A missing address object or formatted address counts as no result, whichever lookup
            // it came from.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeQuery query = result.getRegeocodeQuery();
                // originQuery is compared first, so a result equal to both queries fills only the
                // origin label; a result matching neither is dropped.
                if (originQuery.equals(query)) {
                    String addressName = result.getRegeocodeAddress().getFormatAddress();
                    mTvOrigin.setText(addressName);
                } else if (destinationQuery.equals(query)) {
                    String addressName = result.getRegeocodeAddress().getFormatAddress();
                    mTvDestination.setText(addressName);
                }
            } else {
                showToast(getString(R.string.amap_errcode_no_result));
            }
        } else if (errorCode == AMapException.CODE_AMAP_SIGNATURE_ERROR ||
                errorCode == AMapException.CODE_AMAP_INVALID_USER_KEY) {
            showToast(this.getString(R.string.amap_errcode_key_wrong));
        } else if (errorCode == AMapException.CODE_AMAP_CLIENT_SOCKET_TIMEOUT_EXCEPTION ||
                errorCode == AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION ||
                errorCode == AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION) {
            showToast(this.getString(R.string.amap_errcode_net_error));
        } else {

            showToast(getString(R.string.amap_errcode_other) + errorCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_path_detail;
    }

    /**
     * Loading is shown as a toast with the given text, and hideLoading cancels it through App.
     */
    @Override
    public void showLoading(String msg) {
        App.showToast(this, msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String errorMsg, String tag) {
        // Shown as a plain text toast; the tag is not used.
        showToast(errorMsg);
    }

    /**
     * Entry point for the loaded record: draws the route, keeps the bean for onSaveInstanceState,
     * starts both address lookups and fills the labels by appending unit suffixes to the bean
     * values as they are, e.g. a mileage of 12.5 shows "12.5km".
     */
    @Override
    public void showCarLog(CarLogDetailBean detailBean) {
        LatLng start = new LatLng(detailBean.getTbdStartLat(), detailBean.getTbdStartLon());
        LatLng end = new LatLng(detailBean.getTbdEndLat(), detailBean.getTbdEndLon());
        LatLonPoint originPoint = AmapUtils.toLatLonPoint(start);
        LatLonPoint destinationPoint = AmapUtils.toLatLonPoint(end);
        drawRoute(originPoint, destinationPoint);
        this.carLogDetail = detailBean;
        // The two lookups run concurrently and may answer in either order, which is why both
        // queries are stored.
        originQuery = searchAddress(new LatLng(detailBean.getTbdStartLat(), detailBean.getTbdStartLon()));
        destinationQuery = searchAddress(new LatLng(detailBean.getTbdEndLat(), detailBean.getTbdEndLon()));

        // Empty or non-numeric duration text leaves the label unchanged.
        showUseTime(detailBean.getTbdMinute());
        mTvDriverMail.setText(detailBean.getTbdMileage() + "km");
        mTvTotalCost.setText(detailBean.getTbdElec() + "kw");
        mTvSaveCarbonEmission.setText(detailBean.getTbdCarbon() + "kg");

        mTvStartTime.setText(DateUtils.toMinutePrecision(detailBean.getTbdStartTime()));
        mTvFinishTime.setText(DateUtils.toMinutePrecision(detailBean.getTbdEndTime()));

        mTvCostElectric.setText(detailBean.getTbdRank() + "kw/100km");
        mTvOdometerValue.setText(detailBean.getTbdEndMileage() + "km");
    }

    /**
     * Forwards to calculateWalkRoute, so the trip is drawn as a walking route between the two
     * points.
     */
    private void drawRoute(LatLonPoint originPoint, LatLonPoint destinationPoint) {
        calculateWalkRoute(originPoint, destinationPoint);
    }

    /**
     * Minutes as text to an "XhYm" label; e.g. "135" → "2h15m", "60" → "1h", "45" → "45m".
     */
    private void showUseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        // Trimmed so surrounding spaces do not make Double.valueOf fail and so the minutes-only
        // branch prints the trimmed text.
        time = time.trim();
        try {
            Double timeDouble = Double.valueOf(time);
            // In the hour split, fractions are truncated: 150.5 gives (int)(150.5 / 60) = 2 and
            // (int)(150.5 % 60) = 30, so "2h30m"; the minutes-only branch keeps the text as typed,
            // so "45.0" shows "45.0m".
            double subtract = ArithmeticUtils.subtract2(timeDouble, 60);
            if (subtract > 0) {
                int timeHour = (int) (timeDouble / 60);
                int timeMinute = (int) (timeDouble % 60);
                mTvUseTime.setText(timeHour + "h" + timeMinute + "m");
            } else {
                if (ArithmeticUtils.subtract2(timeDouble, 60) == 0) {
                    mTvUseTime.setText("1h");
                } else {
                    mTvUseTime.setText(time + "m");
                }
            }
        } catch (Exception e) {
            // A NumberFormatException from non-numeric text is only printed; the label keeps its
            // previous value.
            e.printStackTrace();
        }

    }

    /**
     * Resource-id toasts go through FragmentToastHelper; the two-argument form passes the tag
     * along.
     */
    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int errorId, String tag) {
        FragmentToastHelper.show(this, errorId, tag);
    }
}
