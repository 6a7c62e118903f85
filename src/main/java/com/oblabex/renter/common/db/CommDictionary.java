/*
 * Serializable dictionary entry holding code, group name, sort, key and display value, plus
 * status, parent code and an English value; toString prints every field.
 */
package com.oblabex.renter.common.db;

import java.io.Serializable;

public class CommDictionary implements Serializable {

    public int id;
    public String code;
    public String groupName;
    public String sort;
    public String keyPro;
    public String value;
    // 状态
    public String status;
    // 父code
    public String fcode;

    // 英文字段
    public String enValue;

    /**
     * The only accessor; value is also a public field, so the getter and direct access read the
     * same data.
     */
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "CommDictionary{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", groupName='" + groupName + '\'' +
                ", sort='" + sort + '\'' +
                ", keyPro='" + keyPro + '\'' +
                ", value='" + value + '\'' +
                ", status='" + status + '\'' +
                ", fcode='" + fcode + '\'' +
                ", enValue='" + enValue + '\'' +
                '}';
    }
}
