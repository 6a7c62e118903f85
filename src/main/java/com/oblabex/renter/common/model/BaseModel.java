/*
 * Single contract: every implementer must supply a no-argument, void destroy().
 */
package com.oblabex.renter.common.model;

public interface BaseModel {

    /**
     * 注销
     */
    void destroy();
}
