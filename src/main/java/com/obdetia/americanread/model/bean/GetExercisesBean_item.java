/*
 * Holds one exercise question as received, with its id, description, choice type, exercise type,
 * image, audio, answer and content, plus the A to D fields and their _AUDIO counterparts. On top
 * of that it keeps per-question answering state: the student answer, an item type and id, an
 * insertion-ordered Integer-to-String map, the right and selected answers, two boolean flags and
 * an int ifRight. Every field is reached only through its getter and setter, none of which checks
 * or transforms the value.
 */
package com.obdetia.americanread.model.bean;

import java.util.LinkedHashMap;

public class GetExercisesBean_item extends BaseResponse {

    private String quizid;
    private String exs_desc;
    private int choose_type;
    private String exs_type;
    private String image;
    private String audio;
    private String answer;
    private String A;
    private String A_AUDIO;
    private String B;
    private String B_AUDIO;
    private String C;
    private String C_AUDIO;
    private String D;
    private String D_AUDIO;
    private String content;

    /**
     * Reads selectAnswer, which is declared further down; Java lets methods use fields declared
     * anywhere in the class.
     */
    public String getSelectAnswer() {
        return selectAnswer;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    /**
     * stuanswer is separate from answer and from selectAnswer; nothing in this class copies one
     * into another.
     */
    private String stuanswer;

    private String itemType;
    private String itemId;
    /**
     * LinkedHashMap keeps keys in insertion order; the field stays null until setAnsMap runs.
     */
    private LinkedHashMap<Integer,String> ansMap;

    private String rightAnswer;
    private String selectAnswer;

    /**
     * Both flags start false and ifRight starts at 0 until their setters run, so a fresh item
     * reports false, false and 0.
     */
    private boolean selectStatus;
    private boolean answerStatus;


    public int getIfRight() {
        return ifRight;
    }

    public void setIfRight(int ifRight) {
        this.ifRight = ifRight;
    }

    private int ifRight;

    /**
     * Both overrides only call the BaseResponse versions, so reading or writing the result code
     * behaves exactly as in the superclass.
     */
    @Override
    public Integer getResultCode() {
        return super.getResultCode();
    }

    @Override
    public void setResultCode(Integer resultCode) {
        super.setResultCode(resultCode);
    }

    public boolean isSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

    public boolean isAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(boolean answerStatus) {
        this.answerStatus = answerStatus;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns the map itself, so entries a caller adds or removes change this item.
     */
    public LinkedHashMap<Integer, String> getAnsMap() {
        return ansMap;
    }

    public void setAnsMap(LinkedHashMap<Integer, String> ansMap) {
        this.ansMap = ansMap;
    }

    public String getQuizid() {
        return quizid;
    }

    public void setQuizid(String quiz_id) {
        this.quizid = quiz_id;
    }

    public String getExs_desc() {
        return exs_desc;
    }

    public void setExs_desc(String exs_desc) {
        this.exs_desc = exs_desc;
    }

    public String getExs_type() {
        return exs_type;
    }

    public void setExs_type(String exs_type) {
        this.exs_type = exs_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getChoose_type() {
        return choose_type;
    }

    public void setChoose_type(int choose_type) {
        this.choose_type = choose_type;
    }

    public String getA() {
        return A;
    }

    /**
     * If the parameter were renamed to A, the assignment would only reassign the parameter and
     * leave the field unchanged; the same holds for the other letter and _AUDIO setters.
     */
    public void setA(String a) {
        A = a;
    }

    public String getB() {
        return B;
    }

    public void setB(String b) {
        B = b;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }

    public String getD() {
        return D;
    }

    public void setD(String d) {
        D = d;
    }

    public String getA_AUDIO() {
        return A_AUDIO;
    }

    public void setA_AUDIO(String a_AUDIO) {
        A_AUDIO = a_AUDIO;
    }

    public String getB_AUDIO() {
        return B_AUDIO;
    }

    public void setB_AUDIO(String b_AUDIO) {
        B_AUDIO = b_AUDIO;
    }

    public String getC_AUDIO() {
        return C_AUDIO;
    }

    public void setC_AUDIO(String c_AUDIO) {
        C_AUDIO = c_AUDIO;
    }

    public String getD_AUDIO() {
        return D_AUDIO;
    }

    public void setD_AUDIO(String d_AUDIO) {
        D_AUDIO = d_AUDIO;
    }

    public String getStuanswer() {
        return stuanswer;
    }

    public void setStuanswer(String stuanswer) {
        this.stuanswer = stuanswer;
    }
}
