package com.obdetia.americanread.common.utils;

/**
 * Receives a command's output one line at a time, plus error messages and a finish notice.
 */
public interface CommandCallback {
    /**
     * A callback method to be invoked when the command result has been read.
     *
     * @param line The line read.
     */
    void onReadLine(String line);

    /**
     * A callback method to be invoked when some error happen.
     *
     * @param errMsg The error msg.
     */
    void onReadError(String errMsg);

    /**
     * A callback method to be invoked when command finished.
     */
    void onCommandFinish();
}
