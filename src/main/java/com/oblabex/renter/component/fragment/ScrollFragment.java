/*
 * Abstract BaseFragment whose subclasses must supply a reloadData method.
 */
package com.oblabex.renter.component.fragment;

public abstract class ScrollFragment extends BaseFragment {

    public abstract void reloadData();

}
