/*
 * Contract for one WebSocket link: connect, disconnect, send text, query state.
 */
package com.fenrezo.acn.im.service;

public interface ISocketOperator {

    boolean isConnected();

    boolean sendMessage(String message);

    void startConnect();

    void stopConnect();
}
