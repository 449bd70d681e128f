package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Reply of mob/getGameLinkTouch.ctl: the items of the link-touch game, four pages each.
 */
public class GetGameLinkTouchBean {

    private List<GetGameLinkTouchBean_Item> itemList;

    public List<GetGameLinkTouchBean_Item> getItemList() {
        return itemList;
    }
}
