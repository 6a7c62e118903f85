/*
 * Keeps an ordered, duplicate-free list of FragmentDataListener instances and pushes each payload
 * to all of them.
 */
package com.oblabex.renter.component.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragments a host activity hands its loaded data to: each registered listener gets every
 * payload, in the order they registered.
 */
public class ObserverNotifier<T> {

    private final List<FragmentDataListener<T>> observers = new ArrayList<>();

    public void registerObserver(FragmentDataListener<T> observer) {
        // Null and already-registered observers are ignored, so one fragment never receives a
        // payload twice.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(FragmentDataListener<T> observer) {
        observers.remove(observer);
    }

    public void notifyObservers(T data) {
        // Iterates over a copy, so an observer may unregister itself or others during the callback
        // without a ConcurrentModificationException.
        for (FragmentDataListener<T> observer : new ArrayList<>(observers)) {
            observer.onDataLoaded(data);
        }
    }
}
