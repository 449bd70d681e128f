/*
 * Holds one word entry as six String fields and one int, each with a pass-through getter and
 * setter and no validation.
 */
package com.obdetia.americanread.model.bean;

/**
 * Extending BaseResponse means each word item also carries whatever fields that superclass
 * declares.
 */
public class GetVocabularyBean_WordItem extends BaseResponse {
    //单词
    private String item_word;
    //图片
    private String item_image;
    //单词音频地址
    private String item_wordaudio;
    //中文翻译
    private String item_cntranslate;
    //性别
    private int item_sex;
    //例句
    private String item_sen;
    //例句音频地址
    private String item_senaudio;

    public String getItem_word() {
        return item_word;
    }

    public void setItem_word(String item_word) {
        this.item_word = item_word;
    }

    public String getItem_image() {
        return item_image;
    }

    public void setItem_image(String item_image) {
        this.item_image = item_image;
    }

    /**
     * Audio locations are plain Strings; nothing here checks that they are well formed.
     */
    public String getItem_wordaudio() {
        return item_wordaudio;
    }

    public void setItem_wordaudio(String item_wordaudio) {
        this.item_wordaudio = item_wordaudio;
    }

    public String getItem_cntranslate() {
        return item_cntranslate;
    }

    public void setItem_cntranslate(String item_cntranslate) {
        this.item_cntranslate = item_cntranslate;
    }

    /**
     * Returns 0 when never set; the setter accepts any int, so the class does not limit which
     * codes appear.
     */
    public int getItem_sex() {
        return item_sex;
    }

    public void setItem_sex(int item_sex) {
        this.item_sex = item_sex;
    }

    public String getItem_sen() {
        return item_sen;
    }

    public void setItem_sen(String item_sen) {
        this.item_sen = item_sen;
    }

    public String getItem_senaudio() {
        return item_senaudio;
    }

    public void setItem_senaudio(String item_senaudio) {
        this.item_senaudio = item_senaudio;
    }
}
