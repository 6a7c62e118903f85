/*
 * Shows a bottom-anchored dialog, two thirds of the screen tall, with a room's title, its first
 * metro entry and a vertical list of rooms; tapping a row opens that room's detail page. onCreate
 * inflates the layout, wires the adapter, binds the header and then sizes the window. The fields
 * room and roomList are read during onCreate, so they must be assigned before the dialog is first
 * shown or created.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.NumberUtils;

import java.util.List;

/**
 * 相似房源列表 dialog
 */
public class SimilarRoomListDialog extends Dialog {
  private TextView titleView;
  private LinearLayout subTitleLayout;
  private TextView subTitleView;
  private RecyclerView roomRecyclerView;
  SimilarRLAdapter adapter;
  /**
   * Handed to the adapter in initView(), so assigning a new list to this field afterwards does not
   * reach the adapter.
   */
  List<RoomInfo> roomList;

  /**
   * Must be non-null before onCreate runs, because bindRoom reads its fields.
   */
  RoomInfo room;

  /**
   * Set in onCreate from the display size and used there only to size the window.
   */
  int screenHeight;
  int screenWidth;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    // BOTTOM anchors the shortened window to the lower edge of the screen.
    this.getWindow().setGravity(Gravity.BOTTOM);
    Display d = this.getWindow().getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams p = this.getWindow().getAttributes();
    Point mPoint = new Point();
    d.getSize(mPoint);
    screenHeight = mPoint.y;
    screenWidth = mPoint.x;
    // Example: a 1080 x 1920 display gives a window 1080 wide and 1280 tall, because 1920 * 2 =
    // 3840 and 3840 / 3 = 1280.
    p.height = screenHeight * 2 / 3;
    p.width = screenWidth;
    this.getWindow().setAttributes(p);
  }

  private void initView() {
    View contentView = getLayoutInflater().inflate(R.layout.dialog_similar_rooms, null);
    titleView = (TextView) contentView.findViewById(R.id.tv_similar_room_title);
    subTitleLayout = (LinearLayout) contentView.findViewById(R.id.ll_similar_rooms_sub_title);
    subTitleView = (TextView) contentView.findViewById(R.id.tv_similar_room_subtitle);
    roomRecyclerView = (RecyclerView) contentView.findViewById(R.id.rc_similar_rooms);
    // Must come before setContentView, because Android throws if a window feature is requested
    // after content is added.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(contentView);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    roomRecyclerView.setLayoutManager(layoutManager);

    adapter = new SimilarRLAdapter(this.getContext(), roomList);
    roomRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseRecyclerAdapter2.OnItemClickListener() {
      @Override
      public void onItemClick(View view, Object data, int position) {
        // The size check avoids indexing an empty list; position comes from the base adapter's
        // click callback.
        if (adapter != null && adapter.getItemList().size() > 0) {
          RoomInfo roomInfo = (RoomInfo) adapter.getItemList().get(position);
          // Passes this dialog's name to the navigator, together with the room id and its source
          // type.
          RoomDetailNavigator.openRoomDetail(getContext(), roomInfo.roomId, "SimilarRoomListDialog", roomInfo.sourceType);
        }
      }
    });
    bindRoom(room);
  }

  /**
   * Sets the header title and shows the subtitle row only when metroInfo has a non-empty first
   * entry; a null list, an empty list or a blank first entry hides the whole row, and later
   * entries are ignored.
   */
  public void bindRoom(RoomInfo roomInfo) {
    titleView.setText(roomInfo.title);
    if (roomInfo.metroInfo == null || roomInfo.metroInfo.size() <= 0 || TextUtils.isEmpty(roomInfo.metroInfo.get(0))) {
      subTitleLayout.setVisibility(View.GONE);
    } else {
      subTitleLayout.setVisibility(View.VISIBLE);
      subTitleView.setVisibility(View.VISIBLE);
      subTitleView.setText(roomInfo.metroInfo.get(0));
    }
  }

  protected SimilarRoomListDialog(Context context) {
    super(context);
  }

  /**
   * Reads rooms from BaseRecyclerAdapter2's list field. Rows are built by createItemHolder and
   * filled by bindItem, both reached through the two overrides at the bottom.
   */
  class SimilarRLAdapter extends BaseRecyclerAdapter2 {
    private Context context;

    public SimilarRLAdapter(Context context, List<RoomInfo> data) {
      super(context);
      this.list = data;
      this.context = context;
    }

    /**
     * Takes the room from list by position, not from the item the base adapter passes in; a null
     * entry skips all binding.
     */
    public void bindItem(ItemViewHolder holder, int position) {
      RoomInfo item = (RoomInfo) list.get(position);
      if (item != null) {
        holder.tvRowOne.setText(item.title);
        holder.tvRoomPrice.setText(NumberUtils.format(Double.class, item.showPrice));
        // Keys "1", "2" and "3" each set their own background and text color. Any other key keeps
        // the label's current style but still shows its value, and a null rentType hides the
        // label.
        if (item.rentType != null) {
          if (TextUtils.equals(item.rentType.key, "1")) {
            holder.tvRenterType.setBackgroundResource(R.drawable.rect_corner_weak_orange);
            holder.tvRenterType.setTextColor(Color.parseColor("#f65050"));
          } else if (TextUtils.equals(item.rentType.key, "2")) {
            holder.tvRenterType.setBackgroundResource(R.drawable.rect_corner_weak_purple);
            holder.tvRenterType.setTextColor(Color.parseColor("#b55ef4"));
          } else if (TextUtils.equals(item.rentType.key, "3")) {
            holder.tvRenterType.setBackgroundResource(R.drawable.rect_corner_weak_blue);
            holder.tvRenterType.setTextColor(Color.parseColor("#4e96ff"));
          }
          holder.tvRenterType.setText(item.rentType.value);
          holder.tvRenterType.setVisibility(View.VISIBLE);
        } else {
          holder.tvRenterType.setVisibility(View.GONE);
        }
        // Glide sizes the image to the screen width by 180 dp, and shows ic_no_img both while
        // loading and when loading fails.
        Glide.with(context).load(item.image).override(DisplayUtil.getScreenWidth(context), DisplayUtil.dip2px(context, 180.0F)).placeholder(R.mipmap.ic_no_img).error(R.mipmap.ic_no_img).into(holder.icon);

        // The check-in frame is visible only when checkInTime is non-empty.
        if (!TextUtils.isEmpty(item.checkInTime)) {
          holder.flCheckInDate.setVisibility(View.VISIBLE);
          holder.tvCheckInDate.setText(item.checkInTime);
        } else {
          holder.flCheckInDate.setVisibility(View.GONE);
        }

      }
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
      View contentView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.room_list_item_for_similar_rooms, parent, false);
      ItemViewHolder viewHolder = new ItemViewHolder(contentView);
      return viewHolder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.iv_room_pic)
      ImageView icon;
      @BindView(R.id.tv_row_one)
      TextView tvRowOne;
      @BindView(R.id.tv_room_price)
      TextView tvRoomPrice;
      @BindView(R.id.tv_renter_type)
      TextView tvRenterType;
      @BindView(R.id.fl_check_in_date)
      FrameLayout flCheckInDate;
      @BindView(R.id.tv_check_in_date)
      TextView tvCheckInDate;

      public ItemViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills the six @BindView fields from itemView through the matching
        // ViewBinding class.
        ButterKnife.bind(this, itemView);
      }
    }

    /**
     * These overrides route the base adapter's callbacks to the typed methods above; the Object
     * item argument is ignored.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
      return createItemHolder(parent, viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
      bindItem((ItemViewHolder) holder, position);
    }
  }
}
