/*
 * Supplies the tag views for a flow layout and marks a tag as selected when its value appears in
 * the comma-separated string returned by sharedPref's getSelectTag. The constructor builds the
 * first selection from that string. getView draws each tag and toggles it on tap. The selection
 * lives in one list, which getSelects returns as is. setSelectedEmpty clears only that list, while
 * clearSelect also saves an empty string back to preferences.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.RazBookList_pushTag;
import com.obdetia.americanread.uiCommon.activity.EbookActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class BiaoQianAdapter extends TagAdapter<RazBookList_pushTag> {

    /**
     * Selected tags: filled in the constructor, then changed only by taps and the two clear
     * methods.
     */
    List<RazBookList_pushTag> selectLists = new ArrayList<>();
    float scaling;
    EbookActivity ebookActivity;

    public BiaoQianAdapter(List<RazBookList_pushTag> lists, EbookActivity ebookActivity, float scaling) {
        super(lists);
        this.ebookActivity = ebookActivity;
        this.scaling = scaling;
        //首先要默认选择
        String tempStr = sharedPref.getPrefInstance().getSelectTag();
        if (tempStr != null && !"".equals(tempStr)) {
            selectLists.clear();
            String[] tempStrs;
            // A saved value such as "3,7" splits into two pieces, and a single value without a
            // comma is wrapped as a one-element array.
            if (tempStr.contains(",")) {
                tempStrs = tempStr.split(",");
            } else {
                tempStrs = new String[1];
                tempStrs[0] = tempStr;
            }
            // Each tag whose getValue equals any of the pieces is preselected.
            for (RazBookList_pushTag razBookListPushTag : lists) {
                for (String tempString : tempStrs) {
                    if (tempString.equals(razBookListPushTag.getValue())) {
                        selectLists.add(razBookListPushTag);
                    }
                }
            }
        }
    }

    @Override
    public View getView(FlowLayout parent, int position, RazBookList_pushTag s) {
        View view = LayoutInflater.from(ebookActivity).inflate(R.layout.item_search_keyword, null, false);
        final TextView keyword = (TextView) view.findViewById(R.id.tv_orderId);
        //适配

        uiUtils.setViewHeight(keyword, (int) (90 * scaling));
        keyword.setText(s.getName());
        // The selected state is set on every bind, either way, so a tag's look always follows
        // selectLists.
        if (selectLists.contains(s)) {
            keyword.setSelected(true);
        } else {
            keyword.setSelected(false);
        }
        keyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's own selected flag decides the toggle, which keeps the view and
                // selectLists in step.
                if (keyword.isSelected()) {
                    keyword.setSelected(false);
                    selectLists.remove(s);
                } else {
                    keyword.setSelected(true);
                    selectLists.add(s);
                }

            }
        });

        return view;
    }

    public List<RazBookList_pushTag> getSelects() {
        return selectLists;
    }

    public void setSelectedEmpty() {
        selectLists.clear();
        notifyDataChanged();
    }

    public void clearSelect() {
        sharedPref.getPrefInstance().saveSelectTag("");
        selectLists.clear();
        notifyDataChanged();
    }
}
