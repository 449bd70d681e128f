/*
 * Screen contract in which playback time arrives as two preformatted strings, seek bar state as
 * two ints, and the current selection as an index. Downloads arrive through setDownerdData as two
 * ArrayLists of strings, the second named for mp3 paths. upAdapte and upAdapter are separate
 * methods, and only upAdapter carries a GetMoerduoList_item list.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.GetMoerduoList_item;

import java.util.ArrayList;

/**
 * 摩耳朵
 */
public interface MedMvpView {
    void upAdapte();
    void notifiSTime(String currentTime, String totalTime);
    void seekBarM(int seekBarSize, int seekBarSize_list);
    void onCurrentChange(int currentSelect);
    void loadDataWan();
    void setDownerdData(ArrayList<String> downMeds, ArrayList<String> downMedMp3Paths);
    void upAdapter(ArrayList<GetMoerduoList_item> meds);
    void upBofangState(int state);
    void setHW();
    void showZZ();

}
