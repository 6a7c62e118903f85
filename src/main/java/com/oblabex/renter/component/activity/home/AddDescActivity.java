/*
 * Collects a free-text description and a type chosen from three radio buttons, and calls
 * presenter.submit when the add menu item is tapped. getDescText, getDescType and getEvent expose
 * that input together with the latest AddDescEvent. That event arrives through EventBus, which is
 * registered sticky in initView and unregistered in onDestroy.
 */
package com.oblabex.renter.component.activity.home;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.mvp.contract.home.AddDescPresenter;
import com.oblabex.renter.mvp.contract.home.AddDescView;
import com.oblabex.renter.presenter.home.AddDescPresenterImpl;
import com.oblabex.renter.model.event.AddDescEvent;

import de.greenrobot.event.EventBus;

@Deprecated
public class AddDescActivity extends BaseActivity implements AddDescView {

  @BindView(R.id.et_input) TextInputEditText etInput;
  @BindView(R.id.cb_desc_type_1) RadioButton cbDescType1;
  @BindView(R.id.cb_desc_type_2) RadioButton cbDescType2;
  @BindView(R.id.cb_desc_type_3) RadioButton cbDescType3;
  @BindView(R.id.toolbar) Toolbar toolbar;

  AddDescPresenter presenter;
  AddDescEvent event;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_desc);
    ButterKnife.bind(this);
    initView();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.add, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_add) {
      presenter.submit();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void setPresenter(AddDescPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void initView() {
    // The new presenter is not stored here; the field is only filled through setPresenter.
    if (presenter == null) {
      new AddDescPresenterImpl(this);
    }
    initToolBar("对房源或服务是否满意", toolbar);
    // Sticky registration also hands over an AddDescEvent posted before this screen existed, so
    // getEvent can have a value from the start.
    EventBus.getDefault().registerSticky(this);
  }

  @Override
  public String getDescText() {
    // The text is trimmed, so "  ok " gives "ok" and blank input gives an empty string.
    return etInput.getText().toString().trim();
  }

  @Override
  public AddDescEvent getEvent() {
    return event;
  }

  @Override
  public int getDescType() {
    // The first checked button of 1, 2 and 3 decides the type; with none checked the result is 0.
    return cbDescType1.isChecked() ? 1 : cbDescType2.isChecked() ? 2 : cbDescType3.isChecked() ? 3 : 0;
  }

  @Override
  public void showLoading(boolean show, DialogInterface.OnCancelListener onCancelListener) {
    if (show) loading(true, onCancelListener); else cancelLoading();
  }

  @Override
  public void closeView() {
    finish();
  }

  @Override
  public Context getContext() {
    return this;
  }

  public void onEventMainThread(AddDescEvent event) {
    // Keeps only the latest event; getEvent returns null until one arrives.
    this.event = event;
  }
}
