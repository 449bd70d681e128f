package com.obdetia.americanread.model.bean;

/**
 * One page of the bubble game: four texts, the right one as "A".."D", and the audio (an RSC
 * path).
 */
public class GetGamePuzzleBobbleBean_Item {

    private String itemA;
    private String itemB;
    private String itemC;
    private String itemD;
    private String answer;
    private String audio;

    public String getItemA() {
        return itemA;
    }

    public String getItemB() {
        return itemB;
    }

    public String getItemC() {
        return itemC;
    }

    public String getItemD() {
        return itemD;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAudio() {
        return audio;
    }
}
