/*
 * Guide calls getView once per component when it shows, placing each view below the target.
 */
package com.oblabex.renter.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown on the guide layer next to the highlighted target.
 */
public interface Component {

    View getView(LayoutInflater inflater);
}
