/*
 * Holds settings as public String fields with no accessors or logic, read and written directly.
 * The flags are Strings, so a check for "1" or "0" is a string comparison, and a null field
 * matches neither.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

/**
 * 说明:闪卡信息
 */
public class RecoSetting implements Serializable {
	
	
	public String andCardRecoFlg;//安卓闪卡的点读功能是否打开,默认为1打开，为0时关闭
	
	public String andCardRecoFlg_cn;//安卓闪卡的点读功能是否打开,默认为1打开，为0时关闭
	public String iosCardRecoFlg;//ios闪卡的点读功能是否打开，默认为1打开，为0时关闭
	public String clibaz;//链接里面的字母是否开启记录,默认为1，表示开启
	public String clibaz_cn;//链接里面的字母是否开启记录,默认为1，表示开启
	public String bhwkaz;//安卓：操作手册点击单词时插入的控制字母
	public String bhwkstep;//安卓：操作手册显示的单词个数
	public String clibstep;//安卓：闪卡链接点击单词时包含的单词个数
	public String clibstep_cn;//安卓：闪卡链接点击单词时包含的单词个数
	public String blibstep;//安卓：闪卡bottle的步长
	public String blibaz;//安卓：闪卡bottle的控制命令
	
	
	

}
