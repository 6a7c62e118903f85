/*
 * Shows the signed-in renter's own Zhima score. newInstance packs the score and update time into
 * arguments, onCreate restores them, and updateView fills the level text and the RingView once the
 * view exists. The ring is revealed 300 ms later and reports its color changes back, so the
 * benefit button's text follows them. The benefit button opens the help URL stored by ZmxyHelper
 * in ZmxyWebActivity.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.business.zmxy.core.ZmxyHelper;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.widget.view.RingView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ZmxyScoreFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ZmxyScoreFragment extends BaseFragment {

    @BindView(R.id.panel)
    RingView panel;
    @BindView(R.id.parentPanel)
    FrameLayout parentPanel;
    @BindView(R.id.tv_levelInfo)
    TextView tvLevelInfo;
    @BindView(R.id.btn_zm_benefit)
    Button btnZmBenefit;
    private Unbinder unbinder;
    //builder params
    private int score;
    private String updateTime;

    /**
     * The keys "score" and "time" must match those read back in onCreate.
     */
    public static ZmxyScoreFragment newInstance(int score, String time) {
        ZmxyScoreFragment fragment = new ZmxyScoreFragment();
        Bundle args = new Bundle();
        args.putInt("score", score);
        args.putString("time", time);
        fragment.setArguments(args);
        return fragment;
    }

    public ZmxyScoreFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            score = getArguments().getInt("score");
            updateTime = getArguments().getString("time");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhima_score, container, false);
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
        // The level text is set right away, while the ring's reveal waits for the delayed show
        // below.
        String level_text = panel.formatScoreText(true, score);
        tvLevelInfo.setText(level_text);

        panel.setSubText(updateTime).setScore(score, true);

        // Delayed by 300 ms on the main-thread handler. panel and btnZmBenefit are checked because
        // unbind may clear them before the runnable or a later color callback runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (panel == null) {
                    return;
                }
                panel.show(parentPanel, new RingView.ColorListener() {
                    @Override
                    public void onColorChanged(int color) {
                        if (btnZmBenefit != null) {
                            btnZmBenefit.setTextColor(color);
                        }
                    }
                });
            }
        }, 300);
    }

    /**
     * Opens the help page with whatever URL ZmxyHelper has stored, under the same "url" extra key
     * the other fragments use.
     */
    @OnClick(R.id.btn_zm_benefit)
    void click() {
        Intent intent = new Intent(getContext(), ZmxyWebActivity.class);
        intent.putExtra("url", ZmxyHelper.getHelpUrl(getContext()));
        startActivity(intent);
    }
}
