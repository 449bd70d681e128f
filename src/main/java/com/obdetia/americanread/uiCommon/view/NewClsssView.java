/*
 * Course-item screen contract that receives a UserPhgCourseItem or only a position through the two
 * setData overloads, a ReadBookResult, and a string-keyed download map. setToPosition, open and
 * setFinished each take a list position. unRead hands the view a CourseItemListBean.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.CourseItemListBean;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.UserPhgCourseItem;

import java.util.HashMap;

public interface NewClsssView {
    void setData(UserPhgCourseItem item);
    //显示阅读书籍列表
    void showDialog( );
    //设置当前练习状态为已完成
    void setFinished(int position);

    void loaddingDone();
    void loadding( );
    void setReadBookResult(ReadBookResult data);
    void initAdapter();

    void setHW();

    void setToPosition(int s);

    void open(boolean isOpen,int position);

    void unRead(CourseItemListBean courseItemListBean);

    void setData(int position);

    void setDownLoadBook(HashMap<String,Integer> downLoadBook);
}
