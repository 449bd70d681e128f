package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * The user's answer to one quiz group of a test, sent as an element of the answer array of
 * rdw_h5getres/saveExamination.ctl.
 */
public class CePingExciseAnswer {

    private String quiz_id;
    private String quiz_type;
    private String exs_type;
    private int quiz_score;
    private int score;
    private List<QuizAnswer> quiz_list;

    public void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public void setQuiz_type(String quiz_type) {
        this.quiz_type = quiz_type;
    }

    public void setExs_type(String exs_type) {
        this.exs_type = exs_type;
    }

    public void setQuiz_score(int quiz_score) {
        this.quiz_score = quiz_score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setQuiz_list(List<QuizAnswer> quiz_list) {
        this.quiz_list = quiz_list;
    }
}
