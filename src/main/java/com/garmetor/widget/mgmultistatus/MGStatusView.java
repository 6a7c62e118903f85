/*
 * A status panel built from an inflated layout holding a message text, a progress bar, an icon and
 * a retry button. It implements StatusView so that MGMultiStatusRelativeLayout can show it for one
 * status id. Each constructor calls init before any bind, because the setters touch the child
 * views that init looks up. bind applies only the non-null fields of a StatusSettings through the
 * *View setters. Each of those setters writes the value into mSettings and updates the matching
 * child. An icon that is an AnimationDrawable starts when the view is attached and stops when it
 * is detached.
 */
package com.garmetor.widget.mgmultistatus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;


public class MGStatusView extends RelativeLayout implements StatusView {
  protected TextView tvMessage;
  protected ProgressBar progressBar;
  protected ImageView ivIcon;
  protected Button btnRetry;
  protected AnimationDrawable animationDrawable;
  protected StatusSettings mSettings;
  protected int mStatus;

  public MGStatusView(Context context) {
    super(context);
    init(context, new StatusSettings());
  }

  public MGStatusView(Context context, StatusSettings settings) {
    super(context);
    init(context, settings);
    bind(settings);
  }

  public MGStatusView(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.MGStatusView_defStyle);
  }

  public MGStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Falls back to the style named by defStyleAttr for attributes that are not set in XML.
    TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.MGStatusView, defStyleAttr, 0);

    // The builder setters take primitives, so attributes that are absent arrive as -1 or false.
    // For example, with no icon attribute iconResId is -1, and bind then hides the icon.
    StatusSettings settings = new StatusSettings.StatusSettingsBuilder()
            .setIconResId(typedArray.getResourceId(R.styleable.MGStatusView_icon, -1))
            .setMessage(typedArray.getString(R.styleable.MGStatusView_message))
            .setButtonVisible(typedArray.getBoolean(R.styleable.MGStatusView_buttonVisible, false))
            .setButtonText(typedArray.getString(R.styleable.MGStatusView_buttonText))
            .setButtonColor(typedArray.getInt(R.styleable.MGStatusView_buttonTextColor, -1))
            .setButtonBkgResId(typedArray.getInt(R.styleable.MGStatusView_buttonBkgResId, -1))
            .setProgressBkgResId(typedArray.getInt(R.styleable.MGStatusView_progressBkgResId, -1))
            .setProgressVisible(typedArray.getBoolean(R.styleable.MGStatusView_progressVisible, false)
            ).build();
    // These three are reset to null when the attribute is absent, so bind skips them and the
    // layout's own color and backgrounds stay in place.
    if (!typedArray.hasValue(R.styleable.MGStatusView_buttonTextColor)) {
      settings.buttonColor = null;
    }
    if (!typedArray.hasValue(R.styleable.MGStatusView_buttonBkgResId)) {
      settings.buttonBkgResId = null;
    }
    if (!typedArray.hasValue(R.styleable.MGStatusView_progressBkgResId)) {
      settings.progressBkgResId = null;
    }
    // All values have already been copied into settings, so the array can be released before
    // inflating.
    typedArray.recycle();
    init(context, settings);

    bind(settings);
  }

  /**
   * A null argument does nothing, and a null field leaves that part of the view unchanged, so a
   * bind can change a few properties and keep the rest.
   */
  public void bind(StatusSettings statusSettings) {
    if (statusSettings != null) {
      if (statusSettings.message != null) {
        setMessageView(statusSettings.message);
      }
      if (statusSettings.iconResId != null) {
        setIconView(statusSettings.iconResId);
      }
      if (statusSettings.buttonVisible != null) {
        setButtonVisibleView(statusSettings.buttonVisible);
      }
      // An empty button text is skipped here, while an empty message is passed on and hides the
      // message view.
      if (!TextUtils.isEmpty(statusSettings.buttonText)) {
        setButtonTextView(statusSettings.buttonText);
      }
      if (statusSettings.buttonColor != null) {
        setButtonColorView(statusSettings.buttonColor);
      }
      if (statusSettings.buttonBkgResId != null) {
        setButtonBkgResIdView(statusSettings.buttonBkgResId);
      }
      if (statusSettings.progressVisible != null) {
        setProgressVisibleView(statusSettings.progressVisible);
      }
      if (statusSettings.progressBkgResId != null) {
        setProgressBkgResIdView(statusSettings.progressBkgResId);
      }
      // bind never clears a listener, because null is skipped; only setButtonClickListener(null)
      // removes one.
      if (statusSettings.onRetryListener != null) {
        setButtonClickListenerView(statusSettings.onRetryListener);
      }
    }
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * MGMultiStatusRelativeLayout compares this id with the requested status to decide which child
   * stays visible.
   */
  public StatusView setStatus(int status) {
    mStatus = status;
    return this;
  }

  @Override
  public int getStatus() {
    return mStatus;
  }

  /**
   * The StatusView methods delegate to the *View setters, which also record the value in
   * mSettings.
   */
  public StatusView setIcon(@DrawableRes int iconResId) {
    return setIconView(iconResId);
  }

  public StatusView setMessage(String message) {
    return setMessageView(message);
  }

  public StatusView setButtonVisible(Boolean visible) {
    return setButtonVisibleView(visible);
  }

  public StatusView setButtonText(String buttonText) {
    return setButtonTextView(buttonText);
  }

  public StatusView setButtonColor(@ColorRes int buttonColor) {
    return setButtonColorView(buttonColor);
  }

  public StatusView setButtonBkgResId(@DrawableRes int buttonBkgResId) {
    return setButtonBkgResIdView(buttonBkgResId);
  }

  public StatusView setButtonClickListener(OnStatusRetryListener listener) {
    return setButtonClickListenerView(listener);
  }

  public StatusView setProgressVisible(Boolean visible) {
    return setProgressVisibleView(visible);
  }

  public StatusView setProgressBkgResId(@DrawableRes int progressBkgResId) {
    return setProgressBkgResIdView(progressBkgResId);
  }

  protected void init(Context context, StatusSettings settings) {
    this.mSettings = settings;
    // Inflates into this view as root, so the found children sit inside this layout.
    inflate(context, R.layout.mgmultistatus_layout, this);
    tvMessage = findViewById(R.id.tvMessage);
    progressBar = findViewById(R.id.progressBar);
    ivIcon = findViewById(R.id.ivIcon);
    btnRetry = findViewById(R.id.btnRetry);
    // Bound once here; the listener is looked up in mSettings on each click, so a later change of
    // the listener takes effect without rebinding.
    btnRetry.setOnClickListener(v -> onRetryClick(v));
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The drawable is checked only on attach, so an animated icon set while attached does not
    // start until the next attach.
    Drawable drawable = ivIcon.getDrawable();
    if (drawable instanceof AnimationDrawable) {
      animationDrawable = (AnimationDrawable) drawable;
      animationDrawable.start();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the animation found at the last attach, if there was one.
    if (animationDrawable != null) {
      animationDrawable.stop();
    }
  }

  private void onRetryClick(View v) {
    OnStatusRetryListener onStatusRetryListener = mSettings.onRetryListener;
    if (onStatusRetryListener != null) {
      onStatusRetryListener.onRetry(this);
    }
  }

  public MGStatusView setIconView(@DrawableRes int iconResId) {
    mSettings.iconResId = iconResId;
    // Negative ids, such as the -1 default from XML, hide the icon; 0 or above is set as the image
    // and shown.
    if (iconResId > -1) {
      ivIcon.setVisibility(VISIBLE);
      ivIcon.setImageResource(iconResId);
    } else {
      ivIcon.setVisibility(GONE);
    }
    return this;
  }

  public MGStatusView setMessageView(String message) {
    mSettings.message = message;
    // Both null and "" hide the message view.
    if (TextUtils.isEmpty(message)) {
      tvMessage.setVisibility(GONE);
    } else {
      tvMessage.setVisibility(VISIBLE);
      tvMessage.setText(message);
    }
    return this;
  }

  public MGStatusView setButtonVisibleView(Boolean visible) {
    mSettings.buttonVisible = visible;
    // The Boolean is unboxed here, so callers must pass a non-null value; bind only passes
    // non-null ones.
    btnRetry.setVisibility(visible ? VISIBLE : GONE);
    return this;
  }

  public MGStatusView setButtonTextView(String buttonText) {
    mSettings.buttonText = buttonText;
    btnRetry.setText(buttonText);
    return this;
  }

  public MGStatusView setButtonColorView(@ColorRes int buttonColor) {
    mSettings.buttonColor = buttonColor;
    // buttonColor is a color resource id that is resolved to a color and wrapped as a single-color
    // state list.
    btnRetry.setTextColor(ColorStateList.valueOf(getResources().getColor(buttonColor)));
    return this;
  }

  public MGStatusView setButtonBkgResIdView(@DrawableRes int buttonBkgResId) {
    mSettings.buttonBkgResId = buttonBkgResId;
    btnRetry.setBackgroundResource(buttonBkgResId);
    return this;
  }

  public MGStatusView setButtonClickListenerView(OnStatusRetryListener listener) {
    mSettings.onRetryListener = listener;
    return this;
  }

  public MGStatusView setProgressVisibleView(Boolean visible) {
    mSettings.progressVisible = visible;
    progressBar.setVisibility(visible ? VISIBLE : GONE);
    return this;
  }

  public MGStatusView setProgressBkgResIdView(@DrawableRes int progressBkgResId) {
    mSettings.progressBkgResId = progressBkgResId;
    // The id is loaded as a drawable and used for the indeterminate spinner.
    progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), progressBkgResId));
    return this;
  }

}
