/*
 * Holds two pron strings, capital and lowercase strings and a list of PhonicSentenceBean entries,
 * extending BaseResponse with plain getters and setters.
 */
package com.obdetia.americanread.model.bean;

import java.util.List;

public class GetPhonic extends BaseResponse {

    /**
     * Every string here starts as null, and the setters store whatever they receive without
     * checks.
     */
    private String phonics_pron1;
    private String phonics_pron2;
    private String phonics_capital;
    private String phonics_lowercase;
    /**
     * Null until setSentence runs; the getter returns the stored list, so a caller that changes it
     * changes this bean.
     */
    private List<PhonicSentenceBean> sentence;

    public String getPhonics_capital() {
        return phonics_capital;
    }

    public void setPhonics_capital(String phonics_capital) {
        this.phonics_capital = phonics_capital;
    }


    public String getPhonics_pron1() {
        return phonics_pron1;
    }

    public void setPhonics_pron1(String phonics_pron1) {
        this.phonics_pron1 = phonics_pron1;
    }

    public String getPhonics_pron2() {
        return phonics_pron2;
    }

    public void setPhonics_pron2(String phonics_pron2) {
        this.phonics_pron2 = phonics_pron2;
    }

    public String getPhonics_lowercase() {
        return phonics_lowercase;
    }

    public void setPhonics_lowercase(String phonics_lowercase) {
        this.phonics_lowercase = phonics_lowercase;
    }

    public List<PhonicSentenceBean> getSentence() {
        return sentence;
    }

    public void setSentence(List<PhonicSentenceBean> sentence) {
        this.sentence = sentence;
    }

}
