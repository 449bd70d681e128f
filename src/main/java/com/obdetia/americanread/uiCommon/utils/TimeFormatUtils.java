/*
 * Turns a count of seconds into a Chinese year, month, day, hour, minute and second string,
 * treating a month as 30 days and a year as 12 such months, or 360 days. formatSeconds divides
 * down unit by unit. formatSeconds2 takes each unit from the remaining seconds through the small
 * helpers and subtracts it before computing the next one.
 */
package com.obdetia.americanread.uiCommon.utils;

public class TimeFormatUtils
{
    /**
     * Each step keeps the remainder and carries the quotient upward. For example, 90061 gives 1501
     * minutes and 1 second, then 25 hours and 1 minute, then 1 day and 1 hour, so the result is
     * 0年0月1天1小时1分1秒.
     */
    public static String formatSeconds(long seconds) {
        long second =  seconds;
        long min = second / 60;
        second = second % 60;
        long hour = min / 60;
        min = min % 60;
        long day = hour / 24;
        hour = hour % 24;
        long month = day / 30;
        day = day % 30;
        long year = month >= 12 ? month / 12:0;
        month = month % 12;
        return new StringBuffer().append(year).append("年")
                .append(month).append("月")
                .append(day).append("天")
                .append(hour).append("小时")
                .append(min).append("分")
                .append(second).append("秒")
                .toString();
    }


    /**
     * Splits time the same way as formatSeconds but uses the labels 日 and 时. Each larger unit is
     * subtracted first, so fewer than 30 days remain when getDay runs, even though getDay takes no
     * modulo.
     */
    public static String formatSeconds2(long seconds){
        long year = getYear(seconds);
        seconds = year>=1 ? seconds-year*12*30*24*60*60:seconds;
        long month = getMonth(seconds);
        seconds = month>=1 ? seconds-month*30*24*60*60:seconds;
        long day = getDay(seconds);
        seconds = day>=1 ? seconds-day*24*60*60:seconds;
        long hour = getHour(seconds);
        seconds = hour>=1 ? seconds-hour*60*60:seconds;
        long min= getMin(seconds);
        seconds = min>=1 ? seconds-min*60:seconds;
        return new StringBuffer().append(year).append("年")
                .append(month).append("月")
                .append(day).append("日")
                .append(hour).append("时")
                .append(min).append("分")
                .append(getSec(seconds)).append("秒")
                .toString();
    }

    private static long getSec(long seconds){
         return seconds%60;
    }
    private static long getMin(long seconds){
        return seconds/60 % 60;
    }
    private static long getHour(long seconds){
        return seconds/60/60 % 24;
    }
    private static long getDay(long seconds){
        return seconds/60/60/24 ;
    }
    private static long getMonth(long seconds){
        return seconds/60/60/24/30;
    }
    /**
     * Returns 0 below 12 whole 30-day months; for example, 400 days is 13 months, which gives 1
     * year.
     */
    public static long getYear(long seconds){
        long temp =  seconds/60/60/24/30;
        return temp >=12 ? temp / 12 : 0 ;
    }



}
