// Stand-in for com.baidu.mapapi.CoordType (Baidu Map SDK, not served): the coordinate system the SDK takes and gives.
package com.baidu.mapapi;

/**
 * Coordinate systems SDKInitializer can be set to use.
 */
public enum CoordType {
    BD09LL, GCJ02
}
