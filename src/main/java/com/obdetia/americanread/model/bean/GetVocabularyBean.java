/*
 * Holds a vocabulary list's id, name and word items on top of what BaseResponse supplies, with
 * pass-through accessors only.
 */
package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * @discription：单词
 */
public class GetVocabularyBean extends BaseResponse {
    public String getVocabulary_id() {
        return vocabulary_id;
    }

    public void setVocabulary_id(String vocabulary_id) {
        this.vocabulary_id = vocabulary_id;
    }

    public String getVocabulary_name() {
        return vocabulary_name;
    }

    public void setVocabulary_name(String vocabulary_name) {
        this.vocabulary_name = vocabulary_name;
    }

    /**
     * Returns the stored list itself, not a copy; null until setWordlist is called.
     */
    public List<GetVocabularyBean_WordItem> getWordlist() {
        return wordlist;
    }

    public void setWordlist(List<GetVocabularyBean_WordItem> wordlist) {
        this.wordlist = wordlist;
    }

    //获取到的词汇列表总的ID
    private String vocabulary_id;
    //获取到的词汇列表的名字
    private String vocabulary_name;
    private List<GetVocabularyBean_WordItem> wordlist;

}
