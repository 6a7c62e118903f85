package com.garmetor.hybrid.mgjsservice.model;

/**
 * @description 图片预览的参数（本应用不支持预览，未读取任何字段）
 **/
public class ImagePreviewBean {
}
