/*
 * Serializable list of ComplainType entries, each a type with its description.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.List;

/**
 * 纠错
 */

public class RespComplain implements Serializable{
    public List<ComplainType> complainTypes;
}
