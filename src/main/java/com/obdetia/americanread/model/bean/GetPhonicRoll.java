/*
 * Holds one pron string, a capital string and a list of SentenceBean entries behind plain
 * accessors, extending BaseResponse.
 */
package com.obdetia.americanread.model.bean;

import java.util.List;

public class GetPhonicRoll extends BaseResponse {

    private String phonics_pron1;
    private String phonics_capital;
    /**
     * The element type is SentenceBean, not the PhonicSentenceBean that GetPhonic uses, so the two
     * lists cannot be swapped without a conversion.
     */
    private List<SentenceBean> sentence;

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



    public List<SentenceBean> getSentence() {
        return sentence;
    }

    public void setSentence(List<SentenceBean> sentence) {
        this.sentence = sentence;
    }

   
}
