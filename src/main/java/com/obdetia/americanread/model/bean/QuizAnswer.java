package com.obdetia.americanread.model.bean;

/**
 * The chosen answer to one question of a test (data_id is the question's exs_org_id).
 */
public class QuizAnswer {

    private String choose_answer;
    private int data_id;

    public void setChoose_answer(String choose_answer) {
        this.choose_answer = choose_answer;
    }

    public void setData_id(int data_id) {
        this.data_id = data_id;
    }
}
