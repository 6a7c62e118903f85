/*
 * Serializable record of one account movement with amount and time strings, bill entries and
 * key-value details, from which it derives two grouping keys: a year-month text prefix of
 * fluctuantTime, and a year-month number stored through setTypeLong.
 */
package com.oblabex.renter.wallet.data.model;

import android.text.TextUtils;

import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.utils.TimeUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 交易明细记录
 */
public class WaterRecord implements Serializable {
    public List<BillInfo> billsInfo;
    public String statusInfo;
    public String monthNum;
    public List<KeyAndValue> details;
    // 变化的金额
    public String fluctuantMoney;
    // 变化的时间
    public String fluctuantTime;


    /**
     * Joins the year digits with the zero-based Calendar month, so a March date gives the year
     * followed by 2 and a December date the year followed by 11.
     */
    public long getResidueTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return Long.parseLong("" + c.get(Calendar.YEAR) + c.get(Calendar.MONTH));
    }

    private String type;

    // 交易记录归属的年月
    private long typeLong;

    /**
     * 获得交易记录归属的年月类别
     */
    public String getType() {
        if (!TextUtils.isEmpty(fluctuantTime)) {
            // Takes the first seven characters, so a non-empty fluctuantTime needs at least seven;
            // empty or null gives the fallback label.
            return fluctuantTime.substring(0, 7);
        } else {
            return "其他";
        }
    }

    public long getTypeLong() {
        return typeLong;
    }

    /**
     * Empty or null input leaves typeLong at its previous value, 0 by default.
     */
    public void setTypeLong(String dateStrig) {
        if (!TextUtils.isEmpty(dateStrig)) {
            typeLong = getResidueTime(TimeUtils.stringToDate(dateStrig));
        }
    }
}
