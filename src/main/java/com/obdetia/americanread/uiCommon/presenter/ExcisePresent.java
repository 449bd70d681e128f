/*
 * Scores a finished book quiz and reports it. commitResult compares each chosen answer with the
 * correct one and builds request fields from the counts, the book id and the elapsed seconds. It
 * then posts them to a read-record endpoint. The per-question marks wait in setResult until the
 * server replies and are then passed with the raw reply text to the view. onDestory cancels the
 * request and nulls the shared fields, so commitResult must not run after it.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.BookJsonData;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.ExciseActivity;
import com.obdetia.americanread.uiCommon.view.ExciseMvpView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExcisePresent {
    /**
     * One entry per question in order, 1 for right and 0 for wrong; cleared at the start of each
     * commit.
     */
    private List<Integer> setResult = new ArrayList<Integer>();
    ExciseMvpView mvpView;
    private RequestHandle repuestUserLogin;
    RequestParams params = new RequestParams();
    ExciseActivity exciseActivity;
    String usr_id; // 用户Id
    public ExcisePresent(ExciseActivity exciseActivity,ExciseMvpView mvpView) {
        this.exciseActivity = exciseActivity;
        this.mvpView = mvpView;
        usr_id = sharedPref.getPrefInstance().getUsrId();
        mvpView.initAdapter();
    }
    public void onDestory(){
        setResult = null;
        params =null;
        if (repuestUserLogin!=null)
            repuestUserLogin.cancel(true);
    }
    /**
     * result must hold keys 0 to size-1, and allData at least as many items, since both are read
     * by the same index. Example: answers {0:"A",1:"C"} against correct "A","B" give right 1,
     * wrong 1 and setResult [1,0].
     */
    public void commitResult(HashMap<Integer, String> result, List<BookJsonData.ExciselistBean> allData, RazBookList_bookItem book_data, int second) {

        setResult.clear();
        int right = 0;
        int wrong = 0;
        for (int i=0; i<result.size(); i++) {
            if (result.get(i).equals(allData.get(i).getQuizchoose_answer())) {
                right++;
                 setResult.add(1);
            } else {
                setResult.add(0);
                wrong++;
            }
        }
        // The keys are fixed, so a repeated commit overwrites the previous values in the same
        // params object.
        params.put("data_type","BOOKQUIZ");
        params.put("data_itm_type","EXERCISE");
        params.put("usr_id",usr_id);
        params.put("data_id",""+book_data.getBook_id());
        params.put("h5urlkey",sharedPref.getPrefInstance().getExekey());
        // attr_3 carries the seconds, attr_1 the right count and attr_2 the wrong count.
        params.put("attr_3",""+second);
        params.put("attr_1",""+right);
        params.put("attr_2",""+wrong);
        repuestSaveReadRecored(params);

    }
    private void repuestSaveReadRecored(RequestParams params) {
        // Loading is shown before the network check, so the offline path must hide it again.
        mvpView.loadding();
        if (!httpConnectUtils.isOpenNetwork(exciseActivity)) {
            mvpView.loadDataDone();
            Toast.makeText(exciseActivity, R.string.net_error, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        repuestUserLogin =  httpConnectUtils.saveReadRecored(exciseActivity,params, "rdw_h5getres/saveReadRecored.ctl", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                mvpView.loadDataDone();
                mvpView.doResult(setResult,s);
            }

            // Both onFailure overloads do the same thing: hide loading and show a service error.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                mvpView.loadDataDone();
                Toast.makeText(exciseActivity, R.string.service_error,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                mvpView.loadDataDone();
                Toast.makeText(exciseActivity, R.string.service_error,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
