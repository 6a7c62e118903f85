/*
 * Parcelable province record that is equal by proName and id alone, with code ignored; the Parcel
 * order is id, proName, code.
 */
package com.oblabex.renter.model.db;

import android.os.Parcel;
import android.os.Parcelable;

public class CityProvince implements Parcelable{

	public int id;

	public String proName;

	public String code;

	/**
	 * Throws NullPointerException when this proName is null and o is another CityProvince.
	 */
	@Override
	public boolean equals(Object o) {
		return o == this ||
				(o instanceof CityProvince && proName.equals(((CityProvince)o).proName)
						&& ((CityProvince)o).id == id);
	}

	/**
	 * Matches equals by hashing proName and the decimal string of id; for id 7 that second part is
	 * "7".hashCode(), which is 55.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + proName.hashCode();
		result = 31 * result + String.valueOf(id).hashCode();
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order must stay in step with the Parcel constructor below.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.proName);
		dest.writeString(this.code);
	}

	public CityProvince() {
	}

	protected CityProvince(Parcel in) {
		this.id = in.readInt();
		this.proName = in.readString();
		this.code = in.readString();
	}

	public static final Parcelable.Creator<CityProvince> CREATOR = new Parcelable.Creator<CityProvince>() {
		@Override
		public CityProvince createFromParcel(Parcel source) {
			return new CityProvince(source);
		}

		@Override
		public CityProvince[] newArray(int size) {
			return new CityProvince[size];
		}
	};
}
