/*
 * Holds a name and an integer count in public fields; num defaults to 0.
 */
package com.obdetia.americanread.model.bean;

public class ErrorWordItemCardBean extends BaseResponse {
    public String name;
    public int num;
}
