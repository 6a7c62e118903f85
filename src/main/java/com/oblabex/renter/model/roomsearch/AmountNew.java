/*
 * Serializable payment summary of rent and deposit strings, a list of PayDetail rows and two
 * display strings. The fixed serialVersionUID keeps serialized forms readable across compatible
 * class changes.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 支付方式新格式
 */

public class AmountNew implements Serializable {
    private static final long serialVersionUID = 4426122990723671367L;

    public String rental;
    public String deposit;
    public List<PayDetail> payDetail;
    public String serviceFeeDesc;
    public String mogoBaoLogo;
}
