/*
 * Wraps a list of GetMoerduoList_item entries, extending BaseResponse and marked Serializable; the
 * list is null until set.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class GetMoerduoList extends BaseResponse implements Serializable {

    private List<GetMoerduoList_item> moerduoList;

    public List<GetMoerduoList_item> getMoerduoList() {
        return moerduoList;
    }

    public void setMoerduoList(List<GetMoerduoList_item> moerduoList) {
        this.moerduoList = moerduoList;
    }
}
