/*
 * Shows where a car is to be returned, relative to the user. The activity receives the target
 * place and an optional address line, sets up a map and requests a single device location fix. The
 * first successful fix adds a user marker, adds a car marker, shows the straight-line distance and
 * starts an asynchronous walking route search between the two. When the route returns, the map is
 * cleared, zoomed to fit the path and left with new markers at its start and end. Later fixes,
 * such as after pressing the locate button, only move the user marker and recenter the map.
 */
package com.fendatix.p2p.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.fendatix.p2p.R;
import com.fendatix.p2p.amap.AmapUtils;
import com.fendatix.p2p.amap.WalkRouteOverlay;
import com.fendatix.p2p.base.BaseZcActivity;

import java.util.ArrayList;
import java.util.List;

public class ReturnCarLocationActivity extends BaseZcActivity implements View.OnClickListener, AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener {
    private AMap aMap;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption = null;

    private MarkerOptions markerOptions;

    /**
     * Must be non-null: setupViews, showCarMarker and onLocationChanged all read it without a
     * check, so the screen has to be started with a place.
     */
    private PoiItem targetPoi; //目标车辆信息，以及用户还车位置信息
    private PoiItem myPoi; //用户当前位置信息
    private RouteSearch routeSearch;
    private WalkRouteResult walkResult;

    /**
     * addRouteMarkers replaces both markers after the map is cleared. A null myMarker is what
     * marks the first successful fix in onLocationChanged.
     */
    private Marker carMarker = null;
    private Marker myMarker = null;

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;

    /**
     * The handler is created with the activity on the UI thread, so posted runnables run on the
     * main looper and may touch the map.
     */
    private Handler handler = new Handler();
    private String addressDetail;

    /**
     * PoiItem goes in as a Parcelable extra under the keys that onCreate reads and
     * onSaveInstanceState writes.
     */
    public static void start(Context context, PoiItem poi, String addressDetail) {
        Intent intent = new Intent(context, ReturnCarLocationActivity.class);
        intent.putExtra("targetPosition", poi);
        intent.putExtra("addressDetail", addressDetail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so a recreated activity keeps the same
        // target and address line.
        if (savedInstanceState != null) {
            targetPoi = savedInstanceState.getParcelable("targetPosition");
            addressDetail = savedInstanceState.getString("addressDetail");
        } else {
            targetPoi = getIntent().getParcelableExtra("targetPosition");
            addressDetail = getIntent().getStringExtra("addressDetail");
        }
        super.onCreate(savedInstanceState);
        // MapView needs each activity lifecycle call forwarded to it, starting here with the saved
        // state. onResume, onPause, onSaveInstanceState and onDestroy forward the rest.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_car_location;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        setupViews();
    }

    /**
     * initMap must set aMap before the zoom call below and before any location result arrives,
     * because the location callback draws on the map. The route search listener registered at the
     * end sends walking results to onWalkRouteSearched.
     */
    private void setupViews() {
        windowHelper.setTitle("还车时车辆位置");

        mTvAddress.setText(targetPoi.getTitle());
        if (!TextUtils.isEmpty(addressDetail)) {
            mTvAddressDetail.setVisibility(View.VISIBLE);
            mTvAddressDetail.setText(addressDetail);
        } else {
            mTvAddressDetail.setVisibility(View.GONE);
        }

        initMap();
        locationClient = new AMapLocationClient(this);
        //定位配置初始化
        startLocation();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * 启动定位
     */
    private void startLocation() {
        // Each call, including each press of the locate button, creates a new client. Earlier
        // clients are stopped and destroyed first.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setOnceLocation(false);
        locationOption.setNeedAddress(true); //返回的定位结果包含地址信息
        // This later call overrides the earlier setOnceLocation(false), so each start delivers one
        // fix. Pressing the locate button is how a new fix is requested.
        locationOption.setOnceLocation(true);
        locationOption.setHttpTimeOut(15000); //请求超时时间
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        locationClient.setLocationListener(this);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The guard keeps the style and listener setup from running twice if initMap is called
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMapUi();
        }
    }

    /**
     * 配置地图
     */
    private void setupMapUi() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0); //小蓝点边框宽度为0像素
        aMap.setMyLocationStyle(myLocationStyle);
        // The built-in locate button, zoom controls and location layer are all off. The user's
        // position is drawn as an ordinary marker instead, and the layout's own locate button
        // restarts positioning.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

        // Marker clicks, info window rendering and info window clicks are all routed to this
        // activity.
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);
    }

    /**
     * Relies on myMarker already existing, since the distance is measured from it;
     * onLocationChanged creates myMarker just before calling this.
     */
    private void showCarMarker(LatLng loc) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(loc)); //改变地图中心点位置

        markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_marker));
        markerOptions.position(loc);
        markerOptions.title(targetPoi.getTitle());
        carMarker = aMap.addMarker(markerOptions); //添加车辆标记
        carMarker.showInfoWindow();

        // After 300 ms the camera animates from the level-15 setup zoom to level 17 over 500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CameraUpdate cu = CameraUpdateFactory.zoomTo(17);
                aMap.animateCamera(cu, 500, null);
            }
        }, 300);

        // calculateLineDistance returns meters as a float, printed unformatted, so 1234.5 shows as
        // 距1234.5米.
        float distance = com.amap.api.maps2d.AMapUtils.calculateLineDistance(myMarker.getPosition(), carMarker.getPosition()); //计算用户当前位置与车辆位置之间的直线距离
        carMarker.hideInfoWindow();
        mTvDistance.setText("距" + String.valueOf(distance) + "米");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("targetPosition", targetPoi);
        outState.putString("addressDetail", addressDetail);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the map when the activity is destroyed. The location client is released here too.
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        List<LatLng> lats = new ArrayList<>();
        // A null result or any error code other than success goes to the failure toast.
        if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            LatLng loc = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            myPoi = new PoiItem("2", new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()),
                    "我的位置", "我的位置");
            lats.add(loc);
            // An existing marker means this is a later fix, so only its position and the camera
            // change, and the car marker and route search are not repeated.
            if (myMarker != null) {
                myMarker.setPosition(loc);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(loc));
            } else {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_marker));
                markerOptions.position(loc);
                myMarker = aMap.addMarker(markerOptions); //添加用户位置标记
                // The car marker, distance and route search happen only on the first fix; the
                // route runs from the user's fix to the target's coordinates.
                showCarMarker(new LatLng(targetPoi.getLatLonPoint().getLatitude(), targetPoi.getLatLonPoint().getLongitude()));

                lats.add(new LatLng(targetPoi.getLatLonPoint().getLatitude(), targetPoi.getLatLonPoint().getLongitude()));
                searchWalkRoute(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), targetPoi.getLatLonPoint());
            }
            myMarker.hideInfoWindow();

        } else {
            // Reached when no location result is available or the fix failed.
            showToast("定位失败，请打开GPS后重新定位！");
        }
    }

    /**
     * The query uses the default walking mode and runs asynchronously. The result arrives in
     * onWalkRouteSearched through the listener set in setupViews.
     */
    public void searchWalkRoute(LatLonPoint start, LatLonPoint end) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WalkDefault);
        this.routeSearch.calculateWalkRouteAsyn(query);
    }

    @Override
    @OnClick({R.id.btn_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_location:
                // Each press requests a fresh single fix, which onLocationChanged handles like any
                // other.
                showToast("正在为您定位");
                startLocation();
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition())); //改变地图中心点位置
        // Returning true consumes the click, so the map skips its default marker action, such as
        // showing the info window, and only recenters.
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A non-null view here replaces the whole info window; getInfoContents builds the same
        // layout.
        View infoWindow = this.getLayoutInflater().inflate(R.layout.include_map_poi_address, null);
        renderInfoWindow(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoWindow = this.getLayoutInflater().inflate(R.layout.include_map_poi_address, null);
        renderInfoWindow(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 点击infowindow窗口事件回调
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition())); //改变地图中心点位置
    }

    public void renderInfoWindow(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleTextView = (TextView) view.findViewById(R.id.address_text);
        // A marker without a title gets an empty label; the markers from addRouteMarkers have no
        // title.
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        } else {
            titleTextView.setText("");
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        // Success with a non-empty path list draws the route, and success with an empty list does
        // nothing. Success with a null list shows the generic error with the code, and a null
        // result shows the no-result message.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    // clear removes every marker, including the ones held in myMarker and
                    // carMarker, so addRouteMarkers must add them back below.
                    aMap.clear();
                    walkResult = walkRouteResult;
                    final WalkPath walkPath = walkResult.getPaths().get(0);
                    final WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            walkResult.getStartPos(),
                            walkResult.getTargetPos());
                    // The overlay is added only so zoomToSpan can frame the whole path, then it is
                    // removed; the map keeps just the two endpoint markers.
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    walkRouteOverlay.removeFromMap();

                    addRouteMarkers(walkResult.getStartPos(), walkResult.getTargetPos());
                }

            } else if (walkRouteResult != null && walkRouteResult.getPaths() == null) {
                showToast(getString(R.string.amap_errcode_other) + errorCode);

            } else {
                showToast(getString(R.string.amap_errcode_no_result));
            }

        } else if (errorCode == AMapException.CODE_AMAP_CLIENT_SOCKET_TIMEOUT_EXCEPTION
                || errorCode == AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION
                || errorCode == AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION) {
            // Socket timeout, unknown host and other network failures share one message.
            showToast(getString(R.string.amap_errcode_net_error));

        } else if (errorCode == AMapException.CODE_AMAP_SIGNATURE_ERROR
                || errorCode == AMapException.CODE_AMAP_INVALID_USER_KEY) {
            showToast(getString(R.string.amap_errcode_key_wrong));


        } else {
            showToast(getString(R.string.amap_errcode_other) + errorCode);
        }
    }

    /**
     * Both marker fields are reassigned, so later fixes move this new user marker rather than the
     * one removed by clear.
     */
    private void addRouteMarkers(LatLonPoint begin, LatLonPoint end) {
        myMarker = aMap.addMarker(new MarkerOptions()
                .position(AmapUtils.toLatLng(begin))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker)));

        carMarker = aMap.addMarker(new MarkerOptions()
                .position(AmapUtils.toLatLng(end))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car_marker)));
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
