/*
 * Exercise screen contract; doResult passes a list of integers together with a score already
 * formatted as a string.
 */
package com.obdetia.americanread.uiCommon.view;

import java.util.List;

/**功能: 练习
 */
public interface ExciseMvpView {
    void initAdapter();
    void loadding();
   void loadDataDone();
   void doResult(List<Integer> rightlist, String scoreStr);
}
