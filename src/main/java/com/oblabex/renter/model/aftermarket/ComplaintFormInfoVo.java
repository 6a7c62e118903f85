package com.oblabex.renter.model.aftermarket;

import java.io.Serializable;

/**
 * A complaint form of the older after-sales list; the list only keeps the forms it is sent.
 */
public class ComplaintFormInfoVo implements Serializable {
}
