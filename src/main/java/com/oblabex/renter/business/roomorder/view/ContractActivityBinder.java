/*
 * Copies route extras into ContractActivity's argument fields, matching each field by its key
 * string. A null bundle or a missing key leaves the field as it was. Every value is read with
 * getString, so a non-string extra does not yield its value as a string.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class ContractActivityBinder implements Binder2 {

    private static final String businType = "businType";
    private static final String fromActivity = "fromActivity";
    private static final String orderId = "orderId";
    private static final String orderType = "orderType";
    private static final String contractId = "contractId";
    private static final String previewType = "previewType";

    @Override
    public void bind(Object target, Bundle extras) {
        // The cast assumes the target is a ContractActivity. Any other object throws
        // ClassCastException.
        ContractActivity finder = (ContractActivity)target;
        if(extras != null){
            if (extras.containsKey(fromActivity)) {
                finder.fromActivity = extras.getString(fromActivity);
            }
            if (extras.containsKey(orderId)) {
                finder.orderId = extras.getString(orderId);
            }
            if (extras.containsKey(orderType)) {
                finder.orderType = extras.getString(orderType);
            }
            if (extras.containsKey(contractId)) {
                finder.contractId = extras.getString(contractId);
            }
            if (extras.containsKey(businType)) {
                finder.businType = extras.getString(businType);
            }
            if (extras.containsKey(previewType)) {
                finder.previewType = extras.getString(previewType);
            }
        }
    }
}
