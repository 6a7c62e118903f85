/*
 * Shows a landlord's view of a Zhima score: a ring panel with the score and update time, the
 * landlord name and a level line. The score, name and time travel in the fragment arguments from
 * newInstance to onCreate. The views are bound in onCreateView, filled by refreshView once
 * created, and unbound in onDestroyView. The two buttons either open the benefit page or, for a
 * logged-in user, swap in the user's own score or the first authorization step.
 */
package com.oblabex.renter.component.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.component.fragment.BaseFragment;
import com.oblabex.renter.data.AuthState;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.view.RingView;

/**
 * @description ：芝麻信用自定义评分面板
 */
public class ZmxyScore4LandlordFragment extends BaseFragment {

    @Bind(R.id.panel)
    RingView panel;
    @Bind(R.id.tv_landlordName)
    TextView tvLandlordName;
    @Bind(R.id.parentPanel)
    FrameLayout parentPanel;
    @Bind(R.id.tv_zminfo)
    TextView tvZminfo;

    /**
     * Filled from the arguments in onCreate; they stay 0 and null when no arguments were set.
     */
    private int score;
    private String landlordName;
    private String updateTime;

    @BindColor(R.color.green_zmxy)
    int color;

    /**
     * Use this factory method to create a new instance of
     * ZmxyScore4LandlordFragment using the provided parameters.
     *
     * @return A new instance of fragment ZmxyScore4LandlordFragment.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            score = getArguments().getInt("score");
            landlordName = getArguments().getString("name");
            updateTime = getArguments().getString("time");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_zhima_score_l, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void refreshView() {

        // An empty or null name hides the line entirely rather than showing a bare prefix.
        if (TextUtils.isEmpty(landlordName)) {
            tvLandlordName.setVisibility(View.GONE);
        } else {
            tvLandlordName.setVisibility(View.VISIBLE);
            tvLandlordName.setText("房东: " + landlordName);
        }

        panel.setUpdateTime(updateTime).setScore(score, false).setAnimationEnabled(true);
        // The panel is shown after a 300 ms delay. By then the view may have been destroyed and
        // unbound, which sets panel to null, so the check skips the call on a dead view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (panel != null) {
                    panel.show(parentPanel);
                }
            }
        }, 300);

        // A score of 0, which the activity sets when displayStatus is 0, leaves tvZminfo as the
        // layout has it. Otherwise the level name is formatted in and colored from the fixed index
        // 12 for its own length. For example, a two-character name colors characters 12 and 13, so
        // the format string has to place the name at index 12.
        if (score > 0) {
            String temp = panel.getLevelName(score);
            String info = String.format(getString(R.string.zmxy_landlord_score), temp);
            SpannableStringBuilder builder = new SpannableStringBuilder(info);
            builder.setSpan(new ForegroundColorSpan(color), 12, 12 + temp.length(), SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
            tvZminfo.setText(builder);
        }
    }

    @OnClick(R.id.btn_zm_benefit)
    void clickBenefit() {
        Intent i = new Intent(getContext(), ZmxyWebActivity.class);
        i.putExtra("url", AuthState.getBenefitUrl(getContext()));
        startActivity(i);
    }

    @OnClick(R.id.btn_zm_me)
    void clickMe() {
        // A logged-out user is sent to the login screen by action name. A logged-in user gets the
        // score fragment if AuthState reports authorized, or step one otherwise.
        if (!CommonUtils.isLoggedIn()) {
            startActivity(new Intent("com.oblabex.renter.intent.action.login"));
        } else {
            if (hasZmxyAuth()) {
                replaceFragment(ZmxyScoreFragment.newInstance(AuthState.getScore(getContext()), AuthState.getUpdateTime(getContext())));
            } else {
                replaceFragment(new ZmxyStepOneFragment());
            }
        }
    }

    private boolean hasZmxyAuth() {
        return AuthState.isAuthorized();
    }

    /**
     * Adds the swap to the back stack, so back returns to this landlord view instead of leaving; a
     * null fragment commits nothing.
     */
    private synchronized void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.replace(R.id.fragment_container, fragment);
            transaction.setTransition(4099);
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }

}
