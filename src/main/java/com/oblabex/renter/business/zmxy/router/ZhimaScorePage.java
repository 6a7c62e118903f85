/*
 * Declares the navigation calls of the Zhima credit flow: each method's @Route names the activity
 * it opens, and each argument goes to that screen under its @Extra key. Several methods are
 * alternate names for the same screen and the same key set, so callers may use either one.
 */
package com.oblabex.renter.business.zmxy.router;

import com.oblabex.renter.business.zmxy.view.ZmxyAuthorizeStepOneActivity;
import com.oblabex.renter.business.zmxy.view.ZmxyAuthorizeStepTwoActivity;
import com.oblabex.renter.business.zmxy.view.ZmxyScoreLandlordActivity;
import com.oblabex.renter.business.zmxy.view.ZmxyScoreRenterActivity;

import cn.bingod.antipyretic.library.annotation.Extra;
import cn.bingod.antipyretic.library.annotation.Route;

/**
 * Opens the Zhima screens; the extras are the keys their _Binder classes read. fromActivity and
 * toActivity name the screen that asked and the one to return to once authorised.
 */
public interface ZhimaScorePage {

    /**
     * Same target and extras as toZmxyAuthorize below.
     */
    @Route(ZmxyAuthorizeStepOneActivity.class)
    void openAuthorize(@Extra("fromActivity") String fromActivity, @Extra("toActivity") String toActivity);

    @Route(ZmxyAuthorizeStepOneActivity.class)
    void toZmxyAuthorize(@Extra("fromActivity") String fromActivity, @Extra("toActivity") String toActivity);

    /**
     * The second step of authorisation passes the two screen names on and adds name, id and
     * hasIdentity; hasIdentity is carried as a String, not a boolean.
     */
    @Route(ZmxyAuthorizeStepTwoActivity.class)
    void toAuthorizeStepTwo(@Extra("fromActivity") String fromActivity, @Extra("toActivity") String toActivity,
                            @Extra("name") String name, @Extra("id") String id,
                            @Extra("hasIdentity") String hasIdentity);

    /**
     * Both openScore overloads open the renter score screen with score and time. This one adds
     * creditStatus and the other adds name, so the screen finds only the extras of the overload
     * that was used.
     */
    @Route(ZmxyScoreRenterActivity.class)
    void openScore(@Extra("score") int score, @Extra("time") String updateTime,
                   @Extra("creditStatus") int creditStatus);

    @Route(ZmxyScoreRenterActivity.class)
    void openScore(@Extra("score") int score, @Extra("name") String name, @Extra("time") String updateTime);

    /**
     * Opens the same screen as openScore, but its text goes under "label" rather than "name".
     */
    @Route(ZmxyScoreRenterActivity.class)
    void toCreditFootprint(@Extra("score") int score, @Extra("label") String label, @Extra("time") String updateTime);

    /** A landlord's or brand's score. */
    @Route(ZmxyScoreLandlordActivity.class)
    void open(@Extra("score") int score, @Extra("name") String name, @Extra("time") String updateTime);

    /** A landlord's score, under the name the older room detail calls. */
    @Route(ZmxyScoreLandlordActivity.class)
    void openZhimaScore(@Extra("score") int score, @Extra("name") String name, @Extra("time") String updateTime);
}
