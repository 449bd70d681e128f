/*
 * Adds three result values, namely content text, result text and a percent int, to BaseResponse
 * through plain accessors.
 */
package com.obdetia.americanread.model.bean;

public class SaveAudioRecord_Item extends BaseResponse {
    private String rcg_content;
    private String rcg_result;
    /**
     * Not bounded here, and it reads 0 when the source omits it.
     */
    private int rcg_percent;
    
	public String getRcg_content() {
		return rcg_content;
	}
	public void setRcg_content(String rcg_content) {
		this.rcg_content = rcg_content;
	}
	public String getRcg_result() {
		return rcg_result;
	}
	public void setRcg_result(String rcg_result) {
		this.rcg_result = rcg_result;
	}
	public int getRcg_percent() {
		return rcg_percent;
	}
	public void setRcg_percent(int rcg_percent) {
		this.rcg_percent = rcg_percent;
	}

    
}
