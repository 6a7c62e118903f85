/*
 * Callback through which ObserverNotifier hands a host activity's loaded data to each registered
 * fragment.
 */
package com.oblabex.renter.component.activity;

/**
 * A fragment that takes the data its host activity loaded.
 */
public interface FragmentDataListener<T> {
    void onDataLoaded(T data);
}
