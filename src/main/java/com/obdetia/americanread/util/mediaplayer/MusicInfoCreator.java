/*
 * Rebuilds a music-info object from a Parcel. It reads the fields in exactly the order
 * writeToParcel writes them: id, title, author, path, cover, duration, size.
 */
package com.obdetia.americanread.util.mediaplayer;

import android.os.Parcel;
import android.os.Parcelable;

final class MusicInfoCreator implements Parcelable.Creator
{

	MusicInfoCreator()
	{
	}

	public final Object createFromParcel(Parcel parcel)
	{
		MusicLoader$MusicInfo minfo = new MusicLoader$MusicInfo();
		minfo.setId(parcel.readLong());
		minfo.setTitle(parcel.readString());
		minfo.setAuthor(parcel.readString());
		minfo.setPath(parcel.readString());
		minfo.setCover(parcel.readString());
		minfo.setDuration(parcel.readInt());
		minfo.setSize(parcel.readLong());
		return minfo;
	}

	/**
	 * Returns a typed array so that Parcel can fill arrays of these objects.
	 */
	public final Object[] newArray(int size)
	{
		return new MusicLoader$MusicInfo[size];
	}
}
