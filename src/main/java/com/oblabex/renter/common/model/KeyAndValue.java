/*
 * Serializable key-value row that can nest further rows in configRows. Equality is defined over a
 * fixed subset of its fields.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;
import java.util.List;

public class KeyAndValue implements Serializable {
    //key
    public String key;
    //value
    public String value;
    //icon
    public String keyLogo;

    //组名称
    public String groupName;

    //是否高亮
    public boolean highlight;

    //get More
    public List<KeyAndValue> configRows;

    public String helpUrl;
    public String promotionKey;
    public String promotionUrl;

    public String status;

    /**
     * This is a boxed Integer, so an unset order stays null rather than 0.
     */
    public Integer order;

    // 获取优惠券的链接
    public String acquireUrl;
    // 优惠券使用注意事项文案
    public String subTitle;
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeyAndValue that = (KeyAndValue) o;

        // Compares highlight, key, value, keyLogo, groupName, configRows, helpUrl and
        // promotionUrl. promotionKey, status, order, acquireUrl and subTitle never affect
        // equality, so rows that differ only in those fields are equal.
        if (highlight != that.highlight) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        if (keyLogo != null ? !keyLogo.equals(that.keyLogo) : that.keyLogo != null) return false;
        if (groupName != null ? !groupName.equals(that.groupName) : that.groupName != null)
            return false;
        // List.equals compares element by element with this same method, so nested rows must match
        // at every depth.
        if (configRows != null ? !configRows.equals(that.configRows) : that.configRows != null)
            return false;
        if (helpUrl != null ? !helpUrl.equals(that.helpUrl) : that.helpUrl != null) return false;
        return promotionUrl != null ? promotionUrl.equals(that.promotionUrl) : that.promotionUrl == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same eight fields as equals with the usual 31 multiplier, counting null as 0
        // and highlight as 1 or 0, so equal rows get equal hashes.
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
