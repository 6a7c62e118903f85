/*
 * A Serializable holder for a single text field, the red-dot tip.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

/**
 * 租房奖品提示
 */
public class PrizeTip implements Serializable {

    public String tipsUrl; // 红点提示文本

}
