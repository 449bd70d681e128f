/*
 * Lets the user pick a card count and a set of grades, then saves both to shared preferences.
 * onCreate reads the previous choice, seeds the grade list with an all-grades entry, scales the
 * layout and calls initAdapter. initAdapter parses the allowed counts and grades from the JSON
 * setting of the ShankaBean passed in the intent. It fills two grids through one adapter class
 * used in two modes. Grid taps update adapter state or the shared njfwList, and the save button
 * writes the chosen count and a comma-joined grade string back and closes the screen.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.NoScroGrilView;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.CardAttrSettingBean;
import com.obdetia.americanread.model.bean.ShankaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCardSettingActivity extends BaseActivity {

    /**
     * Numeral words for 0 to 9, indexed by numToString; grades are displayed through this table,
     * so each grade must be a digit string from 0 to 9.
     */
    String[] ninaji = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九",};
    /**
     * Read from the intent in onCreate; initAdapter dereferences it directly, so the extra must be
     * present.
     */
    ShankaBean bean;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.gv_kps)
    NoScroGrilView gvKps;
    @BindView(R.id.rl_title0)
    RelativeLayout rlTitle0;
    @BindView(R.id.tv_mckp)
    TextView tvMckp;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_save0)
    TextView tvSave0;
    @BindView(R.id.tv_njfw)
    TextView tvNjfw;
    @BindView(R.id.gv_njfw)
    NoScroGrilView gvNjfw;
    @BindView(R.id.gv_kplx)
    NoScroGrilView gvKplx;
    @BindView(R.id.tv_kplx)
    TextView tvKplx;
    private float scaling;


    private String[] item0;
    private String[] item1;
    private String setting;
    private CardAttrSettingBean settingBean;
    private KaPianLXAdapter adapter0;
    private KaPianLXAdapter adapter1;

    private int selectKNum;
    private String selectNJ;
    private List<NjFwBean> njfwList = new ArrayList<>();

    /**
     * Each size is a design value multiplied by the factor from uiUtils.getScalingX and truncated
     * to int; with a factor of 0.5 the title bar becomes 91 px high and each grid 436 px wide.
     */
    private void setHW() {
        scaling = uiUtils.getScalingX(this);
        uiUtils.setViewHeight(rlTitle0, (int) (182f * scaling));
        uiUtils.setViewLayoutMargin(tvMckp, 0, (int) (42f * scaling), 0, (int) (42f * scaling));
        uiUtils.setViewLayoutMargin(tvSave, 0, (int) (282f * scaling), 0, (int) (42f * scaling));
        uiUtils.setViewWidth(gvKps, (int) (872 * scaling));
        uiUtils.setViewHeight(tvSave0, (int) (125f * scaling));
        uiUtils.setViewLayoutMargin(tvNjfw, 0, (int) (42f * scaling), 0, (int) (42f * scaling));
        uiUtils.setViewWidth(gvNjfw, (int) (872 * scaling));
        uiUtils.setViewLayoutMargin(tvKplx, 0, (int) (42f * scaling), 0, (int) (42f * scaling));
        uiUtils.setViewWidth(gvKplx, (int) (872 * scaling));

    }

    @Override
    protected int setChildView() {
        return R.layout.activity_cardsetting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields that setHW and initAdapter use, so both calls must stay after
        // it.
        ButterKnife.bind(this);
        selectKNum = sharedPref.getPrefInstance().getOnceCardNum();
        selectNJ = sharedPref.getPrefInstance().getOnceCardNjFw();
        bean = (ShankaBean) getIntent().getSerializableExtra("ShankaBean");
        // This entry is always index 0 of njfwList, and the click handler and getView treat
        // position 0 as the all-grades toggle. It must be added before initAdapter appends the
        // real grades. It starts selected when the saved grade string is empty or contains the all
        // label.
        NjFwBean my = new NjFwBean();
        my.item1 = "全部";
        if ("".equals(selectNJ) || "全部".equals(selectNJ) || selectNJ.contains(my.item1)
                || selectNJ.equals(my.item1)
                ) {
            my.isSelest = true;
        }
        njfwList.add(my);
        setHW();
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initAdapter() {
        // setting is JSON text whose cardcount and grade are comma-separated lists such as
        // "5,10,20" and "1,2,3". When setting is null, both arrays stay null and both sections are
        // hidden below.
        setting = bean.setting;
        if (setting != null) {
            settingBean = JsonUtils.objectFromJson(setting, CardAttrSettingBean.class);
            if (settingBean.getCardcount() != null) {
                item0 = settingBean.getCardcount().split(",");
            }
            if (settingBean.getGrade() != null) {
                item1 = settingBean.getGrade().split(",");
            }
        }
        if (item0 != null && item0.length > 0) {
            boolean isH = false;
            for (String s : item0) {
                // Integer.parseInt throws NumberFormatException on any entry that is not a plain
                // integer, including one with a space after a comma.
                int d = Integer.parseInt(s);
                if (d == selectKNum) {
                    isH = true;
                }
            }
            // If the saved count is not offered, the first offered count is used instead: with
            // counts 5,10,20 and a saved 8, selectKNum becomes 5.
            if (!isH) {
                selectKNum = Integer.parseInt(item0[0]);
            }
            adapter0 = new KaPianLXAdapter(0);
            gvKps.setAdapter(adapter0);
            // setSelect stores the count value itself, not a grid position; getView compares each
            // entry's number against it.
            adapter0.setSelect(selectKNum);
        } else {
            tvMckp.setVisibility(View.GONE);
            gvKps.setVisibility(View.GONE);
        }
        // A tap makes the tapped count the new selection; the listener is attached even when the
        // grid is gone, where it gets no taps.
        gvKps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int str = Integer.parseInt(item0[position]);
                adapter0.setSelect(str);
            }
        });

        if (item1 != null && item1.length > 0) {
            boolean isH = false;
            for (String s : item1) {
                NjFwBean my = new NjFwBean();
                my.item1 = s;
                if (selectNJ != null) {
                    // A grade is marked when its text occurs anywhere in the saved string, or when
                    // the saved string holds the all label, which marks every grade.
                    if (selectNJ.contains(s) || selectNJ.contains("全部")) {
                        my.isSelest = true;
                        isH = true;
                    }
                }
                njfwList.add(my);
            }
            // If nothing matched, only the all entry is marked and the grade entries stay
            // unmarked.
            if (!isH) {
                njfwList.get(0).isSelest = true;
            }
            adapter1 = new KaPianLXAdapter(1);
            gvNjfw.setAdapter(adapter1);
        } else {
            tvNjfw.setVisibility(View.GONE);
            gvNjfw.setVisibility(View.GONE);
        }
        gvNjfw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the all entry sets every entry, itself included, to the opposite of the
                // all entry's current state.
                if (position == 0) {
                    if (njfwList.get(position).isSelest) {
                        for (NjFwBean i : njfwList) {
                            i.isSelest = false;
                        }
                    } else {
                        for (NjFwBean i : njfwList) {
                            i.isSelest = true;
                        }
                    }

                } else {
                    // A single grade toggles, then the all entry is recomputed from positions
                    // 1..n. With grades 1,2,3 all marked, tapping 2 leaves 1 and 3 marked and
                    // clears the all entry; tapping 2 again re-marks both.
                    njfwList.get(position).isSelest = !njfwList.get(position).isSelest;
                    boolean isall = true;
                    for (int i = 1; i < njfwList.size(); i++) {
                        if (!njfwList.get(i).isSelest) {
                            isall = false;
                        }
                    }
                    if (isall) {
                        njfwList.get(0).isSelest = true;
                    } else {
                        njfwList.get(0).isSelest = false;
                    }
                }
                adapter1.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_save, R.id.iv_back})
    public void onCLick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Without a count grid, the previously saved count is written back unchanged;
                // otherwise adapter0 holds the count last tapped or the fallback chosen in
                // initAdapter.
                int selectNum = adapter0 != null ? adapter0.getSelectPosi() : selectKNum;
                StringBuffer sb = new StringBuffer();
                // Selected entries are joined with a trailing comma, including the all entry's
                // label when it is marked: all entry off with grades 1 and 3 marked gives "1,3,".
                for (NjFwBean i : njfwList) {
                    if (i.isSelest) {
                        sb.append(i.item1 + ",");
                    }
                }
                // An empty string means nothing is selected; a message is shown and the screen
                // stays open with nothing saved.
                if ("".equals(sb.toString())) {
                    Toast.makeText(this, "请选择年级", Toast.LENGTH_SHORT).show();
                } else {
                    sharedPref.getPrefInstance().setOnceCardNum(selectNum);
                    sharedPref.getPrefInstance().setOnceCardNjFw(sb.toString());
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                break;
            default:
                break;
        }
    }


    /**
     * Adapter used in two modes chosen by type; both modes read the activity's item0 and njfwList
     * directly, so changes there appear after notifyDataSetChanged.
     */
    private class KaPianLXAdapter extends BaseAdapter {
        private int type;//0=卡片数量，1=年级范围

        public int getSelectPosi() {
            return selectPosi;
        }

        /**
         * In type 0 this holds the chosen card count value, not a position; type 1 ignores it and
         * reads isSelest instead.
         */
        private int selectPosi;

        public KaPianLXAdapter(int type) {
            this.type = type;
        }

        @Override
        public int getCount() {
            // An unknown type or a null backing list yields zero items.
            int count = 0;
            if (type == 0) {
                if (item0 != null) {
                    count = item0.length;
                }
            } else if (type == 1) {
                if (njfwList != null) {
                    count = njfwList.size();
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // The click handlers work from the position, so no item or id lookup is needed.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; setSelected then drives the selector background
            // drawable set on the label.
            View view = LayoutInflater.from(MyCardSettingActivity.this).inflate(R.layout.adapter_cardsetting_tab, null);
            TextView desc = (TextView) view.findViewById(R.id.tv_desc);
            if (type == 0) {
                desc.setBackgroundResource(R.drawable.select_card_tab);
                desc.setText(item0[position] + "张");
                int d = Integer.parseInt(item0[position]);
                if (d == selectPosi) {
                    desc.setSelected(true);
                } else {
                    desc.setSelected(false);
                }
            } else if (type == 1) {
                desc.setBackgroundResource(R.drawable.select_card_tab2);
                // Position 0 is the all entry. Other entries are parsed as a digit and shown as
                // that numeral word plus the grade suffix, so "3" shows the word for three
                // followed by the suffix.
                if (position == 0) {
                    desc.setText("全部");
                } else {
                    desc.setText(numToString(Integer.parseInt(njfwList.get(position).item1)) + "年级");
                }
                if (njfwList.get(position).isSelest) {
                    desc.setSelected(true);
                } else {
                    desc.setSelected(false);
                }
            }
            // Each cell is 218 by 89 design units, scaled by the same factor as setHW.
            uiUtils.setViewHeight(desc, (int) (89f * scaling));
            uiUtils.setViewWidth(desc, (int) (218f * scaling));
            return view;
        }

        public void setSelect(int selectNum) {
            this.selectPosi = selectNum;
            notifyDataSetChanged();
        }
    }

    /**
     * One grade choice: item1 is the grade digit text, or the all label for the head entry, and
     * isSelest tells whether it is marked.
     */
    private class NjFwBean implements Serializable {
        public boolean isSelest;
        public String item1;
    }

    /**
     * num must lie from 0 to 9; any other value throws ArrayIndexOutOfBoundsException.
     */
    private String numToString(int num) {
        return ninaji[num];
    }
}
