/*
 * Declares the route to the detail screen. The annotated method opens InsuranceDetailActivity and
 * passes insuId as the extra of that name.
 */
package com.oblabex.renter.business.insurance.detail;

import com.oblabex.renter.business.insurance.view.InsuranceDetailActivity;

import cn.bingod.antipyretic.library.annotation.Extra;
import cn.bingod.antipyretic.library.annotation.Route;

/**
 * Opens one rent-insurance policy's detail.
 */
public interface InsuranceDetailRouter {

    @Route(InsuranceDetailActivity.class)
    void openDetail(@Extra("insuId") String insuId);
}
