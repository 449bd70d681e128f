package com.obdetia.americanread.model.bean;

/**
 * Right and wrong answer counts of one game page, collected by GamePresenter.
 */
public class GameResult {

    private int nowPage;
    private int rightNum;
    private int errorNum;

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }
}
