/*
 * Turns taps on chat message items into navigation. A room card opens the room detail route with
 * the room id as a query parameter. A tapped image or avatar opens a PositionDataRequest viewer on
 * a one-element list, starting at position 0, holding the image URL or the user's avatar.
 */
package com.oblabex.renter.business.im.loader;

import android.content.Context;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.room.view.activity.PositionDataRequest;
import com.fenrezo.acn.im.data.model.msg.MsgUser;
import com.fenrezo.acn.im.listener.OnMessageItemClickListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ImMessageItemClickListener implements OnMessageItemClickListener {
    @Override
    public void onRoomItemClick(@NotNull Context context, int roomId) {
        RouteTable.from("mogorenter:///room/detail?roomId=" + roomId).build().navigate(context);
    }

    @Override
    public void onImageItemClick(@NotNull Context context, @NotNull String url) {
        PositionDataRequest.newBuilder().setPosition(0).setData(new ArrayList<String>() {{
            add(url);
        }}).build().navigate(context);
    }

    @Override
    public void onAvatarItemClick(@NotNull Context context, @NotNull MsgUser user) {
        PositionDataRequest.newBuilder().setPosition(0).setData(new ArrayList<String>() {{
            // The avatar string is added as is; a null avatar becomes a null entry in the list.
            add(user.getAvatar());
        }}).build().navigate(context);
    }
}
