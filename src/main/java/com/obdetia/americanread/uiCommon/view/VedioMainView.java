/*
 * Interface that declares no methods, so any class can implement it without adding code.
 */
package com.obdetia.americanread.uiCommon.view;

public interface VedioMainView {
}
