/*
 * Two sides, each tagged with a fixed int: RIGHT 0, LEFT 1.
 */
package com.oblabex.renter.anim.arcanimator;

public enum Side {
    RIGHT(0), LEFT(1);

    final int value;

    Side(int value) {
        this.value = value;
    }
}
