/*
 * Public-field bean of id and type strings plus a source flag that reads 0 when never set.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class ReloadingResult implements Serializable {
	public String ids;
	public String types;
	public int source;// 0表示本地statement，1表示远程statement

	
	

}
