package com.oblabex.renter.http.rx;

import com.oblabex.renter.http.network.ResponseTransformer;

/**
 * {@link ResponseTransformer} under the paged screens' name: the body keeps the page count beside
 * the content.
 */
public class ListResponseTransformer<T> extends ResponseTransformer<T> {
}
