/*
 * Describes a navigation call as an interface: the Antipyretic implementation of onWishSelected
 * starts CommuteComparisonActivity and passes the list under the key given in @Extra. The ids are
 * an ArrayList<Integer>, the type an Android intent carries as an integer list extra.
 */
package com.oblabex.renter.business.home.event;

import com.oblabex.renter.business.home.view.activity.CommuteComparisonActivity;

import java.util.ArrayList;

import cn.bingod.antipyretic.library.annotation.Extra;
import cn.bingod.antipyretic.library.annotation.Route;

/**
 * Antipyretic navigator of the wish pick: the picked room ids open the commute comparison, which
 * reads them as "extra_ids".
 */
public interface WishSelectEvent {

    @Route(CommuteComparisonActivity.class)
    void onWishSelected(@Extra("ids") ArrayList<Integer> ids);
}
