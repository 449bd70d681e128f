/*
 * Parcelable record of one audio item. Its fields are set through setters and flattened by
 * writeToParcel. The CREATOR's createFromParcel reads them back in the same order.
 */
package com.obdetia.americanread.util.mediaplayer;

import android.os.Parcel;
import android.os.Parcelable;

class MusicLoader$MusicInfo implements Parcelable
{
	private String author;
	private long id;
	private String title;
	private String path;
	private String cover;
	private int duration;
	private long size;
	public static final Parcelable.Creator<MusicLoader$MusicInfo> CREATOR = new MusicInfoCreator();

	public MusicLoader$MusicInfo()
	{
	}

	public final void setDuration(int i)
	{
		duration = i;
	}

	public final void setSize(long l)
	{
		size = l;
	}

	public final void setPath(String s)
	{
		path = s;
	}

	public final void setId(long l)
	{
		id = l;
	}

	public final void setTitle(String s)
	{
		title = s;
	}

	public final void setAuthor(String s)
	{
		author = s;
	}

	public final void setCover(String s)
	{
		cover = s;
	}

	public int describeContents()
	{
		return 0;
	}

	/**
	 * The field order and types here must match createFromParcel field for field. A new field has
	 * to be added at the same position in both methods.
	 */
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeLong(id);
		parcel.writeString(title);
		parcel.writeString(author);
		parcel.writeString(path);
		parcel.writeString(cover);
		parcel.writeInt(duration);
		parcel.writeLong(size);
	}
}
