/*
 * Turns a walking route search result into drawings on the map. The constructor flattens the start
 * point, every step's points and the end point into one list, and it also records the first point
 * of each step. addToMap draws that list as a single line, showNodeIcons marks the step starts,
 * and zoomToSpan fits the camera to the line. addToMap also clears the step markers, so
 * showNodeIcons has to be called after it.
 */
package com.fendatix.p2p.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：步行路线图层，把一条步行路线（起点、各步的折线、终点）画成地图上的一条线
 */
public class WalkRouteOverlay {

    private final AMap aMap;
    private final List<LatLng> points = new ArrayList<>();
    // 每一步的起点
    private final List<LatLng> nodes = new ArrayList<>();
    private final float lineWidth;
    private Polyline polyline;
    private final List<Marker> nodeMarkers = new ArrayList<>();

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        // The width is 6 dp converted to pixels; on a density-2 screen the line is 12 px wide.
        this.lineWidth = 6 * context.getResources().getDisplayMetrics().density;
        points.add(AmapUtils.toLatLng(start));
        // With no path, or no steps, the line runs straight from start to end through just two
        // points.
        if (path != null && path.getSteps() != null) {
            for (WalkStep step : path.getSteps()) {
                // A step without a polyline adds neither points nor a node.
                if (step.getPolyline() == null) {
                    continue;
                }
                // Only non-empty steps get a node, so nodes can be shorter than the step list.
                if (!step.getPolyline().isEmpty()) {
                    nodes.add(AmapUtils.toLatLng(step.getPolyline().get(0)));
                }
                for (LatLonPoint point : step.getPolyline()) {
                    points.add(AmapUtils.toLatLng(point));
                }
            }
        }
        points.add(AmapUtils.toLatLng(end));
    }

    /**
     * 添加路线到地图
     */
    public void addToMap() {
        // The line and markers are removed first, so repeated calls do not stack lines on the map.
        removeFromMap();
        polyline = aMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .width(lineWidth)
                .color(Color.parseColor("#1E88E5")));
    }

    /**
     * 移动镜头，使整条路线可见
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // points always holds at least the start and end, so the bounds are never empty; 50 is the
        // padding kept around them.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    /**
     * 在每一步的起点加一个标记
     */
    public void showNodeIcons() {
        removeNodeMarkers();
        for (LatLng node : nodes) {
            // The anchor of 0.5, 0.5 centres each icon on its step's start point.
            nodeMarkers.add(aMap.addMarker(new MarkerOptions()
                    .position(node)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
        }
    }

    private void removeNodeMarkers() {
        for (Marker marker : nodeMarkers) {
            if (marker != null) {
                marker.remove();
            }
        }
        // The list is emptied so a later call does not try to remove the same markers again.
        nodeMarkers.clear();
    }

    /**
     * 从地图上移除路线
     */
    public void removeFromMap() {
        removeNodeMarkers();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }
}
