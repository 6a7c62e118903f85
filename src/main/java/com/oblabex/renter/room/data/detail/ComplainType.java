/*
 * Serializable pair of a complaint type and its description, listed by RespComplain.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * 纠错类型
 */

public class ComplainType implements Serializable{
    public String complainType;
    public String complainTypeDesc;
}
