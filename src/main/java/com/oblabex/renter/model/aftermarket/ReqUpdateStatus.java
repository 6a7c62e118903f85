/*
 * Serializable request carrying a single id string.
 */
package com.oblabex.renter.model.aftermarket;

import java.io.Serializable;

/**
 * 租客更新维修状态
 */

public class ReqUpdateStatus implements Serializable {

    public String id;
}
