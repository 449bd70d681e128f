/*
 * Audio constants shared by recording and upload code; the recognition request sends the sampling
 * rate.
 */
package com.obdetia.americanread.common.record;

public class CommonRrecordParms {

    public  static  final  int Common_BIT_RATE = 64;
    public  static  final  int Common_SAMPLING_RATE = 16000;

}
