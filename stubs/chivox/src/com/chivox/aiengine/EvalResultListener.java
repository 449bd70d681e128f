// Part of the stand-in for the Chivox speech-evaluation SDK (see Engine): the messages of one
// evaluation, called on the engine's recording thread. This stand-in sends onError,
// onEvalResult, onVad and onSoundIntensity; it has no binary results or other messages.
package com.chivox.aiengine;

public interface EvalResultListener {

    void onError(String tokenId, EvalResult result);

    void onEvalResult(String tokenId, EvalResult result);

    void onBinResult(String tokenId, EvalResult result);

    void onVad(String tokenId, EvalResult result);

    void onSoundIntensity(String tokenId, EvalResult result);

    void onOther(String tokenId, EvalResult result);
}
