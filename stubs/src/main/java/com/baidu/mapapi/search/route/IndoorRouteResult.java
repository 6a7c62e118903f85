// Stand-in for com.baidu.mapapi.search.route.IndoorRouteResult (Baidu Map SDK, not served): Indoor routes (the stand-in plans none).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
