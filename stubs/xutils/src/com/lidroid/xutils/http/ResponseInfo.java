// Replacement for xUtils 2's ResponseInfo, written from the app's caller (UTL_FileLoader): the
// result of a finished request (for a download, the written file).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
