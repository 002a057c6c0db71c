/*
 * Holds one list entry and lets it travel in a Parcel; CREATOR rebuilds it through the private
 * Parcel constructor.
 */
package com.evvera.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a list: an optional image resource, a text and a path. The parcel order is image,
 * text, directory.
 */
public class HomeObject implements Parcelable {
	/**
	 * Integer, not int, so null can stand for no icon; writeValue and readValue carry that null
	 * through a parcel.
	 */
	Integer image;
	String text;
	String directory;

	/**
	 * image may be null for entries that show no icon.
	 */
	public HomeObject(Integer image, String text, String directory) {
		this.image = image;
		this.text = text;
		this.directory = directory;
	}

	public Integer getImage() {
		return image;
	}

	public String getText() {
		return text;
	}

	public String getDirectory() {
		return directory;
	}

	/**
	 * Must read in exactly the order writeToParcel writes.
	 */
	private HomeObject(Parcel source) {
		// readValue needs a class loader; the Integer one is enough, as the value is a boxed
		// Integer or null.
		image = (Integer) source.readValue(Integer.class.getClassLoader());
		text = source.readString();
		directory = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(image);
		// writeString also accepts null, and readString gives it back as null.
		dest.writeString(text);
		dest.writeString(directory);
	}

	public static final Parcelable.Creator<HomeObject> CREATOR = new Parcelable.Creator<HomeObject>() {
		public HomeObject createFromParcel(Parcel in) {
			return new HomeObject(in);
		}

		public HomeObject[] newArray(int size) {
			return new HomeObject[size];
		}
	};
}
