// Replacement for xUtils 2's HttpException, written from the app's caller (UTL_FileLoader):
// handed to RequestCallBack.onFailure when a download fails.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
