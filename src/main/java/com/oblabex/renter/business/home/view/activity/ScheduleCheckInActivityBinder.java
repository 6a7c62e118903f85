/*
 * Copies the "type" and "scheduledReserveInfo" extras into the activity's matching fields. Each
 * key is copied only when present, and null extras copy nothing, so a missing key leaves its field
 * null.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.model.homepage.schedule.ScheduledReserveInfo;

public class ScheduleCheckInActivityBinder implements Binder2{

        private static final String scheduledReserveInfo = "scheduledReserveInfo";
        private static final String type = "type";
        @Override
        public void bind(Object target, Bundle extras) {
            ScheduleCheckInActivity t = (ScheduleCheckInActivity)target;
			if(extras != null){
				if(extras.containsKey(type)) {
					t.type = (java.lang.String) extras.getString(type);
				}
				if(extras.containsKey(scheduledReserveInfo)) {
					t.scheduledReserveInfo = (ScheduledReserveInfo) extras.getSerializable(scheduledReserveInfo);
				}
			} 
        }
}
