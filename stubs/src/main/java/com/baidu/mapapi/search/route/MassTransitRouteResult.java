// Stand-in for com.baidu.mapapi.search.route.MassTransitRouteResult (Baidu Map SDK, not served): MassTransit routes (the stand-in plans none).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
