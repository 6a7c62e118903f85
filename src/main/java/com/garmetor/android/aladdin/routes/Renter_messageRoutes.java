/*
 * Registers two ACTIVITY routes with RouteTable at priority 0 under the paths "/x_1" and "/x_39"
 * as written: MsgCenterActivity with no parameters and MsgTypeListActivity with three.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.message.view.MsgCenterActivity;
import com.oblabex.renter.message.view.MsgTypeListActivity;

public class Renter_messageRoutes implements Initializer {

    @Override
    public void init(Application application) {
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(MsgCenterActivity.class)
                        .setPath("/x_1")
                        .setPriority(0)
                        .build());
        // "groupType" and "unread" are declared with the primitive int.class rather than
        // Integer.class; "groupName" is the one String.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(MsgTypeListActivity.class)
                        .setPath("/x_39")
                        .setPriority(0)
                        .putParam("groupType", int.class)
                        .putParam("unread", int.class)
                        .putParam("groupName", String.class)
                        .build());
    }
}
