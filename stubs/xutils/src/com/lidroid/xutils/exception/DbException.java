// Replacement for xUtils 2's DbException, written from the app's callers (LoginPresenter,
// MedPresent, MusicPresenter): thrown by DbUtils when a database call fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
