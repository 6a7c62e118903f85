/*
 * Two methods open the same web screen with the same extra, and the third opens the period record
 * screen with no extras.
 */
package com.oblabex.renter.business.creditrent.navigator;

import com.oblabex.renter.business.creditrent.view.CreditRentWebActivity;
import com.oblabex.renter.business.creditrent.view.PeriodRecordActivity;

import cn.bingod.antipyretic.library.annotation.Extra;
import cn.bingod.antipyretic.library.annotation.Route;

/**
 * Antipyretic navigator of the credit rent: callers create it with AntipyreticInjector and a host
 * (Activity, Fragment or Context). fromActivity is the screen the credit rent is opened from.
 */
public interface CreditRentNavigator {

    @Route(CreditRentWebActivity.class)
    void toCreditRentWeb(@Extra("bundle_key_from_activity_name") String fromActivity);

    @Route(CreditRentWebActivity.class)
    void navigate(@Extra("bundle_key_from_activity_name") String fromActivity);

    /**
     * No extra is passed, so the record screen gets nothing from its caller.
     */
    @Route(PeriodRecordActivity.class)
    void toCreditRentRecord();
}
