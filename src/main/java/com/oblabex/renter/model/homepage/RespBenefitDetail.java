/*
 * Serializable benefit response with id, title, background image and a list of BenefitDetail
 * entries.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;
import java.util.List;

public class RespBenefitDetail implements Serializable {
    public int id; //福利id
    public String title; //福利名称
    public String backGroundImage; //背景图
    public List<BenefitDetail> contexts;//福利集合
}
