// Part of the stand-in for the Baidu speech-recognition sample code (see MyRecognizer), written
// from the app's callers (ToDoCardActivity, ToDoCardActivity2 implement it and switch on these
// numbers in their handlers): the recognizer's states, which MessageStatusRecogListener sends
// as the message's what.
package com.baiduyuyin.recog;

public interface IStatus {

    int STATUS_NONE = 2;
    int STATUS_READY = 3;
    int STATUS_SPEAKING = 4;
    int STATUS_RECOGNITION = 5;
    /** The recognition is over: arg2 1 with the recognised text in obj, else 0. */
    int STATUS_FINISHED = 6;
}
