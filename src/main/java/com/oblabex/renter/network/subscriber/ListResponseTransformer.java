package com.oblabex.renter.network.subscriber;

import com.oblabex.renter.http.network.ResponseTransformer;

/**
 * {@link ResponseTransformer} under the name the older screens import from this package.
 */
public class ListResponseTransformer<T> extends ResponseTransformer<T> {
}
