/*
 * Does the same JSON conversion and character swapping as JsonUtils, but its shared Gson writes
 * HTML characters as they are. It adds date-aware parsing and a decoder that turns Base64 text
 * into a JSONObject. Errors are logged and never thrown.
 */
package com.obdetia.americanread.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Gson 不编码 HTML
 */
public class JsonUtils2 {

    public static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static String jsonFromObject(Object obj) {

        StringWriter strWriter = new StringWriter();
        String jsonStr = "";

        try {
            jsonStr = gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
            jsonStr = "";
        }
        return jsonStr;
    }

    public static <T> T objectFromJson(String jsonStr, Class<T> classOfT) {

        if (TextUtils.isEmpty(jsonStr)) {

            return null;
        }

        T objRet = null;

        try {
            objRet = gson.fromJson(jsonStr, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return objRet;
    }

    /**
     * As in objectFromJson, empty input gives null, but a parse error returns the list built so
     * far.
     */
    public static <T> ArrayList<T> objectFromJsonArray(String jsonStr, Class<T> classOfT) {

        if (TextUtils.isEmpty(jsonStr)) {

            return null;
        }
        ArrayList<T> objectList = new ArrayList<T>();

        try {

            JsonParser parser = new JsonParser();
            JsonArray elements = parser.parse(jsonStr).getAsJsonArray();
            for (JsonElement jsonElement : elements) {
                T tempObj = gson.fromJson(jsonElement, classOfT);
                objectList.add(tempObj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return objectList;
    }

    public static <T> T objectFromJsonWithDate(String jsonStr, Class<T> classOfT) {

        // A fresh Gson is built on each call so that date fields in the pattern year-month-day
        // hour:minute can be read, and it leaves the shared instance untouched.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();

        if (TextUtils.isEmpty(jsonStr)) {

            return null;
        }

        T objRet = null;

        try {

            objRet = gson.fromJson(jsonStr, classOfT);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return objRet;
    }

    /**
     * Turns 1, 2 and 3 into @, $ and -, so "123" gives "@$-".
     */
    public static String encryptStr1(String str) {
        str = str.replace("1", "@");
        str = str.replace("2", "$");
        str = str.replace("3", "-");
        return str;
    }

    /**
     * Pairs come from stored codes such as "a:b,c:d", are applied left to right, and null is
     * returned when none are stored.
     */
    public static String encryptStr2(String str) {

        String encodeCodes = sharedPref.getPrefInstance().getDataCvtCode();
        if (commonUtils.isEmpty(encodeCodes)) return null;
        String[] codes = encodeCodes.split(",");
        for (int i = 0; i < codes.length; i++) {
            String[] codeDetails = codes[i].split(":");
            if (codeDetails.length == 2)//key value对应
                str = str.replace(codeDetails[0], codeDetails[1]);
        }
        return str;
    }

    /**
     * Undoes encryptStr1 by mapping @, $ and - back to 1, 2 and 3.
     */
    public static String decodeStr1(String str) {
        str = str.replace("@", "1");
        str = str.replace("$", "2");
        str = str.replace("-", "3");
        return str;
    }

    /**
     * Applies each stored pair in reverse, replacing the right side with the left.
     */
    public static String decodeStr2(String str) {
        String decodeCodes = sharedPref.getPrefInstance().getDataCvtCode();

        if (commonUtils.isEmpty(decodeCodes)) return null;
        String[] codes = decodeCodes.split(",");
        for (int i = 0; i < codes.length; i++) {
            String[] codeDetails = codes[i].split(":");
            if (codeDetails.length == 2)//key value对应 要反向转换
                str = str.replace(codeDetails[1], codeDetails[0]);
        }
        return str;
    }

    /**
     * Decodes Base64, reads the bytes as UTF-8 and parses a JSON object. Bad Base64, bad encoding
     * or bad JSON all give an empty JSONObject instead of null, so callers can read fields without
     * a null check.
     */
    public static JSONObject decodeStr2Jsonobj(String data) {
        JSONObject object;
        try {
            String content = new String(Base64.decode(data, Base64.NO_CLOSE), "utf-8");
            object = new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
            object = new JSONObject();

        }
        return object;
    }
}
