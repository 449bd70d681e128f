package com.obdetia.americanread.model.bean;

/**
 * Reply to saving the daily task: the gold it gave.
 */
public class RwYdResult extends BaseResponse {
    private int gold;

    public int getGold() {
        return gold;
    }
}
