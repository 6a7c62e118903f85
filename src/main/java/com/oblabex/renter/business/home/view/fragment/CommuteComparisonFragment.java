/*
 * Shows one room in a commute comparison: its first photo, title, commute time text, an info line
 * and an optional subway badge. All values arrive through the arguments bundle written by
 * newInstance and are read back in onCreate before the view exists; onViewCreated then fills the
 * bound views. Tapping the parent view or the detail button opens room detail, and the more-info
 * button starts a route from the given location to the room. Lifecycle and visibility changes are
 * also forwarded to VdsAgent.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.engine.RouteLauncher;
import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.model.homepage.CommuteRoomInfo;

@Instrumented
public class CommuteComparisonFragment extends Fragment {

    @BindView(R.id.img_room)
    ImageView imgRoom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time_info)
    TextView tvTimeInfo;
    @BindView(R.id.tv_subway)
    TextView tvSubway;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    Unbinder unbinder;

    private CommuteRoomInfo.RoomsBean room;
    private String info;
    private String subInfo;
    private boolean subway;
    private String time;
    private MGLatLng location;
    private String addr;

    /**
     * Room and location go in as Serializable values, so they stay in the fragment's arguments
     * when it is recreated. The keys must match the ones read back in onCreate.
     */
    public static CommuteComparisonFragment newInstance(CommuteRoomInfo.RoomsBean room, String info, String subInfo, boolean subway, String time, MGLatLng loc, String addr) {
        CommuteComparisonFragment fragment = new CommuteComparisonFragment();
        Bundle args = new Bundle();
        args.putSerializable("roominfo", room);
        args.putString("info", info);
        args.putString("subinfo", subInfo);
        args.putBoolean("subway", subway);
        args.putString("time", time);
        args.putSerializable("loc", loc);
        args.putString("addr", addr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, so room is null and subway is false.
        if (getArguments() != null) {
            room = (CommuteRoomInfo.RoomsBean) getArguments().getSerializable("roominfo");
            info = getArguments().getString("info");
            subInfo = getArguments().getString("subinfo");
            subway = getArguments().getBoolean("subway");
            time = getArguments().getString("time");
            location = (MGLatLng) getArguments().getSerializable("loc");
            addr = getArguments().getString("addr");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commute_comparison, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title and image are set only when a room exists, and the image only when imageUrls is
        // non-null and non-empty, using its first entry.
        if (room != null) {
            if(room.imageUrls!=null && !room.imageUrls.isEmpty())
                Glide.with(this).load(room.imageUrls.get(0)).into(imgRoom);
            tvTitle.setText(room.title);
        }
        tvInfo.setText(info);
        tvTimeInfo.setText(time);
        // GONE rather than INVISIBLE, so the hidden badge takes no layout space.
        tvSubway.setVisibility(subway ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.parent, R.id.btn_detail})
    void clickRoom() {
        if (room != null) {
            // roomId is turned into a string by concatenation and sent together with this
            // fragment's class name as a string and the room's sourceType.
            RoomDetailNavigator.showRoomDetail(getContext(), room.roomId + "", "CommuteComparisonFragment", room.sourceType);
        }
    }

    @OnClick(R.id.btn_more_info)
    void clickMore() {
        // Uses room without a null check, so it relies on a room having been passed in. The route
        // runs from location to the room's lat and lng, with addr and room.address passed
        // alongside.
        RouteLauncher.navigateTo(getContext(), location, new MGLatLng(room.lat, room.lng), addr, room.address);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so nothing may touch them until the next
        // onCreateView.
        unbinder.unbind();
    }

    public int getRoomId() {
        // Returns 0 when no room was given.
        return room != null ? room.roomId : 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each VdsAgent hook runs after the super call and reports the fragment's new visibility
        // or lifecycle state.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
