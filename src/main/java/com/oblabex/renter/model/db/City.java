/*
 * Parcelable city record whose equality and hash rest on name, id and fid only; writeToParcel and
 * the Parcel constructor move all thirteen fields in one fixed order, and CREATOR rebuilds
 * instances from a Parcel.
 */
package com.oblabex.renter.model.db;

import android.os.Parcel;
import android.os.Parcelable;

public class City implements Parcelable{

	public int id;

	public int fid;

	public String name;

	public String createTime;

	public String updateTime;

	public int isSupport;

	public int isApp;

	public String code;

	public String logoUrl;

	public String bgMapUrl;

	public double lng;

	public double lat;

	public String damain;

	/**
	 * A null name on this object throws NullPointerException once o is another City, while
	 * coordinates and the other fields never affect equality.
	 */
	@Override
	public boolean equals(Object o) {
		return o == this ||
				(o instanceof City && name.equals(((City)o).name) && ((City)o).id == id
						&& ((City)o).fid == fid);
	}

	/**
	 * Hashes the same three fields as equals, so equal cities share a hash; id and fid enter
	 * through their decimal strings, e.g. id 5 adds "5".hashCode(), which is 53.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + name.hashCode();
		result = 31 * result + String.valueOf(id).hashCode();
		result = 31 * result + String.valueOf(fid).hashCode();
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here must match the Parcel constructor exactly, since Parcel reads values back
	 * by position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.fid);
		dest.writeString(this.name);
		dest.writeString(this.createTime);
		dest.writeString(this.updateTime);
		dest.writeInt(this.isSupport);
		dest.writeInt(this.isApp);
		dest.writeString(this.code);
		dest.writeString(this.logoUrl);
		dest.writeString(this.bgMapUrl);
		dest.writeDouble(this.lng);
		dest.writeDouble(this.lat);
		dest.writeString(this.damain);
	}

	public City() {
	}

	protected City(Parcel in) {
		this.id = in.readInt();
		this.fid = in.readInt();
		this.name = in.readString();
		this.createTime = in.readString();
		this.updateTime = in.readString();
		this.isSupport = in.readInt();
		this.isApp = in.readInt();
		this.code = in.readString();
		this.logoUrl = in.readString();
		this.bgMapUrl = in.readString();
		this.lng = in.readDouble();
		this.lat = in.readDouble();
		this.damain = in.readString();
	}

	public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
		@Override
		public City createFromParcel(Parcel source) {
			return new City(source);
		}

		@Override
		public City[] newArray(int size) {
			return new City[size];
		}
	};
}
