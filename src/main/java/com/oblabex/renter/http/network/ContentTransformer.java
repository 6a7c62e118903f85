package com.oblabex.renter.http.network;

/**
 * ResponseTransformer2 under the name some screens use: a response's content.
 */
public class ContentTransformer<T> extends ResponseTransformer2<T> {
}
