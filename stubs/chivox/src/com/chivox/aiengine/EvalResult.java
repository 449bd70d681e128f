// Part of the stand-in for the Chivox speech-evaluation SDK (see Engine): one message of an
// evaluation, its JSON text and the path of the recording it belongs to.
package com.chivox.aiengine;

public class EvalResult {

    private final String text;
    private final String recFilePath;

    EvalResult(String text, String recFilePath) {
        this.text = text;
        this.recFilePath = recFilePath;
    }

    public String text() {
        return text;
    }

    public String recFilePath() {
        return recFilePath;
    }

    @Override
    public String toString() {
        return text;
    }
}
