/*
 * Two static fields shared across the process; the request is changed in place, so any reader sees
 * the latest place and filters written.
 */
package com.oblabex.renter.util;

import com.oblabex.renter.common.model.ReqRoomInfo;

/**
 * Search state the deprecated traffic map search keeps between its visits: the request whose
 * place and filters it reads at start and writes back when it closes, and which search is open
 * (2 while the traffic map search shows, 1 after it).
 */
public class SearchState {

    public static ReqRoomInfo params = new ReqRoomInfo();

    /**
     * Holds 0 until a search sets it.
     */
    public static int mode;
}
