/*
 * Holds vad_status and sound_intensity as primitive ints; both read 0 until set, and no setter
 * restricts the range of values stored.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class CSVadResultStatusBean implements Serializable {
    private int vad_status;
    private int sound_intensity;

    public int getVad_status() {
        return vad_status;
    }

    public void setVad_status(int vad_status) {
        this.vad_status = vad_status;
    }

    public int getSound_intensity() {
        return sound_intensity;
    }

    public void setSound_intensity(int sound_intensity) {
        this.sound_intensity = sound_intensity;
    }
}
