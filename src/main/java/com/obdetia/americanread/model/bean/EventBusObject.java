/*
 * Carries an integer code plus count and img strings in public fields.
 */
package com.obdetia.americanread.model.bean;

public class EventBusObject extends BaseResponse {
    public int code;
    public String count;
    public String img;
}
