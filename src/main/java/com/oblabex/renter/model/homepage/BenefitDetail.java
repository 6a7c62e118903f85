package com.oblabex.renter.model.homepage;

import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;
import java.util.List;

public class BenefitDetail implements Serializable {
    public List<KeyAndValue> contextDesc; //福利描述['交友']
    public Integer contentId; //内容id
    public String image; //图片url
    public String showPrice; //租金
    public String address; //地址
    /**
     * width and height are boxed and may be null.
     */
    public Integer width; //图片宽
    public Integer height; //图片高
    public String sourceType; //1 合规 2自如 3分散
    public List<KeyAndValue> offers; //特惠['发票']
    public Integer contentType; //福利跳转类型(1链接 2房源)
    public String contentText; //标题
    /**
     * lng and lat are boxed, so a missing coordinate is null, not 0.
     */
    public Double lng; //经度
    public Double lat; //纬度
    public Integer fontFlag; //标题字体是否加粗 0：默认 1：加粗
}
