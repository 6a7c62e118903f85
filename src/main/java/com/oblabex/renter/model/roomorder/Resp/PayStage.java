/*
 * A Serializable pair of a stage index and its description, both held as text.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

/**
 * 缴费阶段描述类
 */
public class PayStage implements Serializable {
    public String index;
    public String desc;
}
