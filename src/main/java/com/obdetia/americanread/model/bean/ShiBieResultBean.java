package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Final result of the speech recognizer: best_result, or else the first of results_recognition.
 */
public class ShiBieResultBean {

    private String best_result;
    private List<String> results_recognition;

    public String getBest_result() {
        return best_result;
    }

    public List<String> getResults_recognition() {
        return results_recognition;
    }
}
