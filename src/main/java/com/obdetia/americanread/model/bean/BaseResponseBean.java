/*
 * An empty Serializable type with no fields or methods of its own.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class BaseResponseBean implements Serializable {
}
