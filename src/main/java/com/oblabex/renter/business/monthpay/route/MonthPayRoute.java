/*
 * Declares navigation calls for the route library: each method names the target activity and the
 * extra keys its arguments travel under.
 */
package com.oblabex.renter.business.monthpay.route;

import com.oblabex.renter.business.monthpay.view.MonthPayDetailActivity;
import com.oblabex.renter.business.monthpay.view.MonthpayApplyActivity;

import cn.bingod.antipyretic.library.annotation.Extra;
import cn.bingod.antipyretic.library.annotation.Route;

/**
 * Opens the month-pay screens of a bill; the extras are the keys their _Binder classes read.
 */
public interface MonthPayRoute {

    @Route(MonthpayApplyActivity.class)
    void openMonthPayApply(@Extra("bundle_key_bill_ID") String billId);

    /**
     * The detail screen takes the loan contract id under its own key, and the bill id under the
     * same key as the apply screen.
     */
    @Route(MonthPayDetailActivity.class)
    void openMonthPayDetail(@Extra("bundle_key_bill_ID") String billId,
                            @Extra("bundle_key_bill_loanContractId") String loanContractId);
}
