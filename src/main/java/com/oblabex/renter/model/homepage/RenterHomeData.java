/*
 * Serializable service entry whose code, count, description and name are all strings.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

public class RenterHomeData implements Serializable {
    public String code;//服务码
    public String serviceCount;//数量
    public String serviceDesc;//描述
    public String serviceName;//名称
}
