/*
 * Serializable holder whose only state is one public string, set by the constructor.
 */
package com.obdetia.americanread.event;

import java.io.Serializable;

public class PostPlayVideo implements Serializable {
    public String vidoe_id;

    public PostPlayVideo(String vid) {
        vidoe_id = vid;
    }
}
