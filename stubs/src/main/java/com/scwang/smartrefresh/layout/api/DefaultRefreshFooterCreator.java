// Stand-in for SmartRefreshLayout 1.x DefaultRefreshFooterCreator: makes the footer for layouts that have none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
