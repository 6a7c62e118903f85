/*
 * Holds the options for one status view, built either through the nested builder or the no-arg
 * constructor. The no-arg constructor copies an empty builder, so every field starts null. The
 * fields use boxed types so that null can mean "not set". MGStatusView.bind treats such a field as
 * "leave unchanged". The fields are package-private: MGStatusView reads them directly and writes
 * back every value its setters apply, so the instance keeps the view's current state.
 */
package com.garmetor.widget.mgmultistatus;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * Settings for a status view
 */
public class StatusSettings {
  /**
   * Every field may be null.
   */
  String message;
  Integer iconResId;
  Boolean buttonVisible;
  String buttonText;
  Integer buttonColor;
  /**
   * buttonColor and progressBkgResId hold resource ids as well.
   */
  Integer buttonBkgResId;
  OnStatusRetryListener onRetryListener;
  Integer progressBkgResId;
  Boolean progressVisible;

  public StatusSettings() {
    this(new StatusSettingsBuilder());
  }

  /**
   * Copies each builder field one-to-one. Fields the builder never set stay null.
   */
  private StatusSettings(StatusSettingsBuilder builder) {
    this.message = builder.message;
    this.iconResId = builder.iconResId;
    this.buttonVisible = builder.buttonVisible;
    this.buttonText = builder.buttonText;
    this.buttonColor = builder.buttonColor;
    this.buttonBkgResId = builder.buttonBkgResId;
    this.onRetryListener = builder.onRetryListener;
    this.progressVisible = builder.progressVisible;
    this.progressBkgResId = builder.progressBkgResId;
  }

  /**
   * Each setter takes a primitive and stores it boxed, so a value once set cannot be reset to null
   * through the builder. Returning this lets the calls chain before build.
   */
  public static class StatusSettingsBuilder {
    String message;
    Integer iconResId;
    Boolean buttonVisible;
    String buttonText;
    OnStatusRetryListener onRetryListener;
    Integer buttonBkgResId;
    Integer buttonColor;
    Boolean progressVisible;
    Integer progressBkgResId;

    public StatusSettingsBuilder() {
    }

    public StatusSettingsBuilder setIconResId(@DrawableRes int iconResId) {
      this.iconResId = iconResId;
      return this;
    }

    public StatusSettingsBuilder setMessage(String message) {
      this.message = message;
      return this;
    }

    /**
     * Stores true or false; the field stays null only if this setter is never called.
     */
    public StatusSettingsBuilder setButtonVisible(boolean buttonVisible) {
      this.buttonVisible = buttonVisible;
      return this;
    }

    public StatusSettingsBuilder setButtonText(String buttonText) {
      this.buttonText = buttonText;
      return this;
    }

    public StatusSettingsBuilder setButtonColor(@ColorRes int buttonColor) {
      this.buttonColor = buttonColor;
      return this;
    }

    public StatusSettingsBuilder setButtonBkgResId(@DrawableRes int buttonBkgResId) {
      this.buttonBkgResId = buttonBkgResId;
      return this;
    }

    public StatusSettingsBuilder setProgressVisible(boolean progressVisible) {
      this.progressVisible = progressVisible;
      return this;
    }

    public StatusSettingsBuilder setProgressBkgResId(@DrawableRes int progressBkgResId) {
      this.progressBkgResId = progressBkgResId;
      return this;
    }

    public StatusSettings build() {
      return new StatusSettings(this);
    }
  }
}
