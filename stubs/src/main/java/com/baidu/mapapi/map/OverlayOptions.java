// Stand-in for com.baidu.mapapi.map.OverlayOptions (Baidu Map SDK, not served): what an overlay is made from.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {
    int zIndex;
    boolean visible = true;
    Bundle extraInfo;

    abstract Overlay make();
}
