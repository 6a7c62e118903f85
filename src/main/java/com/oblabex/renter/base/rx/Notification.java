/*
 * Single-value enum emitted as the item for each view click.
 */
package com.oblabex.renter.base.rx;

import androidx.annotation.RestrictTo;

@RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
public enum Notification {
  INSTANCE
}
