package com.oblabex.renter.maputil.map.model;

import java.io.Serializable;

/**
 * 点标记
 */

public class MGMarkerOptions implements Serializable {
    /**
     * Builder: every setter returns this for chaining. No setter validates its argument.
     */
    private MGLatLng latlng;
    private String snippet;
    private String title;
    private MGBitmapDescriptor bitmapDescriptor;
    /**
     * The default anchor is bottom center of the icon. For a 40x60 icon that is pixel (20, 60), so
     * a pin's tip sits on the position.
     */
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float zIndex = 0.0f;
    private boolean isDraggable = false;    // 默认不可拖拽状态
    private boolean visible = true;
    private boolean isFlat = false;    // 默认是非平贴图片状态
    float alpha = 1.0f;    // 默认是不透明状态
    float rotation;    // 默认是0度，不旋转

    public MGMarkerOptions() {
    }

    /**
     * (必填)
     * 设置marker 图标画面中心位置的地理坐标
     *
     * @param latlng
     * @return
     */
    public MGMarkerOptions position(MGLatLng latlng) {
        // Marked required, but nothing here checks for null or enforces that it is set.
        this.latlng = latlng;
        return this;
    }

    /**
     * 设置marker是否贴地显示,默认为false
     *
     * @return
     */
    public MGMarkerOptions setFlat(boolean flat) {
        isFlat = flat;
        return this;
    }


    /**
     * (必填)
     * 指定marker的图标位图
     *
     * @param icon
     * @return
     */
    public MGMarkerOptions icon(MGBitmapDescriptor icon) {
        // Keeps the reference, not a copy. Recycling the descriptor later also affects this
        // marker's icon.
        this.bitmapDescriptor = icon;
        return this;
    }

    /**
     * 设置透明度
     *
     * @param alpha 图标透明度,范围(0.0-1.0)
     * @return
     */
    public MGMarkerOptions alpha(float alpha) {
        // Not clamped. Values outside 0.0–1.0 are stored as given.
        this.alpha = alpha;
        return this;
    }

    /**
     * (选填)
     * <p>聚顶中心点的屏幕位置.可用于实现标注的同一个图标，
     * 根据不同的状态，变换中心点的位置来更换图标的效果</p>
     *
     * @param anchorU 绘制图标时的锚点，此点和 MGMarkerOptions.anchor(float, float)
     *                指定的显示点为同一个点; 该参数设置时，以图片左上角为坐标原点。
     * @param anchorV 绘制图标时的锚点，此点和 MGMarkerOptions.anchor(float, float)
     *                指定的显示点为同一个点; 锚点范围为图片的左上角到右下角，
     *                取值范围均为[0, 1.0]
     * @return
     */
    public MGMarkerOptions anchor(float anchorU, float anchorV) {
        // No range check. Values outside [0, 1.0] are stored unchanged.
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }


    /**
     * 设置标注的可拖动属性。
     *
     * @param draggable 设置标注是否可拖动. 若设置为true,长按可拖动标注.否则，不可拖动标注.
     * @return
     */
    public MGMarkerOptions draggable(boolean draggable) {
        this.isDraggable = draggable;
        return this;
    }

    /**
     * 设置标注点的标题
     *
     * @param title 信息窗标题
     * @return
     */
    public MGMarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置信息窗显示内容
     *
     * @param snippet 信息窗描述信息
     * @return
     */
    public MGMarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }


    /**
     * 设置标注是否可见
     *
     * @param isVisible 默认为true,可见状态. 设置为false,为不可见状态.
     * @return
     */
    public MGMarkerOptions visible(boolean isVisible) {
        this.visible = isVisible;
        return this;
    }


    /**
     * 获取标注位置
     *
     * @return 获取标注地理坐标位置
     */
    public MGLatLng getPosition() {
        return this.latlng;
    }

    /**
     * 获取 marker 标题
     *
     * @return 标注标题
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * 获取 marker 描述信息
     *
     * @return 标注的描述信息
     */
    public String getSnippet() {
        return this.snippet;
    }

    /**
     * 获取 marker 覆盖物
     *
     * @return 标注的覆盖物
     */
    public MGBitmapDescriptor getIcon() {
        return this.bitmapDescriptor;
    }

    /**
     * 获取 marker 的锚点U
     *
     * @return
     */
    public float getAnchorU() {
        return this.anchorU;
    }

    /**
     * 获取 marker 的锚点V
     *
     * @return
     */
    public float getAnchorV() {
        return this.anchorV;
    }

    /**
     * 获取 marker 是否可拖动
     *
     * @return 若可拖动,返回true;否则，返回false.
     */
    public boolean isDraggable() {
        return this.isDraggable;
    }

    /**
     * 查询 marker 是否可见
     *
     * @return 若可见,返回true,否则,返回false.
     */
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * 获取 marker 是否平贴地图
     *
     * @return
     */
    public boolean isFlat() {
        return this.isFlat;
    }


    /**
     * 设置标注的Z轴坐标
     *
     * @param zIndex
     * @return
     */
    public MGMarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * 获取标注的Z轴坐标
     *
     * @return
     */
    public float getZIndex() {
        return this.zIndex;
    }

    /**
     * 获取 Marker 透明度
     *
     * @return
     */
    public float getAlpha() {
        return this.alpha;
    }

    /**
     * 设置旋转角度
     *
     * @param rotate
     */
    public MGMarkerOptions rotateAngle(float rotate) {
        // Stored as given, with no normalization to 0–360.
        this.rotation = rotate;
        return this;
    }

    /**
     * 获取旋转角度
     *
     * @return
     */
    public float getRotateAngle() {
        return this.rotation;
    }
}
