package com.obdetia.americanread.model.bean;

/**
 * Reply of mob/getCourseItemList.ctl as the daily class screen reads it (day_desc,
 * courseItemList): the same reply as UserPhgCourseItem, under the name that screen uses.
 */
public class GetCourseItemBean extends UserPhgCourseItem {
}
