/*
 * Serializable wallet record with time, amount, details, bills and status. It derives two grouping
 * keys from dates: getType gives a year-month text prefix of fluctuantTime, and setTypeLong with
 * getResidueTime gives a numeric year-month.
 */
package com.oblabex.renter.model.wallet;

import android.text.TextUtils;

import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.util.DateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WaterRecord implements Serializable {
    public String fluctuantTime;//时间
    public String fluctuantMoney; //操作数额
    public String monthNum;//当月数字
    public List<KeyAndValue> details;
    public List<BillInfo> billsInfo;
    public String statusInfo;//状态

    private long typeLong;
    private String type;

    /**
     * 使用年份和月份的组合值作为 long 型 类型值
     *
     * @return
     */
    public long getTypeLong() {
        return typeLong;
    }

    /**
     * @param time 带有格式的时间日期
     */
    public void setTypeLong(String time) {
        if (!TextUtils.isEmpty(time)) {
            // When time is empty, typeLong keeps its previous value, which is 0 by default.
            typeLong = getResidueTime(DateUtils.parseDate(time));
        }
    }

    /**
     * @return 时间日期的前 7 位（年-月），为空时返回 其他
     */
    public String getType() {
        // Non-empty text shorter than seven characters makes substring throw.
        return !TextUtils.isEmpty(fluctuantTime) ? fluctuantTime.substring(0, 7) : "其他";
    }

    /**
     * 返回当前的日历年月值转为 long型
     *
     * @param date
     * @return
     */
    public long getResidueTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long resduetime = 0;
        // Calendar.MONTH counts from 0 and is appended without padding. Year 2000 with month index
        // 0 gives 20000, and with index 11 gives 200011. A null date makes setTime throw.
        String newlocalP = calendar.get(Calendar.YEAR) + "" + calendar.get(Calendar.MONTH);
        resduetime = Long.parseLong(newlocalP);
        return resduetime;
    }
}
