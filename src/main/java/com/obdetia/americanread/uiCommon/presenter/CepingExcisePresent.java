/*
 * Fetches a quiz from the server as a Base64 body, then scores the user's answers and saves the
 * result. getData builds the query with getParams, shows loading and hands the decoded quiz list
 * to the view. commitResult copies the chosen answers into the question list, groups questions
 * into answer slots by their index, totals the scores and posts the slots as JSON; the saved
 * result goes back to the calling activity, which then finishes. Both requests store their handle
 * in one field that onDestore cancels.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.model.bean.CePingExciseAnswer;
import com.obdetia.americanread.model.bean.CePingQuizList;
import com.obdetia.americanread.model.bean.CpResult;
import com.obdetia.americanread.model.bean.QuizAnswer;
import com.obdetia.americanread.model.bean.QuizChildList;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.view.CepingExciseMvpView;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CepingExcisePresent {
    Context context;
    CepingExciseMvpView mvpView;
    private RequestHandle repuestList;
    /**
     * When 1, saving sends type 2; any other value sends type 1.
     */
    private int cpSjState;

    public CepingExcisePresent(Context context, CepingExciseMvpView mvpView, int cpSjState) {
        this.mvpView = mvpView;
        this.context = context;
        this.cpSjState = cpSjState;
    }

    //从服务器获取试题
    public void getData(String assess_id, String usr_id, String h5urlkey) {
        String parms = getParams(assess_id, usr_id, h5urlkey);
        String url=httpUrlsParms.examinationModel +parms;
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Loading is shown only after the network check passes, and each callback below ends it.
        mvpView.loadding();
        repuestList = httpConnectUtils.requestH5Data(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                mvpView.loaddingDone();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                mvpView.loaddingDone();
                try {
                    // The body is Base64 text; it is decoded before JSON parsing, and the quiz
                    // reaches the view only with resultCode 0.
                    String srcS = new String(Base64.decode(responseString.getBytes(), Base64.DEFAULT));
                    CePingQuizList ePingQuizList = JsonUtils.objectFromJson(srcS, CePingQuizList.class);
                    if (ePingQuizList != null && ePingQuizList.getResultCode() == 0) {
                        if (ePingQuizList != null) {
                            mvpView.onResponseList(ePingQuizList);
                        }
                    } else {
                        // A decode error goes to the catch below and is only logged,
                        // and loading has already been ended above.
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds the query for fetching a quiz, always with type=1, appending values without encoding.
     * Example: usr_id 7, h5urlkey k and assess_id 3 give
     * ?usr_id=7&h5urlkey=k&assess_id=3&appVersion=RAZCN_ANDROID_ followed by the app version and
     * &type=1.
     */
    public String getParams(String assess_id, String usr_id, String h5urlkey) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("?")
                .append("usr_id=").append(usr_id)
                .append("&").append("h5urlkey=").append(h5urlkey)
                .append("&").append("assess_id=").append(assess_id)
                .append("&").append("appVersion=RAZCN_ANDROID_").append(staticParms.appVersion)
                .append("&").append("type=1");
        return stringBuilder.toString();
    }

    //提交结果到服务器
    public void commitResult(HashMap<Integer, String> ebookAnswers, List<QuizChildList> quizArr, CePingExciseAnswer[] quizUserAnswer, String assess_id, String usr_id, String h5urlkey) {
        // Each key in ebookAnswers is a position in quizArr and its value is the chosen answer; a
        // key outside the list throws IndexOutOfBoundsException.
        Iterator iterator = ebookAnswers.entrySet().iterator();
        //取出自己的答案
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Integer key = (Integer) entry.getKey();
            String val = (String) entry.getValue();
            quizArr.get(key).setAnswer(val);
        }
        //保存每个宫格的答案
        int totalScore = 0;
        // Slot i collects every question whose getIndex is i, with its chosen answer, its
        // exs_org_id and its score when correct. Example: questions with indexes 0, 0 and 1, each
        // worth 2, with the first and third answered correctly, give slot 0 a score of 2, slot 1 a
        // score of 2 and a total of 4.
        for (int i = 0; i < quizUserAnswer.length; i++) {
            CePingExciseAnswer cePingExciseAnswer = quizUserAnswer[i];
            List<QuizAnswer> cpAnswers=new ArrayList<>();
            int cspait=0;
            for (int j = 0; j < quizArr.size(); j++) {
                if (quizArr.get(j).getIndex() == i) {
                    QuizAnswer quizAnswer=new QuizAnswer();
                    quizAnswer.setChoose_answer(quizArr.get(j).getAnswer());
                    quizAnswer.setData_id(quizArr.get(j).getExs_org_id());
                    //单个得分 (a question left unanswered when the time runs out scores nothing)
                    if(quizArr.get(j).getAnswer() != null && quizArr.get(j).getAnswer().equals(quizArr.get(j).getQuizchoose_answer())){
                        cspait+=quizArr.get(j).getExs_single_score();
                    }
                    cpAnswers.add(quizAnswer);
                }
                // Set on every pass of the inner loop, so the slot ends with its full score and
                // list; if quizArr is empty these are never set and the slot keeps its earlier
                // values.
                cePingExciseAnswer.setScore(cspait);
                cePingExciseAnswer.setQuiz_list(cpAnswers);
            }
            totalScore =totalScore+cspait;
        }

        Gson gson=new Gson();
        // The whole slot array, with scores and answer lists filled in, becomes the answer JSON
        // sent to the server.
        String answer=JsonUtils.jsonFromObject(quizUserAnswer);
        String parms = getParams2(assess_id, usr_id, h5urlkey,answer,totalScore);
        try {
            URLEncoder.encode(parms,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mvpView.loadding();
        // type is 2 when cpSjState is 1 and 1 otherwise, matching getParams2.
        int type=1;
        if (cpSjState==1){
            type=2;
        }
        repuestList = httpConnectUtils.saveExamination(context, usr_id, assess_id, answer, totalScore,type, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                mvpView.loaddingDone();
                LogUtils.e("requestSaveExamination: " + result);
                try {
                    // The reply is Base64 text decoded as UTF-8; it is logged before and after
                    // decoding.
                    String srcS = new String(Base64.decode(result, Base64.NO_CLOSE),"utf-8");
                    LogUtils.e("requestSaveExamination: base64   " +srcS);
                    CpResult cpResult = JsonUtils.objectFromJson(srcS, CpResult.class);
                    // With resultCode 0 the decoded JSON goes back to the caller under result with
                    // result code 120 and the activity closes; the casts need context to be an
                    // Activity, and any failure here, a cast or parse error included, ends in the
                    // toast in the catch.
                    if (cpResult.getResultCode() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("result", srcS);
                        ((Activity) context).setResult(120, intent);
                        ((Activity) context).finish();
                    } else {
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String result, Throwable throwable) {
                mvpView.loaddingDone();
                Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the same query as getParams plus answer and score, with type 2 when cpSjState is 1
     * and type 1 otherwise; the answer JSON is appended without encoding.
     */
    private String getParams2(String assess_id, String usr_id, String h5urlkey,String answer,int score) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("?")
                .append("usr_id=").append(usr_id)
                .append("&").append("h5urlkey=").append(h5urlkey)
                .append("&").append("assess_id=").append(assess_id)
                .append("&").append("appVersion=RAZCN_ANDROID_").append(staticParms.appVersion)
                .append("&").append("answer=").append(answer)
                .append("&").append("score=").append(score);
                if (cpSjState==1){
                    stringBuilder.append("&").append("type=2");
                } else {
                    stringBuilder.append("&").append("type=1");
                }
        return stringBuilder.toString();
    }

    /**
     * Cancels whichever request, quiz load or save, was started last.
     */
    public void onDestore() {
        if (repuestList != null) {
            repuestList.cancel(true);
        }
    }
}
