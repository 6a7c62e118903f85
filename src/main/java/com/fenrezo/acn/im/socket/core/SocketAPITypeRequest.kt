/*
 * Subclass of SocketAPIRequest that adds nothing to it.
 */
package com.fenrezo.acn.im.socket.core

internal class SocketAPITypeRequest : SocketAPIRequest()
