package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Reply of mob/getGameBeatmouse.ctl: one item per page of the beat-mouse game.
 */
public class GetGameBeatmouseBean {

    private List<GetGameBeatmouseBean_Item> itemList;

    public List<GetGameBeatmouseBean_Item> getItemList() {
        return itemList;
    }
}
