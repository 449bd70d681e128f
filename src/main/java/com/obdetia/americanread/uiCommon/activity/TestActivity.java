/*
 * Test screen for loading a sample book and showing course shares. init3 unzips a book archive
 * into the app cache, reads its jsondata.txt on a worker thread and sends the text to the
 * main-thread handler. The handler decodes the base64 field data64 into BookJsonData and keeps the
 * book id, title and page list; message 1 also fills the ViewPager with one BookViewFragment per
 * page. init1 fills a ReadBookResult with sample counts and shows each course type's share as a
 * whole-number percent. The button opens ExciseActivity.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.BaseLazyFragment;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.model.bean.BookJsonData;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.uiCommon.adapter.FragAdapter;
import com.obdetia.americanread.uiCommon.fragment.BookViewFragment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestActivity extends BaseActivity {

    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.tv_num4)
    TextView tvNum4;
    @BindView(R.id.tv_num5)
    TextView tvNum5;
    @BindView(R.id.tv_num6)
    TextView tvNum6;
    @BindView(R.id.tv_num7)
    TextView tvNum7;
    @BindView(R.id.tv_num8)
    TextView tvNum8;
    @BindView(R.id.tv_num99)
    TextView tvNum99;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bt_lxt)
    Button btLxt;
    @BindView(R.id.ll_num1)
    LinearLayout llNum1;

    private String localPath;
    private String bookId;
    private String bookTitle;
    List<BookJsonData.PagelistBean> pagelist;

    /**
     * Sum of the eight course counts, recomputed on every getBaiFenBi call and shown by init1.
     */
    private int totle;
    // 将fragment装进列表中：
    private ArrayList<BaseLazyFragment> fragmentList;
    private FragAdapter fragAdapter;
    ReadBookResult readResult;

    /**
     * Created on the main thread, so handleMessage runs there and may build fragments and set the
     * ViewPager. Both branches expect msg.obj to be the whole file text as a JSON object whose
     * data64 string holds the base64 book JSON.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JSONObject object = null;
            if (msg.what == 1) {
                String file = (String) msg.obj;
                try {
                    try {
                        object = new JSONObject(file);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Any failure here, whether a null object after a parse error, a missing
                    // data64 or a bad decode, lands in the outer catch; bookId, bookTitle and
                    // pagelist then stay as they were and no pager is built.
                    String data64 = object.getString("data64");
                    BookJsonData ebookJson = JsonUtils.objectFromJson(new String(Base64.decode(data64.getBytes(), Base64.DEFAULT)), BookJsonData.class);
                    bookId = ebookJson.getBook_id();
                    bookTitle = ebookJson.getBook_title();
                    pagelist = ebookJson.getPagelist();
                    initViewPager();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                // Message 2 decodes the same way but only stores the fields; it builds no pager.
                String file = (String) msg.obj;
                try {
                    try {
                        object = new JSONObject(file);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String data64 = object.getString("data64");
                    BookJsonData ebookJson = JsonUtils.objectFromJson(new String(Base64.decode(data64.getBytes(), Base64.DEFAULT)), BookJsonData.class);
                    ebookJson.getExciselist();
                    bookId = ebookJson.getBook_id();//书id
                    bookTitle = ebookJson.getBook_title();//书名字
                    pagelist = ebookJson.getPagelist();//书数据
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected int setChildView() {
        return R.layout.activity_test;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.bt_lxt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_lxt:
                startActivity(new Intent(TestActivity.this, ExciseActivity.class));
                break;

        }
    }

    private void init3() {
        // localPath is assigned inside the unzip call's argument, so it is already set when
        // filePathnam is built from it.
        FileUtils.upZipFile(staticParms.LOCALPATH_ZIP + "18919_0.zip", localPath = FileUtils.getAppCache(getApplicationContext(), "rsc/ebook"));
        String filePathnam = localPath + "/jsondata.txt";

        // Reading the file stays off the main thread; the text comes back through handler as
        // message 1.
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                String fromSD = getFileFromSD(filePathnam);
                message.obj = fromSD;
                message.what = 1;
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Each fragment gets its index, the shared book title and its own page as a Serializable;
     * pagelist must be set and non-null before this runs.
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < pagelist.size(); i++) {
            BookViewFragment fragment = new BookViewFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("title", bookTitle);
            bundle.putSerializable("pageData", pagelist.get(i));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        fragAdapter = new FragAdapter(getSupportFragmentManager(), fragmentList);
        //这里用getSupportFragmentManager（）
        viewPager.setAdapter(fragAdapter);
        // Opens on the fourth page; ViewPager clamps an index past the last page to the last one.
        viewPager.setCurrentItem(3);

    }


    /**
     * Lines are joined with no separator between them. On a read error it returns what was read so
     * far, or an empty string if the file could not be opened.
     */
    private String getFileFromSD(String sdCardFilePath) {
        String result = "";
        String line;
        try (FileInputStream fin = new FileInputStream(sdCardFilePath);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fin))) {
            while ((line = bufferedReader.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void init1() {
        // Sample counts total 28: book 6, audio 3, phonic 2, cnv 2, word 8, quiz 2, cust 2, music
        // 3.
        readResult = new ReadBookResult();
        readResult.setCourse_audio_num(3);
        readResult.setCourse_book_num(6);
        readResult.setCourse_cnv_num(2);
        readResult.setCourse_cust_num(2);
        readResult.setCourse_music_num(3);
        readResult.setCourse_phonic_num(2);
        readResult.setCourse_quiz_num(2);
        readResult.setCourse_word_num(8);


        // Calls must run in order 0 to 7, because cases 0 to 6 add to zongfen and case 7 uses what
        // is left. Book: 6/28 ≈ 0.214, shown as 21.
        tvNum2.setText("" + getBaiFenBi(readResult, 0));
        tvNum3.setText("" + getBaiFenBi(readResult, 1));
        tvNum4.setText("" + getBaiFenBi(readResult, 2));
        tvNum5.setText("" + getBaiFenBi(readResult, 3));
        tvNum6.setText("" + getBaiFenBi(readResult, 4));
        tvNum7.setText("" + getBaiFenBi(readResult, 5));
        tvNum8.setText("" + getBaiFenBi(readResult, 6));
        tvNum99.setText("" + getBaiFenBi(readResult, 7));
        // Set last because totle is only computed inside getBaiFenBi.
        tvNum1.setText("" + totle);
    }

    /**
     * Running sum of the fractions from cases 0 to 6; nothing here resets it, so it must be 0 when
     * a run of calls begins.
     */
    double zongfen = 0;

    /**
     * Returns one course type's share of totle as a rounded percent string; totle is recomputed
     * from all eight counts on each call.
     */
    private String getBaiFenBi(ReadBookResult vo, int num) { //获取百分比
        totle = vo.getCourse_book_num() + vo.getCourse_audio_num() + vo.getCourse_phonic_num()
                + vo.getCourse_cnv_num() + vo.getCourse_word_num() + vo.getCourse_quiz_num()
                + vo.getCourse_cust_num() + vo.getCourse_music_num();
        double gg = 0;
        switch (num) {
            case 0:
                gg = (double) vo.getCourse_book_num() / totle;
                zongfen += gg;
                break;
            case 1:
                gg = (double) vo.getCourse_audio_num() / totle;
                zongfen += gg;
                break;
            case 2:
                gg = (double) vo.getCourse_phonic_num() / totle;
                zongfen += gg;
                break;
            case 3:
                gg = (double) vo.getCourse_cnv_num() / totle;
                zongfen += gg;
                break;
            case 4:
                gg = (double) vo.getCourse_word_num() / totle;
                zongfen += gg;
                break;
            case 5:
                gg = (double) vo.getCourse_quiz_num() / totle;
                zongfen += gg;
                break;
            case 6:
                gg = (double) vo.getCourse_cust_num() / totle;
                zongfen += gg;
                break;
            // With the sample counts, cases 0 to 6 total 25/28, so case 7 gets 1 − 25/28 = 3/28 ≈
            // 0.107, shown as 11.
            case 7:
                // 最后一项取剩余部分，保证总和为100%
                gg = 1 - zongfen;
                break;
        }
        // Math.round gives a whole long, so doubleTrans1 prints it without a decimal, for example
        // 21.43 becomes "21".
        return doubleTrans1(Math.round(gg * 100));
    }

    /**
     * Whole values print as integers (21.0 gives "21"); others keep their decimals (2.5 gives
     * "2.5").
     */
    public static String doubleTrans1(double d){
        if(d % 1.0 == 0.0){
            return String.valueOf((long)d);
        }
        return String.valueOf(d);
    }
}
