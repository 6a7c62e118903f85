/*
 * Dialog fragment for a linked-list popup. onCreateView inflates the layout, keeps references to
 * its group container, shade, reset, confirm and bottom views, marks the view ready and notifies
 * any LinkListListener already assigned. Taps on the shade are forwarded to the
 * OnShadeClickListener, which is read at click time. A global-layout listener caps the group
 * container's height at a fraction of the screen width. The ready notification fires only once,
 * inside onCreateView, so a listener assigned afterwards never receives it.
 */
package com.garmetor.widget.mglinkedlist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.lib.mgutils.ScreenUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 联动列表弹窗
 */
public class LinkListFragment extends DialogFragment {

    private LinkListListener linkListener;
    private OnShadeClickListener shadeListener;
    private View rootView;//整个界面最外层的布局父布局
    private LinearLayout linkLayout;//二级列表显示的布局父布局
    private View shadeView;
    private TextView resetButton;//重置按钮
    private TextView confirmButton;//确认按钮
    private LinearLayout bottomLayout;

    private int selectedTextColor = R.color.link_text_color_select;
    private int selectedIndex = -1;

    private boolean viewReady = false;
    private HashMap<Integer, View> viewCache = new HashMap<>();
    private HashMap<Integer, List<Level>> itemsByGroup = new HashMap<>();
    private List<Integer> selectedIds = new ArrayList<>();

    /**
     * 联动列表最大高度占屏幕尺寸的比例
     */
    private float heightRatio = 0.4f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // With a null parent, the root element's layout_ attributes from the XML are not applied.
        rootView = inflater.inflate(R.layout.layout_linklist_recylerview, null);
        linkLayout = (LinearLayout) rootView.findViewById(R.id.layout_group);
        shadeView = rootView.findViewById(R.id.view_shade);
        resetButton = (TextView) rootView.findViewById(R.id.btn_reset);
        confirmButton = (TextView) rootView.findViewById(R.id.btn_confirm);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_operat);
        // Set before the listener call so the callback already sees the views as usable.
        viewReady = true;
        if (linkListener != null)
            linkListener.onLinkViewReady(this, true);


        shadeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The GrowingIO agent records the click before the shade listener runs.
                VdsAgent.onClick(this, v);
                if (null != shadeListener) {
                    shadeListener.onShadeClick();
                }
            }
        });


        // The listener is never removed, so the check repeats on every global layout pass.
        linkLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                //最大高度
                int linkHeight = linkLayout.getHeight();
                // The cap is screen width times heightRatio, truncated to int: a screen 1080
                // pixels wide with 0.4 gives 432 pixels.
                int maxlinkHeight = (int) (ScreenUtil.getScreenWidth(rootView.getContext()) * heightRatio);
                if (linkHeight > maxlinkHeight) {
                    // New params give MATCH_PARENT width and a fixed height, dropping any weight
                    // or margins from the old params. Once the height equals the cap, the check
                    // above fails, so later passes leave it alone.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxlinkHeight);
                    linkLayout.setLayoutParams(layoutParams);
                    linkLayout.requestLayout();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    public interface OnShadeClickListener {

        void onShadeClick();

    }

}
