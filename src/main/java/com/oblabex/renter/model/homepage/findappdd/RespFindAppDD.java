/*
 * Serializable response that groups FindAppDDCommonVo lists by topic (user, Zmxy, complaints and
 * general config), plus a version string.
 */
package com.oblabex.renter.model.homepage.findappdd;

import java.io.Serializable;
import java.util.List;

public class RespFindAppDD implements Serializable {

//    用户相关
    public List<FindAppDDCommonVo> incomeList;      //职业收入
    public List<FindAppDDCommonVo> positionList;    //用户职位
    public List<FindAppDDCommonVo> corpInfo;        //公司信息
    public List<FindAppDDCommonVo> bankList;        //银行
    public List<FindAppDDCommonVo> loanSupportBankList;     //支持银行

//    芝麻信用相关
    public List<FindAppDDCommonVo> industryList;
    public List<FindAppDDCommonVo> scoreDtlList;

//    投诉相关
    public List<FindAppDDCommonVo> brokerRoomComplainList;
    public List<FindAppDDCommonVo> roomComplainList;

//    通用配置
    public List<FindAppDDCommonVo> dictDataList;

    /**
     * Kept as a String; nothing in this class parses or compares it.
     */
    public String serverDDversion;
}
