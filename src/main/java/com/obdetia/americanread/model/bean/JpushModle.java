/*
 * Serializable holder for a single public type string, with no behavior.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class JpushModle implements Serializable {
    public String type;
}
