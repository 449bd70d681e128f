package com.obdetia.americanread.model.bean;

/**
 * Reply of mob/saveRepeatAudioRecored.ctl (Base64 of JSON). It is the same saved-record reply as
 * ReadBookResult (resultCode, score), under the name the follow-read screens use.
 */
public class RecordBookResult extends ReadBookResult {
}
