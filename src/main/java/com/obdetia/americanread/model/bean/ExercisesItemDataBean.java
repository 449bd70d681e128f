/*
 * Serializable record for one exercise question, held in public fields: id, description, type,
 * content, audio and image paths, the answer, and two integer flags that default to 0.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class ExercisesItemDataBean implements Serializable {
    public long quizid; //题目id
    public String exs_desc; //例题描述
    public String exs_type; //例题类型
    public String content; //例题内容
    public String A;
    public String B;
    public String C;
    public String D;
    public String audio; //例题音频文件
    public String image; //例题图片文件
    public String answer; //例题答案
    public int choose_type; //选择题的类型
    public int choose_flg; //正确/错误标志





}
