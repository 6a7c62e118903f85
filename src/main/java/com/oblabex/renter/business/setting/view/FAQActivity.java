package com.oblabex.renter.business.setting.view;

import com.oblabex.renter.base.component.BaseActivity;

/**
 * Description：常见问题
 */
public class FAQActivity extends BaseActivity {
}
