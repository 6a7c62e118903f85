/*
 * Installed through BridgeFacade.setEventListener, alongside the dispatchEvent path used by
 * JsBridge's wkEvent handler.
 */
package com.garmetor.hybrid.mgwebkit;

import com.garmetor.hybrid.mgwebkit.model.JSEvent;

/**
 * WebView上发生的事件上报
 */
public interface EventListener {

    void onEvent(JSEvent jsEvent);

}
