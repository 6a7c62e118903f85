/*
 * Binds the dialog's annotated view fields: the constructor looks up each id under a source view
 * and stores the typed view in the matching field, and unbind clears them again. A binding can be
 * undone only once.
 */
package com.oblabex.renter.widget.datetimepicker;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class DateTimeNPVDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are set; cleared in unbind so that a second call is detected.
   */
  private DateTimeNPVDialog target;

  @UiThread
  public DateTimeNPVDialog_ViewBinding(DateTimeNPVDialog target, View source) {
    this.target = target;

    target.imgWeather = Utils.findRequiredViewAsType(source, R.id.img_weather, "field 'imgWeather'", ImageView.class);
    target.tvWeatherDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_weather_desc1, "field 'tvWeatherDesc1'", TextView.class);
    target.tvWeatherDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_weather_desc2, "field 'tvWeatherDesc2'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_cityName, "field 'tvCityName'", TextView.class);
    target.pickerDate = Utils.findRequiredViewAsType(source, R.id.picker_date, "field 'pickerDate'", NumberPickerView.class);
    target.pickerHour = Utils.findRequiredViewAsType(source, R.id.picker_hour, "field 'pickerHour'", NumberPickerView.class);
    target.pickerMinute = Utils.findRequiredViewAsType(source, R.id.picker_minute, "field 'pickerMinute'", NumberPickerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.tvDateTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_date_time_str, "field 'tvDateTimeStr'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateTimeNPVDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWeather = null;
    target.tvWeatherDesc1 = null;
    target.tvWeatherDesc2 = null;
    target.tvCityName = null;
    target.pickerDate = null;
    target.pickerHour = null;
    target.pickerMinute = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.tvDateTimeStr = null;
    target.layoutHead = null;
    target.tvTitle = null;
  }
}
