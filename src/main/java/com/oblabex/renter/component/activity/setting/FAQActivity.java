package com.oblabex.renter.component.activity.setting;

import com.oblabex.renter.component.activity.BaseActivity;

/**
 * 常见问题页面
 */
public class FAQActivity extends BaseActivity {
}
