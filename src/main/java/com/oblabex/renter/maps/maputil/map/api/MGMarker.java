/*
 * Handle to one placed marker: its title, info window display, refresh and removal.
 */
package com.oblabex.renter.maps.maputil.map.api;

public interface MGMarker {
    void setTitle(String title);
    String getTitle();
    void showInfoWindow();
    void hideInfoWindow();
    void refresh();
    void remove();

}
