/*
 * Holds a command's output text and error text, and both start as empty strings rather than null.
 */
package com.obdetia.americanread.common.utils;

public class CommandResult {

    public String result = "";
    public String error = "";
}
