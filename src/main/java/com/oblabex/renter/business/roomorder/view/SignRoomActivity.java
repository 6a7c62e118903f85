/*
 * Empty deprecated activity that adds nothing to BaseActivity.
 */
package com.oblabex.renter.business.roomorder.view;

import com.oblabex.renter.base.component.BaseActivity;

@Deprecated
public class SignRoomActivity extends BaseActivity {
}
