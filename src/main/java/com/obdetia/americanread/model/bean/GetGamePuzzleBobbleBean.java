package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Reply of mob/getGamePuzzleBobble.ctl: one item per page of the bubble game.
 */
public class GetGamePuzzleBobbleBean {

    private List<GetGamePuzzleBobbleBean_Item> itemList;

    public List<GetGamePuzzleBobbleBean_Item> getItemList() {
        return itemList;
    }
}
