// Stand-in type for the Baidu speech-synthesis SDK's error, written from the app's caller
// (UiMessageListener.onError), which only hands it on.
package com.baidu.tts.client;

public class SpeechError {
}
