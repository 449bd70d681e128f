/*
 * Declares an empty public class with no fields or methods.
 */
package com.obdetia.americanread.uiCommon.adapter;

public class ExciseViewPagerAdapter {
}
