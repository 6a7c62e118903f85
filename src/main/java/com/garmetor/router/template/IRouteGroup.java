/*
 * A generated group of routes that appends its routes to the list it is given.
 */
package com.garmetor.router.template;

import com.garmetor.router.model.RouteMeta;

import java.util.List;

/**
 * A generated group of routes of the old router table.
 */
public interface IRouteGroup {

    void loadInto(List<RouteMeta> routes);
}
