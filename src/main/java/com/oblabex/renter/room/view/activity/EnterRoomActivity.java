/*
 * Shows a single button as the whole screen; its click listener is empty, so tapping the button
 * does nothing.
 */
package com.oblabex.renter.room.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.oblabex.renter.base.component.BaseActivity;

public class EnterRoomActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Button startButton = new Button(this);
        setContentView(startButton);
        startButton.setText("进入房源模块");

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
