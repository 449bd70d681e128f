// Replacement for Mob's Hashon (map to JSON text), written from the app's callers
// (StartActivity, StartPresenter).
package com.mob.tools.utils;

import org.json.JSONObject;

import java.util.HashMap;

public class Hashon {

    public String fromHashMap(HashMap<String, Object> map) {
        return map == null ? null : new JSONObject(map).toString();
    }
}
