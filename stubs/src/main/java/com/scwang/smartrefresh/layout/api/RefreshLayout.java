// Stand-in for SmartRefreshLayout 1.x RefreshLayout: the refresh container as handed to listeners and header/footer creators.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares nothing here, unlike the library's interface, which offers the layout's setters and
 * finish calls.
 */
public interface RefreshLayout {
}
