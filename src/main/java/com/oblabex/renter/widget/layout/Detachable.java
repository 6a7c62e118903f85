package com.oblabex.renter.widget.layout;

/**
 * Interface for objects that can be detached, such as listeners.
 */
public interface Detachable {

    /**
     * Detaches the held resources.
     */
    void detach();

}
