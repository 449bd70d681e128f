/*
 * Holds one exercise set: id, title, total score and the list of GetExercisesBean_item questions,
 * with plain accessors.
 */
package com.obdetia.americanread.model.bean;

import java.util.List;

public class GetExercisesBean extends BaseResponse {

    /**
     * Id and total score are kept as strings here, whereas ExercisesDataBean keeps the same-named
     * values as long and int, so any arithmetic on them needs an explicit parse first.
     */
    private String exs_id;
    private String exs_title;
    private String exs_total_score;
    private List<GetExercisesBean_item> itemlist;

    public String getExs_id() {
        return exs_id;
    }

    public void setExs_id(String exs_id) {
        this.exs_id = exs_id;
    }

    public String getExs_title() {
        return exs_title;
    }

    public void setExs_title(String exs_title) {
        this.exs_title = exs_title;
    }

    public String getExs_total_score() {
        return exs_total_score;
    }

    public void setExs_total_score(String exs_total_score) {
        this.exs_total_score = exs_total_score;
    }

    public List<GetExercisesBean_item> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<GetExercisesBean_item> itemlist) {
        this.itemlist = itemlist;
    }

}
