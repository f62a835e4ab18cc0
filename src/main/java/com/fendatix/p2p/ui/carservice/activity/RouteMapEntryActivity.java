/*
 * Shows one destination on an AMap 2D map and offers navigation to it. The target PoiItem and an
 * address string arrive as intent extras. initViews fills the name and address texts, showTarget
 * adds a marker and moves the camera there at zoom 16, and navigate passes the saved current
 * position and the target's coordinates to PhoneCaller. The activity forwards onCreate, onResume,
 * onPause, onSaveInstanceState and onDestroy to the MapView.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.fendatix.p2p.R;
import com.fendatix.p2p.amap.AmapUtils;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.sharedpre.PrefsHub;

/**
 * 地点地图：在地图上标出目的地（车辆、门店等），可选择地图 App 导航过去
 */
public class RouteMapEntryActivity extends BaseZcActivity {

    private MapView mapView;
    private PoiItem target;
    private String address;

    /**
     * target may be null; the screen then shows only the address and neither places a marker nor
     * navigates.
     */
    public static void start(Context context, PoiItem target, String address) {
        Intent intent = new Intent(context, RouteMapEntryActivity.class);
        intent.putExtra("target", target);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate so they are ready for initViews, which uses
        // them; mapView.onCreate and showTarget come afterwards because mapView is only assigned
        // in initViews.
        target = getIntent().getParcelableExtra("target");
        address = getIntent().getStringExtra("address");
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        showTarget();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_map_entry;
    }

    @Override
    public void initViews() {
        windowHelper.setTitle(R.string.route_map_title);
        mapView = findViewById(R.id.map_view);
        TextView nameView = findViewById(R.id.tv_place_name);
        TextView addressView = findViewById(R.id.tv_place_address);
        String name = target != null ? target.getTitle() : null;
        // The name falls back to the address when target is null or its title is empty; for
        // example, a null target with address "A" shows "A" in both views.
        nameView.setText(TextUtils.isEmpty(name) ? address : name);
        addressView.setText(address);
        findViewById(R.id.tv_navigation).setOnClickListener(v -> navigate());
    }

    @Override
    public void initData() {
    }

    /**
     * 在目的地放一个标记并把镜头移过去
     */
    private void showTarget() {
        // Without coordinates there is nothing to mark, so the map keeps its default view.
        if (target == null || target.getLatLonPoint() == null) {
            return;
        }
        AMap aMap = mapView.getMap();
        LatLng latLng = AmapUtils.toLatLng(target.getLatLonPoint());
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.addMarker(new MarkerOptions().position(latLng).title(address)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_to_marker)));
        // The camera jumps to the marker without animation, at zoom level 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    /**
     * 从保存的当前位置（"纬度-经度"）导航到目的地
     */
    private void navigate() {
        // The same guard as showTarget, so tapping navigation does nothing when there are no
        // coordinates.
        if (target == null || target.getLatLonPoint() == null) {
            return;
        }
        // Element 0 is passed as the start latitude and element 1 as the longitude, so the array
        // needs at least two entries.
        String[] location = PrefsHub.getReservedSlotParts();
        PhoneCaller.navigateToLocation(this, location[0], location[1],
                String.valueOf(target.getLatLonPoint().getLatitude()),
                String.valueOf(target.getLatLonPoint().getLongitude()), address);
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
        // Gives the map its own saved state, which mapView.onCreate(savedInstanceState) receives
        // on re-creation.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
