/*
 * Groups the result values of a finished reading step into one bean on top of BaseResponse, whose
 * inherited members come with it. Most members are primitive ints, so any value absent from the
 * source reads as 0, not null. The four String members (course_uplevel, reading_time, vocabulary,
 * uplevel) and the collect card are null when absent. Each field is private and is reached through
 * a paired getter and setter with no other logic, so the bean enforces no rules of its own.
 */
package com.obdetia.americanread.model.bean;

/**
 * 说明:点击quite 后返回的信息
 */
public class ReadBookResult extends BaseResponse {
	/**
	 * iscollect and collect are set separately and nothing here ties them, so collect can be null
	 * whatever iscollect holds.
	 */
	private int iscollect;
	private WordCardBean collect;
	/**
	 * done_size and can_done_size are independent ints. Nothing keeps done_size within
	 * can_done_size, so a ratio built from them must guard against can_done_size being 0.
	 */
	private int done_size;
	private int can_done_size;
	private int quiz_score;
	private String course_uplevel;//阅读升级信息
	private int course_over_gold;
	/**
	 * Each course count is set on its own and none is derived from the per-type totals below.
	 */
	private int course_book_num;
	private int course_audio_num;//听课程总数
	private int course_phonic_num;//拼读总数
	private int course_cnv_num;//对话总数
	private int course_word_num;//单词总数
	private int course_quiz_num;//quiz总数
	private int course_cust_num;//定制练习总数
	private int course_music_num;//歌谣总数
	private int course_finished;
	/**
	 * reading_time and vocabulary are kept as Strings, so any numeric use needs parsing by the
	 * caller, and parsing fails on null or non-numeric text.
	 */
	private String reading_time;
	private String vocabulary;
	private int day_finished;//当天任务是否完成
	private int day_show_survey;//是否为满10天、20天、30天的调查提示
	private int isPrize;
	private int usr_gold;
	/**
	 * audio, quiz, quiz_rate and read each have their own _count field. The bean never computes
	 * one from the other, so both values of a pair must be set.
	 */
	private int audio;
	private int audio_count;
	private int quiz;
	private int quiz_count;
	private int quiz_rate;
	private int quiz_rate_count;
	private int read;
	private int read_count;
	/**
	 * score is a separate field from quiz_score, and setting one leaves the other unchanged.
	 */
	private int score;
	/**
	 * Primitive int, so an id that was never set reads as 0.
	 */
	private int sessemnt_id;


	public int getIscollect() {
		return iscollect;
	}

	public void setIscollect(int iscollect) {
		this.iscollect = iscollect;
	}

	public WordCardBean getCollect() {
		return collect;
	}

	public void setCollect(WordCardBean collect) {
		this.collect = collect;
	}

	public int getDone_size() {
		return done_size;
	}

	public void setDone_size(int done_size) {
		this.done_size = done_size;
	}

	public int getCan_done_size() {
		return can_done_size;
	}

	public void setCan_done_size(int can_done_size) {
		this.can_done_size = can_done_size;
	}

	public int getQuiz_score() {
		return quiz_score;
	}

	public void setQuiz_score(int quiz_score) {
		this.quiz_score = quiz_score;
	}

	public String getCourse_uplevel() {
		return course_uplevel;
	}

	public void setCourse_uplevel(String course_uplevel) {
		this.course_uplevel = course_uplevel;
	}

	public int getCourse_over_gold() {
		return course_over_gold;
	}

	public void setCourse_over_gold(int course_over_gold) {
		this.course_over_gold = course_over_gold;
	}

	public int getCourse_book_num() {
		return course_book_num;
	}

	public void setCourse_book_num(int course_book_num) {
		this.course_book_num = course_book_num;
	}

	public int getCourse_audio_num() {
		return course_audio_num;
	}

	public void setCourse_audio_num(int course_audio_num) {
		this.course_audio_num = course_audio_num;
	}

	public int getCourse_phonic_num() {
		return course_phonic_num;
	}

	public void setCourse_phonic_num(int course_phonic_num) {
		this.course_phonic_num = course_phonic_num;
	}

	public int getCourse_cnv_num() {
		return course_cnv_num;
	}

	public void setCourse_cnv_num(int course_cnv_num) {
		this.course_cnv_num = course_cnv_num;
	}

	public int getCourse_word_num() {
		return course_word_num;
	}

	public void setCourse_word_num(int course_word_num) {
		this.course_word_num = course_word_num;
	}

	public int getCourse_quiz_num() {
		return course_quiz_num;
	}

	public void setCourse_quiz_num(int course_quiz_num) {
		this.course_quiz_num = course_quiz_num;
	}

	public int getCourse_cust_num() {
		return course_cust_num;
	}

	public void setCourse_cust_num(int course_cust_num) {
		this.course_cust_num = course_cust_num;
	}

	public int getCourse_music_num() {
		return course_music_num;
	}

	public void setCourse_music_num(int course_music_num) {
		this.course_music_num = course_music_num;
	}

	public int getCourse_finished() {
		return course_finished;
	}

	public void setCourse_finished(int course_finished) {
		this.course_finished = course_finished;
	}

	public String getReading_time() {
		return reading_time;
	}

	public void setReading_time(String reading_time) {
		this.reading_time = reading_time;
	}

	public String getVocabulary() {
		return vocabulary;
	}

	public void setVocabulary(String vocabulary) {
		this.vocabulary = vocabulary;
	}

	public int getDay_finished() {
		return day_finished;
	}

	public void setDay_finished(int day_finished) {
		this.day_finished = day_finished;
	}

	public int getDay_show_survey() {
		return day_show_survey;
	}

	public void setDay_show_survey(int day_show_survey) {
		this.day_show_survey = day_show_survey;
	}

	public int getIsPrize() {
		return isPrize;
	}

	public void setIsPrize(int isPrize) {
		this.isPrize = isPrize;
	}

	public int getUsr_gold() {
		return usr_gold;
	}

	public void setUsr_gold(int usr_gold) {
		this.usr_gold = usr_gold;
	}

	public int getAudio() {
		return audio;
	}

	public void setAudio(int audio) {
		this.audio = audio;
	}

	public int getAudio_count() {
		return audio_count;
	}

	public void setAudio_count(int audio_count) {
		this.audio_count = audio_count;
	}

	public int getQuiz() {
		return quiz;
	}

	public void setQuiz(int quiz) {
		this.quiz = quiz;
	}

	public int getQuiz_count() {
		return quiz_count;
	}

	public void setQuiz_count(int quiz_count) {
		this.quiz_count = quiz_count;
	}

	public int getQuiz_rate() {
		return quiz_rate;
	}

	public void setQuiz_rate(int quiz_rate) {
		this.quiz_rate = quiz_rate;
	}

	public int getQuiz_rate_count() {
		return quiz_rate_count;
	}

	public void setQuiz_rate_count(int quiz_rate_count) {
		this.quiz_rate_count = quiz_rate_count;
	}

	public int getRead() {
		return read;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public int getRead_count() {
		return read_count;
	}

	public void setRead_count(int read_count) {
		this.read_count = read_count;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getSessemnt_id() {
		return sessemnt_id;
	}

	public void setSessemnt_id(int sessemnt_id) {
		this.sessemnt_id = sessemnt_id;
	}

	/**
	 * Reads the uplevel field declared at the end of the class, not course_uplevel; the two
	 * strings are independent.
	 */
	public String getUplevel() {
		return uplevel;
	}

	public void setUplevel(String uplevel) {
		this.uplevel = uplevel;
	}

	private String uplevel;//用户等级是否升级

}
