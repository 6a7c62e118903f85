/*
 * Builds a map once, in a static initializer, from push module codes to intent action strings,
 * wraps it read-only and hands out that same map.
 */
package com.oblabex.renter.business.push;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The screens a pushed message's module code opens, as the intent actions the app's other
 * screens start them with.
 */
public class PushModuleRegistry {

    private static final Map<String, String> MODULE_ACTIONS;

    static {
        Map<String, String> actions = new HashMap<>();
        actions.put("MODULE_OrderList", "com.oblabex.renter.intent.action.orderlist");
        actions.put("MODULE_MyBill", "com.oblabex.renter.intent.action.billlist");
        actions.put("MODULE_AfterMarket", "com.oblabex.renter.intent.action.aftermarket");
        actions.put("MODULE_Account", "com.oblabex.renter.intent.action.mywallent");
        actions.put("MODULE_RenterSubjectH5Detail", "com.oblabex.renter.intent.action.reqbrowser");
        // Callers get an unmodifiable view, so put or remove on it throws
        // UnsupportedOperationException.
        MODULE_ACTIONS = Collections.unmodifiableMap(actions);
    }

    /**
     * A module code that is not in the map gives null from get.
     */
    public static Map<String, String> getModuleActions() {
        return MODULE_ACTIONS;
    }
}
