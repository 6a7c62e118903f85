/*
 * Collects a marker's icon, position, text, anchor, alpha, rotation and display flags through
 * chainable setters, for MGMap.addMarker and addMarkers to read back through the getters. Setters
 * store values as given, with no range checks and no copies. Each field keeps its declared default
 * until set: alpha 1, rotation 0, zIndex 0, not draggable, visible and not flat.
 */
package com.oblabex.renter.maps.maputil.map.model;

import com.oblabex.renter.common.model.MGLatLng;

import java.io.Serializable;

public class MGMarkerOptions implements Serializable {

    private MGBitmapDescriptor bitmapDescriptor;
    private String title;
    /**
     * Null until position is called, and getPosition returns it as is.
     */
    private MGLatLng latlng;
    private String snippet;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private float zIndex = 0f;

    private boolean isDraggable = false;

    private boolean visible = true;
    private boolean isFlat = false;
    /**
     * Package-private, unlike the other fields, so code in this package can read alpha and
     * rotation directly.
     */
    float alpha = 1f;
    float rotation;

    /**
     * Leaves every field at its declared default.
     */
    public MGMarkerOptions(){

    }
    /**
     * 设置透明度
     * <br><b>参数：</b>alpha:透明度
     */
    public MGMarkerOptions alpha(float alpha) {
        // Not clamped to 0 to 1; the value is stored exactly as given.
        this.alpha = alpha;
        return this;
    }

    /**
     * 设置标点的锚点。默认centerBottom
     * centerBottom :u=0.5,v=1.0;
     * <br>center :u=0.5,v=0.5;
     * <br>leftTop :u=0,v=0;
     * <br><b>参数：</b>u,v:锚点的坐标
     */
    public MGMarkerOptions anchor(float u,
                                    float v) {
        // Values are stored unchecked, so numbers outside 0 to 1 pass through to whatever reads
        // them.
        anchorU = u;
        anchorV = v;
        return this;
    }

    /**
     * 设置markeroptions可拖拽
     * <br><b>参数：</b>draggable：false：不可拖动；<br>true：可拖动
     */
    public MGMarkerOptions draggable(boolean draggable) {
        isDraggable = draggable;
        return this;
    }

    /**
     * 返回MarkerOptions的透明度
     */
    public float getAlpha() {
        return alpha;
    }

    /**
     * 返回 anchorPointU
     */
    public float getAnchorU() {
        return anchorU;
    }

    /**
     * 返回 anchorPointV
     */
    public float getAnchorV() {
        return anchorV;
    }

    /**
     * 返回MarkerOptions的icon对象
     */
    public MGBitmapDescriptor getIcon() {
        return bitmapDescriptor;
    }

    /**
     * 返回MarkerOptions的的地理坐标
     */
    public MGLatLng getPosition() {
        return latlng;
    }

    /**
     * 返回MarkerOptions的旋转角度
     */
    public float getRotateAngle() {
        return rotation;
    }

    /**
     * 返回MarkerOptions的内容
     */
    public String getSnippet() {
        return snippet;
    }

    /**
     * 返回MarkerOptions的标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 返回MarkerOptions的索引
     */
    public float getZIndex() {
        return zIndex;
    }

    /**
     * 设置 MarkerOptions 所使用的 BitmapDescriptor 对象
     */
    public MGMarkerOptions icon(MGBitmapDescriptor icon) {
        // Keeps the reference rather than a copy. If that descriptor is recycled later, this
        // options object is left with an icon whose bitmap is null.
        this.bitmapDescriptor = icon;
        return this;
    }

    /**
     * 返回MarkerOptions的可拖动属性，true为可拖动，false为禁止拖动
     */
    public boolean isDraggable() {
        return isDraggable;
    }

    /**
     * 返回MarkerOptions的平贴地图效果，true模式开启，标注平贴于地图；false模式关闭，标注平贴于手机屏幕；
     * <br>默认为false模式
     */
    public boolean isFlat() {
        return isFlat;
    }

    /**
     * 返回标点是否可见
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 修改经纬度
     * <br><b>参数：</b>position:MGLatLng对象
     */
    public MGMarkerOptions position(MGLatLng position) {
        // Shares the given MGLatLng object rather than copying it.
        latlng = position;
        return this;
    }

    /**
     * 设置旋转角度
     * <br><b>参数：</b>角度
     */
    public MGMarkerOptions rotateAngle(float rotate) {
        // The angle is stored without normalising, so 370 stays 370.
        rotation = rotate;
        return this;
    }

    /**
     * 设置MarkerOptions的平贴地图效果，true模式开启，标注平贴于地图；false模式关闭，标注平贴于手机屏幕；
     * <br>默认为false模式
     * <br><b>参数：</b>是否平贴于地面
     */
    public MGMarkerOptions setFlat(boolean flat) {
        this.isFlat = flat;
        return this;
    }

    /**
     * 设置此 MarkerOptions 的标注内容
     * <br><b>参数：</b>infoWindow的内容
     */
    public MGMarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * 设置此 MarkerOptions 的标注标题
     * <br><b>参数：</b>标题内容
     */
    public MGMarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置是否显示标点
     * <br><b>参数：</b>visible:标点是否可见
     */
    public MGMarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * 修改 ZIndex
     * <br><b>参数：</b>zIndex
     */
    public MGMarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }




}
