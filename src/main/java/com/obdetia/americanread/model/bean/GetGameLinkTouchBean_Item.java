/*
 * Holds one item id plus four parallel groups of fields, each an item string, a top string and an
 * int answer, paired A with 1 through D with 4, behind plain accessors. Nothing in the code ties a
 * group together; keeping, for example, itemB, top2 and top2Answer consistent is up to whoever
 * fills the bean.
 */
package com.obdetia.americanread.model.bean;

public class GetGameLinkTouchBean_Item extends BaseResponse {

    /**
     * Primitive long, so an unset id reads as 0.
     */
    private long item_id;
    private String itemA;
    private String top1;
    /**
     * The four int answer fields default to 0, so an answer that was never set cannot be told
     * apart from an explicit 0.
     */
    private int top1Answer;
    private String itemB;
    private String top2;
    private int top2Answer;
    private String itemC;
    private String top3;
    private int top3Answer;
    private String itemD;
    private String top4;
    private int top4Answer;

    /**
     * Getters return stored values directly, and setters accept any value, including null strings
     * or negative ints.
     */
    public long getItem_id() {
        return item_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public String getItemA() {
        return itemA;
    }

    public void setItemA(String itemA) {
        this.itemA = itemA;
    }

    public String getTop1() {
        return top1;
    }

    public void setTop1(String top1) {
        this.top1 = top1;
    }

    public int getTop1Answer() {
        return top1Answer;
    }

    public void setTop1Answer(int top1Answer) {
        this.top1Answer = top1Answer;
    }

    public String getItemB() {
        return itemB;
    }

    public void setItemB(String itemB) {
        this.itemB = itemB;
    }

    public String getTop2() {
        return top2;
    }

    public void setTop2(String top2) {
        this.top2 = top2;
    }

    public int getTop2Answer() {
        return top2Answer;
    }

    public void setTop2Answer(int top2Answer) {
        this.top2Answer = top2Answer;
    }

    public String getItemC() {
        return itemC;
    }

    public void setItemC(String itemC) {
        this.itemC = itemC;
    }

    public String getTop3() {
        return top3;
    }

    public void setTop3(String top3) {
        this.top3 = top3;
    }

    public int getTop3Answer() {
        return top3Answer;
    }

    public void setTop3Answer(int top3Answer) {
        this.top3Answer = top3Answer;
    }

    public String getItemD() {
        return itemD;
    }

    public void setItemD(String itemD) {
        this.itemD = itemD;
    }

    public String getTop4() {
        return top4;
    }

    public void setTop4(String top4) {
        this.top4 = top4;
    }

    public int getTop4Answer() {
        return top4Answer;
    }

    public void setTop4Answer(int top4Answer) {
        this.top4Answer = top4Answer;
    }
}
