/*
 * Carries share parameters (platform, text, image, title, link and two WeChat mini-program fields)
 * between components through a Parcel. The Parcel constructor and writeToParcel handle the fields
 * in the same order, and the getters expose them read-only. The only constructor reads from a
 * Parcel, so instances come from CREATOR or subclasses.
 */
package com.garmetor.hybrid.mgjsservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfoBean implements Parcelable {

    int platform;
    String content;
    String imageUrl;
    String title;
    String url;
    String wxUserName;//小程序原始id
    String wxPath;//小程序跳转地址

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one method requires the same change in the other, or values shift into the wrong fields.
     */
    protected ShareInfoBean(Parcel in) {
        platform = in.readInt();
        content = in.readString();
        imageUrl = in.readString();
        title = in.readString();
        url = in.readString();
        wxUserName = in.readString();
        wxPath = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
        @Override
        public ShareInfoBean createFromParcel(Parcel in) {
            return new ShareInfoBean(in);
        }

        @Override
        public ShareInfoBean[] newArray(int size) {
            return new ShareInfoBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getWxPath() {
        return wxPath;
    }

    public String getWxUserName() {
        return wxUserName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(platform);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(wxUserName);
        dest.writeString(wxPath);
    }
}
