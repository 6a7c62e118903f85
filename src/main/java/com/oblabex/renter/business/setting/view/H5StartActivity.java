package com.oblabex.renter.business.setting.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.utils.RouterUtil;

public class H5StartActivity extends BaseActivity {

    private EditText inputEt;
    private TextView resultTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_test_start);

        inputEt = (EditText) findViewById(R.id.input);
        resultTv = (TextView) findViewById(R.id.tv);

        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String address = inputEt.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(H5StartActivity.this, "地址为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // Shows only the lowercased form; nothing is opened here.
                resultTv.setText(address.toLowerCase());
            }
        });

        findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String address = inputEt.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(H5StartActivity.this, "地址为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!address.startsWith("http://")) {
                    address = "http://" + address;
                }
                // The whole address, path included, is lowercased before routing.
                RouterUtil.commonRouter(H5StartActivity.this, address.toLowerCase(), "H5");
            }
        });
    }
}
