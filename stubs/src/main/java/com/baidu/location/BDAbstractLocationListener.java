// Stand-in for com.baidu.location.BDAbstractLocationListener (Baidu Location SDK, not served): hears fixes.
package com.baidu.location;

/**
 * Abstract fix listener; diagnostic messages get an empty default.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
