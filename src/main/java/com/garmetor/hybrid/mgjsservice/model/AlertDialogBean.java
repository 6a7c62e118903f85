/*
 * Plain holder of the dialog's text and up to three buttons. Fields are public, and any not filled
 * in stay null.
 */
package com.garmetor.hybrid.mgjsservice.model;

/**
 * @description H5 页面要求的弹框：标题、内容、图标与至多三个按钮
 **/
public class AlertDialogBean {

    public String title;
    public String message;
    public String icon;
    public Button positive;
    public Button negative;
    public Button neutral;

    /**
     * 按钮文字与点击后打开的地址
     */
    public static class Button {
        public String text;
        public String url;
    }
}
