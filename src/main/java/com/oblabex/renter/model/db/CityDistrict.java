/*
 * Parcelable district record of id, name, cityId, two coordinates and code; it defines no equals,
 * so instances compare by identity.
 */
package com.oblabex.renter.model.db;

import android.os.Parcel;
import android.os.Parcelable;

public class CityDistrict implements Parcelable{

	public int id;

	public String name;

	public int cityId;

	public double xCoordinate;

	public double yCoordinate;

	public String code;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes in the same order the Parcel constructor reads; reordering either side shifts every
	 * later value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeInt(this.cityId);
		dest.writeDouble(this.xCoordinate);
		dest.writeDouble(this.yCoordinate);
		dest.writeString(this.code);
	}

	public CityDistrict() {
	}

	protected CityDistrict(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
		this.cityId = in.readInt();
		this.xCoordinate = in.readDouble();
		this.yCoordinate = in.readDouble();
		this.code = in.readString();
	}

	/**
	 * Lets Android rebuild single instances and arrays from a Parcel through the protected
	 * constructor.
	 */
	public static final Parcelable.Creator<CityDistrict> CREATOR = new Parcelable.Creator<CityDistrict>() {
		@Override
		public CityDistrict createFromParcel(Parcel source) {
			return new CityDistrict(source);
		}

		@Override
		public CityDistrict[] newArray(int size) {
			return new CityDistrict[size];
		}
	};
}
