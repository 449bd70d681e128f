/*
 * Generic two-way callback: a typed result on success, a message on failure.
 */
package com.obdetia.americanread.uiCommon.Game;

public interface RequestCallback<T> {
    void onSuccess(T object);

    void onFailure(String msg);
}
