package com.obdetia.americanread.uiCommon.view;

/**功能: 做词卡题
 */
public interface ToDoCardMvpView {
    void changeMoshi();

    void toAddCommitResult();

    /**
     * This method and csetCanScrool both take a canScroll flag.
     */
    void changeScResult(boolean canScroll);

    void startRecord();

    void toNext();

    void csetCanScrool(boolean canScroll);

    void setPlayIng(int position);

    /** The original sound has ended: the result bar (listen, record, next) shows again. */
    void showRead();
}
