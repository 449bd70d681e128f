/*
 * Carries the same music id, name, file and lyric fields as GetMusicBean plus a loop value, all
 * private behind accessors, extending BaseResponse and Serializable.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class GetMusicList_item extends BaseResponse implements Serializable {

	private Long music_id;
	private String music_name;
	private String music_file;
	private String music_lyric_app;
	/**
	 * music_id and loop are boxed Long and may be null, so unboxing their getters into long throws
	 * NullPointerException while unset; downed is a primitive int that starts at 0.
	 */
	private Long loop;
	private int downed;


	public Long getMusic_id() {
		return music_id;
	}

	public void setMusic_id(Long music_id) {
		this.music_id = music_id;
	}

	public String getMusic_name() {
		return music_name;
	}

	public void setMusic_name(String music_name) {
		this.music_name = music_name;
	}

	public String getMusic_file() {
		return music_file;
	}

	public void setMusic_file(String music_file) {
		this.music_file = music_file;
	}

	public String getMusic_lyric_app() {
		return music_lyric_app;
	}

	public void setMusic_lyric_app(String music_lyric_app) {
		this.music_lyric_app = music_lyric_app;
	}

	public Long getLoop() {
		return loop;
	}

	public void setLoop(Long loop) {
		this.loop = loop;
	}

	public int getDowned() {
		return downed;
	}

	public void setDowned(int downed) {
		this.downed = downed;
	}
}
