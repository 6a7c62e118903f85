/*
 * Screen that only sets activity_brand_apartment_list as its content on creation; it holds no
 * state and binds no views.
 */
package com.oblabex.renter.business.roomlist.view.activity;

import android.os.Bundle;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;

public class BrandApartmentListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_apartment_list);
    }
}
