/*
 * A generic callback: onSuccess receives a typed result, and onFailure receives a message string.
 */
package com.obdetia.americanread.model.http;

public interface RequestCallBack<T> {
	void onSuccess(T result);
	void onFailure(String msg);
}
