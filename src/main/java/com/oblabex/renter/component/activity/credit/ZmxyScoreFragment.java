/*
 * Shows the user's own Zhima score on a ring panel, with its level text and a benefit button. The
 * score and time pass through the fragment arguments from newInstance to onCreate. Once the view
 * exists, refreshView fills the level text and configures the panel. After a delay it shows the
 * panel and tints the button to follow the ring's color.
 */
package com.oblabex.renter.component.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.component.fragment.BaseFragment;
import com.oblabex.renter.data.AuthState;
import com.oblabex.renter.widget.view.RingView;

/**
 * @description ：芝麻信用自定义评分面板
 */
public class ZmxyScoreFragment extends BaseFragment {

    @Bind(R.id.panel)
    RingView panel;
    @Bind(R.id.parentPanel)
    FrameLayout parentPanel;
    @Bind(R.id.tv_levelInfo)
    TextView tvLevelInfo;
    @Bind(R.id.btn_zm_benefit)
    Button btnZmBenefit;

    /**
     * These stay 0 and null when the fragment was created without arguments.
     */
    private int score;
    private String time;

    /**
     * Use this factory method to create a new instance of
     * ZmxyScoreFragment using the provided parameters.
     *
     * @return A new instance of fragment ZmxyScoreFragment.
     */
    public static ZmxyScoreFragment newInstance(int score, String time) {
        ZmxyScoreFragment fragment = new ZmxyScoreFragment();
        Bundle args = new Bundle();
        args.putInt("score", score);
        args.putString("time", time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            score = getArguments().getInt("score");
            time = getArguments().getString("time");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_zhima_score, container, false);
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
        tvLevelInfo.setText(panel.getLevelInfo(true, score));

        panel.setUpdateTime(time).setScore(score, true).setAnimationEnabled(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 300 ms later, and the view may already be unbound, which nulls panel
                // and btnZmBenefit; each is checked before use.
                if (panel == null) {
                    return;
                }
                panel.showWithColorListener(parentPanel, new RingView.OnColorChangeListener() {
                    @Override
                    public void onColorChanged(int color) {
                        // Each color the ring reports is copied to the benefit button's text,
                        // keeping the two in step.
                        if (btnZmBenefit != null) {
                            btnZmBenefit.setTextColor(color);
                        }
                    }
                });
            }
        }, 300);

    }

    @OnClick(R.id.btn_zm_benefit)
    void click() {
        // Opens ZmxyWebActivity on the benefit URL from AuthState. The URL is read at click time,
        // so it reflects whatever AuthState holds then.
        Intent i = new Intent(getContext(), ZmxyWebActivity.class);
        i.putExtra("url", AuthState.getBenefitUrl(getContext()));
        startActivity(i);
    }

}
