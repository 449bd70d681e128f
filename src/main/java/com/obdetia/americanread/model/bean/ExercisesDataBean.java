/*
 * Holds an exercise set with a numeric id and total score, a title and a list of
 * ExercisesItemDataBean items, all in public fields.
 */
package com.obdetia.americanread.model.bean;

import java.util.List;

public class ExercisesDataBean  extends BaseResponse {

    public long exs_id;
    public int exs_total_score;
    public String exs_title;

    public List<ExercisesItemDataBean> itemlist;



}
