/*
 * A Parcelable key/value pair whose equality and hash depend on the key alone when it is non-null,
 * and on the value only when the key is null.
 */
package com.oblabex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyValueVo implements Parcelable {
	public String key;
	public String value;

	public KeyValueVo()
	{
		super();
	}
	public KeyValueVo(String key,String value)
	{
		this.key = key;
		this.value= value;
	}

	/**
	 * ("a","1") equals ("a","2") because both keys are "a"; (null,"x") equals (null,"x"), but
	 * (null,"x") does not equal ("x","x").
	 */
	@Override
	public boolean equals(Object obj) {
		if(this==obj)
			return true;
		if(!(obj instanceof KeyValueVo))
			return false;
		KeyValueVo temp=(KeyValueVo)obj;
		if(key!=null)
		{
			return key.equals(temp.key);
		}
		else
		{
			if(temp.key!=null){
				return false;
			}
			if(value!=null){
				return value.equals(temp.value);
			}
			else{
				if(temp.value!=null){
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = key != null ? key.hashCode() : 0;
		// The value is mixed in only when the key is null, so equal objects always get equal
		// hashes.
		if (key == null) result = 31 * result + (value != null ? value.hashCode() : 0);
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.key);
		dest.writeString(this.value);
	}

	protected KeyValueVo(Parcel in) {
		this.key = in.readString();
		this.value = in.readString();
	}

	public static final Parcelable.Creator<KeyValueVo> CREATOR = new Parcelable.Creator<KeyValueVo>() {
		@Override
		public KeyValueVo createFromParcel(Parcel source) {
			return new KeyValueVo(source);
		}

		@Override
		public KeyValueVo[] newArray(int size) {
			return new KeyValueVo[size];
		}
	};
}
