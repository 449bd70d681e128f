// Part of the stand-in for the Chivox speech-evaluation SDK (see Engine): the SDK's user and
// log-upload settings. The stand-in uploads nothing, so it only keeps them.
package com.chivox.aiengine;

public class GlobalCfg {

    private String userId;
    private boolean logUpEnable;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLogUpEnable(boolean logUpEnable) {
        this.logUpEnable = logUpEnable;
    }
}
