/*
 * List screen contract that receives GetMusicList_item data and a list of downloaded names, and
 * playback time as two strings. Seek bar values come through the two-argument seekBarM or the
 * one-argument seekBarMZREO, and upCurrentState passes a state int with a name. pause takes the
 * index of the current selection.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.GetMusicList_item;

import java.util.ArrayList;

public interface MusicView {
    void upCurrentState(int state,String nmae);
    void notifyDataSetChanged();

    void initAdapter();

    void pause(int currentSelect);

    void loadDataWan();

    void notifiSTime(String currentTime, String totalTime);

    void responseData(ArrayList<GetMusicList_item> temp);

    void seekBarMZREO(int seekBarSize_list);

    void getMusicDownloaded(ArrayList<String> downMusics);

    void seekBarM(int seekBarSize, int seekBarSize_list);

    void showZZ();
}
