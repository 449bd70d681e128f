// Part of the stand-in for the Chivox speech-evaluation SDK (see Engine): where an evaluation's
// audio comes from. InnerRecorder records from the microphone with recordParam's format, saves
// the recording as a WAV file in saveFile, and stops by itself after duration ms (0: no limit).
package com.chivox.aiengine;

import java.io.File;

public abstract class AudioSrc {

    public static class InnerRecorder extends AudioSrc {

        public final RecordParam recordParam = new RecordParam();

        public static class RecordParam {
            public int sampleBytes = 2;
            public int sampleRate = 16000;
            public int channel = 1;
            public File saveFile;
            public int duration;
        }
    }
}
