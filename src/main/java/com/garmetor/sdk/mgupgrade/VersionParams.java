/*
 * Carries the settings of an update prompt, which are built through Builder. It travels between
 * components as a Parcelable, as when VersionDialogHelper puts it into an intent extra.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order and
 * types, because a Parcel holds no field names. Booleans travel as single bytes, 1 for true and 0
 * for false, and any nonzero byte reads back as true.
 */
package com.garmetor.sdk.mgupgrade;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmetor.sdk.mgupgrade.util.AppUtils;

public class VersionParams implements Parcelable {
    private String appName;
    private String downloadUrl;
    private String apkVersion;
    private int iconResId;
    private boolean showProgress;
    private boolean cancelable;
    /**
     * These three flags are public, so callers can change them directly without going through
     * Builder.
     */
    public boolean forceUpdate;
    public boolean silentDownload;
    public boolean showIgnoreButton;
    /**
     * VersionDialogHelper uses this class as the intent target, so it decides which activity
     * opens.
     */
    private Class<? extends VersionDialogActivity> activityClass = VersionDialogActivity.class;
    private String title;
    private String text;
    private boolean enableNotification;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isSilentDownload() {
        return silentDownload;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isShowIgnoreButton() {
        return showIgnoreButton;
    }

    public Class getActivityClass() {
        return activityClass;
    }


    public String getAppName() {
        return appName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirteen values go out in a fixed order; a new field must be added at the same position
        // here and in VersionParams(Parcel).
        dest.writeString(this.apkVersion);
        dest.writeString(this.appName);
        // writeSerializable works because java.lang.Class implements Serializable.
        dest.writeSerializable(this.activityClass);
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.silentDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showIgnoreButton ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableNotification ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.text);
        dest.writeByte(this.showProgress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cancelable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.iconResId);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Private, so code outside this class gets instances only from Builder or from a Parcel.
     */
    private VersionParams() {
    }


    protected VersionParams(Parcel in) {
        this.apkVersion = in.readString();
        this.appName = in.readString();
        // The cast is unchecked, so a wrong type surfaces only when the class is later used.
        this.activityClass = (Class<? extends VersionDialogActivity>) in.readSerializable();
        this.forceUpdate = in.readByte() != 0;
        this.silentDownload = in.readByte() != 0;
        this.showIgnoreButton = in.readByte() != 0;
        this.enableNotification = in.readByte() != 0;
        this.title = in.readString();
        this.downloadUrl = in.readString();
        this.text = in.readString();
        this.showProgress = in.readByte() != 0;
        this.cancelable = in.readByte() != 0;
        this.iconResId = in.readInt();
    }

    public static final Creator<VersionParams> CREATOR = new Creator<VersionParams>() {
        @Override
        public VersionParams createFromParcel(Parcel source) {
            // Called by the platform when the extra is read back from the intent.
            return new VersionParams(source);
        }

        @Override
        public VersionParams[] newArray(int size) {
            return new VersionParams[size];
        }
    };

    public static class Builder {
        VersionParams params;

        /**
         * Defaults include the app name from AppUtils, the dialog activity, no silent download, no
         * ignore button and no notification, with cancelable and progress both on. forceUpdate
         * stays false and iconResId stays 0 as Java field defaults. downloadUrl, title and text
         * stay null, so VersionDialogHelper skips their separate extras.
         */
        public Builder() {
            params = new VersionParams();
            params.appName = AppUtils.getAppName();
            params.activityClass = VersionDialogActivity.class;
            params.silentDownload = false;
            params.showIgnoreButton = false;
            params.enableNotification = false;
            params.cancelable = true;
            params.showProgress = true;
        }

        /**
         * Returns the same instance each time rather than a copy, so setters called after build
         * still change an object already returned.
         */
        public VersionParams build() {
            return params;
        }

        public Builder setActivityClass(Class activityClass) {
            params.activityClass = activityClass;
            return this;
        }

        public Builder setAppName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder setDownloadUrl(String url) {
            params.downloadUrl = url;
            return this;
        }

        public Builder setSilentDownload(boolean silentDownload) {
            params.silentDownload = silentDownload;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            params.forceUpdate = forceUpdate;
            return this;
        }

        /**
         * Although the argument is named showNotification, it sets enableNotification, the value
         * written to the Parcel.
         */
        public Builder setEnableNotification(boolean showNotification) {
            params.enableNotification = showNotification;
            return this;
        }

        public Builder setCancelable(boolean can) {
            params.cancelable = can;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setText(String text) {
            params.text = text;
            return this;
        }

        public Builder setIconResId(int id) {
            params.iconResId = id;
            return this;
        }
    }
}
