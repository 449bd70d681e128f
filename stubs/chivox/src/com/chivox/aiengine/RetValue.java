// Part of the stand-in for the Chivox speech-evaluation SDK (see Engine): a call's outcome,
// errId 0 for success, else the error's number and text.
package com.chivox.aiengine;

public class RetValue {

    public int errId;
    public String error;

    RetValue(int errId, String error) {
        this.errId = errId;
        this.error = error;
    }
}
