package com.garmetor.hybrid.mgjsservice.model;

/**
 * @description 扫码返回的结果
 **/
public class ScanResultBean {

    /**
     * qrinfo : 二维码扫描信息
     */

    public String qrinfo;
}
