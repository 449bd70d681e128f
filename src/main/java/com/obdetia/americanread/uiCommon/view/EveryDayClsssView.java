/*
 * Home-page practice screen contract. The two setData overloads are picked by argument type at
 * compile time, so a GetCourseItemBean and a GetCourseItemListBean reach different
 * implementations. Position-based calls mark single items finished or unfinished, and the loading
 * pair brackets requests.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.GetCourseItemBean;
import com.obdetia.americanread.model.bean.GetCourseItemListBean;
import com.obdetia.americanread.model.bean.ReadBookResult;

import java.util.HashMap;

/**功能:
 *首页 练习
 */
public interface EveryDayClsssView {
    //设置练习列表
    void setData(GetCourseItemBean  data);
    //设置新加相对于树上自由浏览列表
    void setData(GetCourseItemListBean  data);
    //设置标题
    void setTitleText(String title);
    //显示阅读书籍列表
    void showDialog( );
    //设置当前练习处于未完成状态
    void setUnposition(int position);
    //设置当前练习状态为已完成
    void setFinished(int position);
    void initAdapter();
    void setHW();
    void setDownLoadBook(HashMap<String,Integer> downLoadBook);
    void setReadBookResult(ReadBookResult data);
    void loadding();
    void loaddingDone();
}
