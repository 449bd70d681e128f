/*
 * Pairs a word string with a list of ErrorWordItemCardBean entries, in public fields.
 */
package com.obdetia.americanread.model.bean;

import java.util.List;

public class ErrorWordCardBean extends BaseResponse {
    public String word;
    public List<ErrorWordItemCardBean> list;
}
