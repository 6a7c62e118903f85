// Stand-in for com.baidu.mapapi.search.poi.PoiIndoorResult (Baidu Map SDK, not served): indoor places (the stand-in knows none).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
