/*
 * Hosts a ScheduleFragment inside the fragment_container of the activity_schedule layout and adds
 * it through a fragment transaction during onCreate.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.home.view.fragment.ScheduleFragment;

public class ScheduleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        // This runs only on the first onCreate; on recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) {
            ScheduleFragment fragment = new ScheduleFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            // commit() schedules the transaction rather than running it at once, so the fragment
            // attaches after onCreate returns.
            transaction.commit();
        }
    }
}
