/*
 * Public-field holder that pairs a selected position with two item types, either of which may be
 * null.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class SelectDown implements Serializable {
    public GetMusicList_item item;
    public int selePosition;
    public GetMoerduoList_item medItem;
}
