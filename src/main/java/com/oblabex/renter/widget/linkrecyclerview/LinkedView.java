/*
 * Horizontal row of equal-width vertical lists, one RecyclerView per group index, for cascading
 * selection. bindGroup fills the list for a group, first reusing a reserved column, then an
 * existing one, and only then creating a new one. A click in group g runs removeGroupsAfter(g),
 * which reserves the lowest column above g and removes the rest, and then notifies the listener.
 */
package com.oblabex.renter.widget.linkrecyclerview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LinkedView extends LinearLayout {

  // 被选中要显示其子内容的组
  private int selectedGroup = -1;
  /**
   * Maps each group key to its column; a reused column keeps its old key while its tag is set to
   * the new group.
   */
  private HashMap<Integer, View> groupViews = new HashMap<>();
  /**
   * Scratch list, rebuilt on each removeGroupsAfter call.
   */
  private List<Integer> groupIds = new ArrayList<>();

  public LinkedView(Context context) {
    this(context, null, -1);
  }

  public LinkedView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public LinkedView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOrientation(HORIZONTAL);
    setBackgroundColor(Color.WHITE);
    // Animates columns as they are added and removed.
    LayoutTransition mTransitioner = new LayoutTransition();
    setLayoutTransition(mTransitioner);
  }

  public void bindGroup(List<LinkedItem> datas, final int group, final boolean selectable, int colorRes) {

    if (group < 0) {
      throw new IllegalArgumentException("group could not smaller than zero");
    }

    LinkedAdapter adapter = new LinkedAdapter(getContext(), datas, selectable);
    // A click first trims the columns after this group, then reports the item with its group and
    // its selectable flag.
    adapter.setOnItemClickListener(new LinkedAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, LinkedItem datas) {
        // 这里删除之后的数据,
        // 当选择的组比已存在组要小的时候
        removeGroupsAfter(group);
        if (clickListener != null) {
          clickListener.onItemClick(view, datas, group, selectable);
        }
      }
    });

    // 先检查可用的区域
    if (selectedGroup != -1 && groupViews.containsKey(selectedGroup)) {
      RecyclerView view = (RecyclerView) groupViews.get(selectedGroup);
      view.setAdapter(adapter);
      view.setTag(group);
      view.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
      selectedGroup = -1;

    } else if (groupViews.containsKey(group)) {
      RecyclerView view = (RecyclerView) groupViews.get(group);
      view.setAdapter(adapter);
      view.setTag(group);
      view.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));

    } else {
      RecyclerView groupView = new RecyclerView(getContext());
      LinearLayoutManager manager = new LinearLayoutManager(getContext());
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      groupView.setLayoutManager(manager);
      groupView.setAdapter(adapter);
      groupView.setVerticalScrollBarEnabled(true);
      groupView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));

      LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      llp.weight = 1.0f;
      groupView.setLayoutParams(llp);
      addView(groupView);
      groupView.setTag(group);
      groupViews.put(group, groupView);
    }
  }

  public void removeGroupsAfter(int group) {
    groupIds.clear();
    // HashMap keys come in no fixed order, so the keys above group are sorted to find the lowest
    // one.
    for (Integer key : groupViews.keySet()) {
      if (key > group) {
        groupIds.add(key);
      }
    }
    Collections.sort(groupIds);
    if (groupIds.size() > 0) {
      // The lowest key stays on screen for reuse; each higher column is removed from both the
      // layout and the map.
      selectedGroup = groupIds.get(0);
      for (int i = 1; i < groupIds.size(); i++) {
        if (groupViews.containsKey(groupIds.get(i))) {
          removeView(groupViews.get(groupIds.get(i)));
          groupViews.remove(groupIds.get(i));
        }
      }
    }
  }

  /**
   * Drops the reservation so the next bindGroup goes by group key; the reserved column stays on
   * screen.
   */
  public void clearSelection() {
    selectedGroup = -1;
  }

  public void removeSelectedGroup() {
    if (selectedGroup != -1 && groupViews.containsKey(selectedGroup)) {
      RecyclerView needRemovedView = (RecyclerView) groupViews.get(selectedGroup);
      removeView(needRemovedView);
      groupViews.remove(selectedGroup);
      selectedGroup = -1;
    }
  }

  private OnLinkedViewClickListener clickListener;


  public interface OnLinkedViewClickListener {
    /**
     * 单项点选被点击
     *
     * @param clicked  被点击的view
     * @param item     被点击view对象
     * @param group    被点击view对象所在的组
     * @param selected 被点击view所在的组是否可选
     */
    void onItemClick(View clicked, LinkedItem item, int group, boolean selected);
  }

  public void setOnLinkedViewClickListener(OnLinkedViewClickListener listener) {
    this.clickListener = listener;
  }
}
