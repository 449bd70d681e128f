/*
 * Holds the same counts, score, result code and level strings as CpResult, each with a getter and
 * setter, plus book fields: an id as a long, level, logo, name, type, pdf file and mp4 strings,
 * and an int logo flag. It is a separate class rather than a subclass, so code typed to CpResult
 * cannot take this one. All ints read 0 and all strings null until set.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class CpSjResult implements Serializable {

   private int audionum;
   /**
    * Primitive long, so it cannot be null and an unset id reads 0; BookJsonData holds its book_id
    * as a String, so moving an id between the two needs conversion.
    */
   private long book_id;
   private String book_level;
   private String book_logo;
   /**
    * The setter stores any int; nothing restricts it to 0 or 1.
    */
   private int book_logovtclflg;
   private String book_mp4_1;
   private String book_name;
   private String book_pdffile;
   private String book_type;
   private int readnum;
   /**
    * Primitive int like CpResult's, so unlike BaseResponse's Integer an absent code reads as 0.
    */
   private int resultCode;
   private int up_type;
   private int score;
   private String usr_level;
   private String next_level;


   public String getNext_level() {
      return next_level;
   }

   public void setNext_level(String next_level) {
      this.next_level = next_level;
   }

   public int getAudionum() {
      return audionum;
   }

   public void setAudionum(int audionum) {
      this.audionum = audionum;
   }

   public long getBook_id() {
      return book_id;
   }

   public void setBook_id(long book_id) {
      this.book_id = book_id;
   }

   public String getBook_level() {
      return book_level;
   }

   public void setBook_level(String book_level) {
      this.book_level = book_level;
   }

   public String getBook_logo() {
      return book_logo;
   }

   public void setBook_logo(String book_logo) {
      this.book_logo = book_logo;
   }

   public int getBook_logovtclflg() {
      return book_logovtclflg;
   }

   public void setBook_logovtclflg(int book_logovtclflg) {
      this.book_logovtclflg = book_logovtclflg;
   }

   public String getBook_mp4_1() {
      return book_mp4_1;
   }

   public void setBook_mp4_1(String book_mp4_1) {
      this.book_mp4_1 = book_mp4_1;
   }

   public String getBook_name() {
      return book_name;
   }

   public void setBook_name(String book_name) {
      this.book_name = book_name;
   }

   public String getBook_pdffile() {
      return book_pdffile;
   }

   public void setBook_pdffile(String book_pdffile) {
      this.book_pdffile = book_pdffile;
   }

   public String getBook_type() {
      return book_type;
   }

   public void setBook_type(String book_type) {
      this.book_type = book_type;
   }

   public int getReadnum() {
      return readnum;
   }

   public void setReadnum(int readnum) {
      this.readnum = readnum;
   }

   public int getResultCode() {
      return resultCode;
   }

   public void setResultCode(int resultCode) {
      this.resultCode = resultCode;
   }

   public int getScore() {
      return score;
   }

   public void setScore(int score) {
      this.score = score;
   }

   public int getUp_type() {
      return up_type;
   }

   public void setUp_type(int up_type) {
      this.up_type = up_type;
   }

   public String getUsr_level() {
      return usr_level;
   }

   public void setUsr_level(String usr_level) {
      this.usr_level = usr_level;
   }
}
