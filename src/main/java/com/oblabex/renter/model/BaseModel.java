/*
 * A single-method interface; implementers do their own teardown in destroy.
 */
package com.oblabex.renter.model;

public interface BaseModel {
    void destroy();
}
