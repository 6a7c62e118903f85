/*
 * Serializable key and value row with logo, group name, highlight flag, links, status and an
 * optional nested list of rows in configRows. equals and hashCode use the first eight fields. They
 * compare configRows through List.equals, so nested groups are compared row by row.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 房源KV
 */

public class KeyAndValue implements Serializable {

    public String key;
    public String value;
    public String keyLogo;
    public String groupName;
    public boolean highlight;//高亮显示
    /**
     * Rows can nest to any depth, and each nested list takes part in equals and hashCode.
     */
    public List<KeyAndValue> configRows;//分组
    public String helpUrl;//小图标点击链接
    public String promotionUrl;//促销logo点击链接
    public String status;//信贷状态
    public String acquireUrl; //认证跳转url
    public String subTitle;  //副标题
    public Integer order;//当前分组内排序
    public String promotionKey;//促销金额的key

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeyAndValue that = (KeyAndValue) o;

        if (highlight != that.highlight) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        if (keyLogo != null ? !keyLogo.equals(that.keyLogo) : that.keyLogo != null) return false;
        if (groupName != null ? !groupName.equals(that.groupName) : that.groupName != null)
            return false;
        if (configRows != null ? !configRows.equals(that.configRows) : that.configRows != null)
            return false;
        if (helpUrl != null ? !helpUrl.equals(that.helpUrl) : that.helpUrl != null) return false;
        // status, acquireUrl, subTitle, order and promotionKey are not compared, so rows that
        // differ only in those fields are equal.
        return promotionUrl != null ? promotionUrl.equals(that.promotionUrl) : that.promotionUrl == null;

    }

    @Override
    public int hashCode() {
        // Combines the same eight fields as equals, counting each null as 0 and highlight as 1 or
        // 0, with the 31 multiplier and int overflow wrapping. For example, a row with only key
        // set hashes to key.hashCode() times 31 to the seventh power.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (keyLogo != null ? keyLogo.hashCode() : 0);
        result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
        result = 31 * result + (highlight ? 1 : 0);
        result = 31 * result + (configRows != null ? configRows.hashCode() : 0);
        result = 31 * result + (helpUrl != null ? helpUrl.hashCode() : 0);
        result = 31 * result + (promotionUrl != null ? promotionUrl.hashCode() : 0);
        return result;
    }
}
