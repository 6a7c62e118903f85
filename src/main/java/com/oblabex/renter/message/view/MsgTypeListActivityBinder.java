/*
 * Copies launch arguments from a Bundle into the fields of a MsgTypeListActivity, using the three
 * keys that MsgTypeListRoute.Builder writes.
 */
package com.oblabex.renter.message.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class MsgTypeListActivityBinder implements Binder2 {

    private static final String groupName="groupName";
    private static final String groupType="groupType";
    private static final String unread="unread";

    @Override
    public void bind(Object object, Bundle bundle) {
        // The cast comes before the null check, so passing an object of any other type throws
        // ClassCastException even when the bundle is null.
        MsgTypeListActivity activity = (MsgTypeListActivity) object;
        if (bundle == null) {
            return;
        }
        // Each key is copied only when it is present, so a missing key leaves the activity's
        // current value, and a null bundle changes nothing.
        if(bundle.containsKey(groupType))
        {
            activity.groupType = bundle.getInt(groupType);
        }
        if(bundle.containsKey(unread))
        {
            activity.unread = bundle.getInt(unread);
        }
        if(bundle.containsKey(groupName))
        {
            activity.groupName = bundle.getString(groupName);
        }
    }
}
