/*
 * Wraps a list of GetMusicList_item entries behind a getter and setter; it extends BaseResponse
 * and is Serializable.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class GetMusicList extends BaseResponse implements Serializable {
	
	private List<GetMusicList_item> musicList;


	public List<GetMusicList_item> getMusicList() {
		return musicList;
	}

	public void setMusicList(List<GetMusicList_item> musicList) {
		this.musicList = musicList;
	}
	
}
