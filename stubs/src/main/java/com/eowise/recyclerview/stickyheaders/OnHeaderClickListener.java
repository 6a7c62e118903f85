// Stand-in for the eowise sticky-headers header click callback: the tapped header's view and id.
package com.eowise.recyclerview.stickyheaders;

import android.view.View;

public interface OnHeaderClickListener {
    void onHeaderClick(View header, long headerId);
}
