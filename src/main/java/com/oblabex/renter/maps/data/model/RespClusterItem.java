/*
 * Response body of the map-point endpoint; list holds the returned cluster items.
 */
package com.oblabex.renter.maps.data.model;

import java.io.Serializable;
import java.util.List;

public class RespClusterItem implements Serializable {
    public List<ClusterItem> list;
}
