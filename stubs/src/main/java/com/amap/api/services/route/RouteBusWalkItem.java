// Stand-in for com.amap.api.services.route.RouteBusWalkItem (AMap search SDK, not served): the walk before a transit leg.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RouteBusWalkItem extends WalkPath {
}
