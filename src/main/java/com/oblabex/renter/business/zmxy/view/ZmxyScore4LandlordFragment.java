/*
 * Shows a landlord's Zhima score. newInstance packs the score, name and update time into the
 * fragment arguments, onCreate reads them back, and onViewCreated draws them through updateView
 * into a RingView and two text views. The ring appears after a 300 ms delay, and a colored
 * percentage line is added only for positive scores. One button opens the help page in
 * ZmxyWebActivity. The other leads a signed-in user to their own score or to authorization,
 * pushing that fragment onto the back stack; signed-out users get the login action instead.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.business.zmxy.core.ZmxyHelper;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.view.RingView;

/**
 * 查键房东的芝麻信用分信息
 */
public class ZmxyScore4LandlordFragment extends BaseFragment {

    @BindView(R.id.panel)
    RingView panel;
    @BindView(R.id.tv_landlordName)
    TextView tvLandlordName;
    @BindView(R.id.parentPanel)
    FrameLayout parentPanel;
    @BindView(R.id.tv_zminfo)
    TextView tvZminfo;
    /**
     * Resolved from green_zmxy at bind time and used to tint the level text span.
     */
    @BindColor(R.color.green_zmxy)
    int color;
    private Unbinder unbinder;
    //builder params
    private int score;
    private String landlordName;
    private String updateTime;

    /**
     * The keys "score", "name" and "time" must match those read in onCreate. The framework keeps
     * arguments, so these values survive fragment recreation.
     */
    public static ZmxyScore4LandlordFragment newInstance(int score, String name, String time) {
        ZmxyScore4LandlordFragment fragment = new ZmxyScore4LandlordFragment();
        Bundle args = new Bundle();
        args.putInt("score", score);
        args.putString("name", name);
        args.putString("time", time);
        fragment.setArguments(args);
        return fragment;
    }

    public ZmxyScore4LandlordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep 0 and null, which gives a hidden name row and no info
        // line.
        if (getArguments() != null) {
            score = getArguments().getInt("score");
            landlordName = getArguments().getString("name");
            updateTime = getArguments().getString("time");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhima_score_l, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void updateView() {
        // An empty or null name hides the row rather than showing a bare label.
        if (TextUtils.isEmpty(landlordName)) {
            tvLandlordName.setVisibility(View.GONE);
        } else {
            tvLandlordName.setVisibility(View.VISIBLE);
            tvLandlordName.setText(getString(R.string.landlord) + ": " + landlordName);
        }

        panel.setSubText(updateTime).setScore(score, false);

        // The ring is shown 300 ms later on the main-thread handler. The null check skips it when
        // onDestroyView has unbound the views within that delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (panel != null) panel.show(parentPanel);
            }
        }, 300);
        // Scores of zero or below, as sent for an unverified landlord, leave tvZminfo with its
        // layout text.
        if (score > 0) {
            String level_text = panel.getPercentText(score);
            String info = String.format(getString(R.string.zmxy_landlord_score), level_text);
            SpannableStringBuilder builder = new SpannableStringBuilder(info);
            // The span starts at fixed index 12, so the format string must put its placeholder
            // there. For example, a 3-character level text is colored over indices 12 to 15.
            builder.setSpan(new ForegroundColorSpan(color), 12, 12 + level_text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvZminfo.setText(builder);
        }
    }

    @OnClick(R.id.btn_zm_benefit)
    void clickBenefit() {
        Intent intent = new Intent(getContext(), ZmxyWebActivity.class);
        intent.putExtra("url", ZmxyHelper.getHelpUrl(getContext()));
        startActivity(intent);
    }

    /**
     * Signed-out users are sent to login through an implicit intent action. Signed-in users see
     * their own score when authorized, and step one otherwise.
     */
    @OnClick(R.id.btn_zm_me)
    void clickMe() {
        if (CommonUtils.isLogin()) {
            if (isAuthorized()) {
                showFragment(ZmxyScoreFragment.newInstance(ZmxyHelper.getScore(getContext()), ZmxyHelper.getUpdateTime(getContext())));
            } else {
                showFragment(new ZmxyStepOneFragment());
            }
        } else {
            Intent loginIntent = new Intent("com.oblabex.renter.intent.action.login");
            startActivity(loginIntent);
        }
    }

    /**
     * Replaces the container content with a fade and pushes the change onto the back stack, so
     * back returns to this landlord view. A null fragment commits nothing.
     */
    private synchronized void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragment != null) {
            ft.replace(R.id.fragment_container, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.addToBackStack(null);
            ft.commit();
        }

    }

    private boolean isAuthorized() {
        return ZmxyHelper.isAuthorized();
    }
}
