/*
 * An activity with no behaviour beyond what BaseActivity supplies; it is marked @Deprecated.
 */
package com.oblabex.renter.business.roomorder.view;

import com.oblabex.renter.base.component.BaseActivity;

@Deprecated
public class OrderSignActivity extends BaseActivity {
}
