// Stand-in for com.amap.api.services.busline.BusLineResult (AMap search SDK, not served): the lines found.
package com.amap.api.services.busline;

import java.util.List;

public class BusLineResult {
    private final BusLineQuery query;
    private final List<BusLineItem> lines;

    BusLineResult(BusLineQuery query, List<BusLineItem> lines) {
        this.query = query;
        this.lines = lines;
    }

    public BusLineQuery getQuery() {
        return query;
    }

    public List<BusLineItem> getBusLines() {
        return lines;
    }

    /**
     * At most one page, unlike AMap, which counts server pages.
     */
    public int getPageCount() {
        return lines.isEmpty() ? 0 : 1;
    }
}
