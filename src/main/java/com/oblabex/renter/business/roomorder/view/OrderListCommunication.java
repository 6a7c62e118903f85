package com.oblabex.renter.business.roomorder.view;

/**
 * What a host of the signed and unsigned order lists is: the lists check for it when attached.
 */
public interface OrderListCommunication {
}
