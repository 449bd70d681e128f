/*
 * Holds one entry of a book list as a plain mutable bean. It has text fields for level, name, type
 * and media file references, a nested list of page beans, and int or boxed flags that the field
 * comments describe as display and progress switches. Every private field is read and written only
 * through its matching getter and setter. The exception is day_id, which is public and also has
 * accessors. The class implements Serializable, so Java serialization can carry the whole entry,
 * including the page list, provided the list instance and its page elements serialize too.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class RazBookList_bookItem implements Serializable {

  private String book_level;//阅读书籍的等级，常用
  private String book_logo;
  private String book_type;//绘本、瓶中书、不限制
  private String book_name;//书名--常用！！
  private String book_mp4_1;
  private String book_pdffile;

  /**
   * Each element is one page bean. The list is null until set, so code that iterates it must check
   * for null first.
   */
  private List<RazBookList_bookpage> book_pages;
  private int audiobtn_flg;//0:表示不显示录音按钮，1表示显示录音按钮
  private String do_type;//section/bottle/book
  /**
   * Boxed Long, so it is null when never set, and unboxing it into a long throws
   * NullPointerException.
   */
  private Long book_id;
  /**
   * Public, so it can be written directly as well as through setDay_id; both paths change the same
   * field.
   */
  public int day_id;
  private Integer book_logovtclflg;//瓶子是否为竖形，1,竖形0或空为横形
  private Integer book_quiz;//是否有quiz，1表示有，0没有，null表示都没有
  /**
   * loop, quiz and audio are primitive ints, so an unset value reads as 0 rather than null, unlike
   * the boxed book_quiz above.
   */
  private int loop; //是否需要复读显示
  private int quiz; //是否需要测试
  private int audio; //是否需要录音
  private Long book_page_cot;//阅读页数的总页数，与阅读进度一起判断是否需要继续阅读！！！！
  /**
   * downloaded, readed and isRecord default to 0 when never set, which by their comments reads as
   * not downloaded, not read and recording not successful.
   */
  private int downloaded;//0表示没有下载，1表示下载了
  private int readed;//0表示没有阅读，1表示阅读了
  private int isRecord;//0表示录音没有成功，1表示录音成功
  private int version_id;
  private String book_plg_sentences;//三篇文章翻译，无变化
  private String book_plg_words;//单词划线
  private int new_flg;//表示这是新添加的绘本
  private int book_rptste;
  private int repeat;
  private int exp_daycot;//新书、新课用于前6天的每天提示信息
  private int ifreadreco;


  public int getIfreadreco() {
    return ifreadreco;
  }

  public void setIfreadreco(int ifreadreco) {
    this.ifreadreco = ifreadreco;
  }

  public int getExp_daycot() {
    return exp_daycot;
  }

  public void setExp_daycot(int exp_daycot) {
    this.exp_daycot = exp_daycot;
  }

  public int getRepeat() {
    return repeat;
  }

  public void setRepeat(int repeat) {
    this.repeat = repeat;
  }

  public int getBook_rptste() {
    return book_rptste;
  }

  public void setBook_rptste(int book_rptste) {
    this.book_rptste = book_rptste;
  }

  public int getNew_flg() {
    return new_flg;
  }

  public void setNew_flg(int new_flg) {
    this.new_flg = new_flg;
  }

  public String getBook_plg_words() {
    return book_plg_words;
  }

  public void setBook_plg_words(String book_plg_words) {
    this.book_plg_words = book_plg_words;
  }

  public String getBook_plg_sentences() {
    return book_plg_sentences;
  }

  public void setBook_plg_sentences(String book_plg_sentences) {
    this.book_plg_sentences = book_plg_sentences;
  }

  public int getVersion_id() {
    return version_id;
  }

  public void setVersion_id(int version_id) {
    this.version_id = version_id;
  }

  public int getIsRecord() {
    return isRecord;
  }

  public void setIsRecord(int isRecord) {
    this.isRecord = isRecord;
  }

  /**
   * Returns the boxed count as stored. Using it in arithmetic or a comparison unboxes it, which
   * throws NullPointerException when the source never supplied a value.
   */
  public Long getBook_page_cot() {
    return book_page_cot;
  }

  public void setBook_page_cot(Long book_page_cot) {
    this.book_page_cot = book_page_cot;
  }

  public int getDownloaded() {
    return downloaded;
  }

  public void setDownloaded(int downloaded) {
    this.downloaded = downloaded;
  }

  public int getReaded() {
    return readed;
  }

  public void setReaded(int readed) {
    this.readed = readed;
  }

  public int getAudio() {
    return audio;
  }

  public void setAudio(int audio) {
    this.audio = audio;
  }

  public int getQuiz() {
    return quiz;
  }

  public void setQuiz(int quiz) {
    this.quiz = quiz;
  }

  public int getLoop() {
    return loop;
  }

  public void setLoop(int loop) {
    this.loop = loop;
  }

  /**
   * Returns the Integer as stored. Test it with equals, or check for null before unboxing, since a
   * comparison such as == 1 on a null value throws.
   */
  public Integer getBook_quiz() {
    return book_quiz;
  }

  public void setBook_quiz(Integer book_quiz) {
    this.book_quiz = book_quiz;
  }

  public Long getBook_id() {
    return book_id;
  }

  public void setBook_id(Long book_id) {
    this.book_id = book_id;
  }

  public String getBook_type() {
    return book_type;
  }

  public void setBook_type(String book_type) {
    this.book_type = book_type;
  }

  public String getBook_name() {
    return book_name;
  }

  public void setBook_name(String book_name) {
    this.book_name = book_name;
  }

  public String getBook_logo() {
    return book_logo;
  }

  public void setBook_logo(String book_logo) {
    this.book_logo = book_logo;
  }

  public Integer getBook_logovtclflg() {
    return book_logovtclflg;
  }

  public void setBook_logovtclflg(Integer book_logovtclflg) {
    this.book_logovtclflg = book_logovtclflg;
  }

  public String getBook_level() {
    return book_level;
  }

  public void setBook_level(String book_level) {
    this.book_level = book_level;
  }

  public String getBook_mp4_1() {
    return book_mp4_1;
  }

  public void setBook_mp4_1(String book_mp4_1) {
    this.book_mp4_1 = book_mp4_1;
  }

  public String getBook_pdffile() {
    return book_pdffile;
  }

  public void setBook_pdffile(String book_pdffile) {
    this.book_pdffile = book_pdffile;
  }

  /**
   * Returns the same list instance the field holds, not a copy, so changes made through it change
   * this bean's pages too.
   */
  public List<RazBookList_bookpage> getBook_pages() {
    return book_pages;
  }

  public void setBook_pages(List<RazBookList_bookpage> book_pages) {
    this.book_pages = book_pages;
  }

  public int getAudiobtn_flg() {
    return audiobtn_flg;
  }

  public void setAudiobtn_flg(int audiobtn_flg) {
    this.audiobtn_flg = audiobtn_flg;
  }

  public String getDo_type() {
    return do_type;
  }

  public void setDo_type(String do_type) {
    this.do_type = do_type;
  }

  public int getDay_id() {
    return day_id;
  }

  public void setDay_id(int day_id) {
    this.day_id = day_id;
  }
}
