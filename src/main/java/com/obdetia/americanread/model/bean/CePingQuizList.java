package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Reply of rdw_h5getres/getExamination.ctl (Base64 of JSON): a placement or level-up test, with
 * its time limit in minutes, its title and its quiz groups.
 */
public class CePingQuizList extends BaseResponse {

    private int time;
    private QuizTitleBean title;
    private List<QuizListBean> quizList;

    public int getTime() {
        return time;
    }

    public QuizTitleBean getTitle() {
        return title;
    }

    public List<QuizListBean> getQuizList() {
        return quizList;
    }
}
