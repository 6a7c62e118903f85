/*
 * Package-private abstract base that MapController extends; it declares no members.
 */
package com.oblabex.renter.maps.op;

abstract class MapControllerBase {
}
