/*
 * Copies the serializable "scheduledReserveInfo" bundle entry into that field of
 * ScheduleEvaluationActivity. A null bundle or a missing key leaves the field unchanged.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.model.homepage.schedule.ScheduledReserveInfo;

public class ScheduleEvaluationActivityBinder implements Binder2 {
    private static final String scheduledReserveInfo = "scheduledReserveInfo";

    @Override
    public void bind(Object target, Bundle bundle) {
        ScheduleEvaluationActivity scheduleEvaluationActivity = (ScheduleEvaluationActivity) target;
        if (bundle != null && bundle.containsKey(scheduledReserveInfo)) {
            scheduleEvaluationActivity.scheduledReserveInfo = (ScheduledReserveInfo)
                    bundle.getSerializable(scheduledReserveInfo);
        }
    }
}
