/*
 * Empty serializable class with no fields or methods; other classes can extend it.
 */
package com.obdetia.americanread.event;

import java.io.Serializable;

public class BaseEnent implements Serializable {
}
