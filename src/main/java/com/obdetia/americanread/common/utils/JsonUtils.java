/*
 * Converts objects to and from JSON with one shared default Gson and never throws. Failures are
 * logged and come back as "" or null. Its encode and decode helpers swap characters, either by a
 * fixed set or by code pairs read from shared preferences, and each decoder applies its encoder's
 * replacements in reverse.
 */
package com.obdetia.americanread.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.StringWriter;
import java.util.ArrayList;

public class JsonUtils {

    public static Gson gson = new Gson();

    /**
     * Any serialisation error gives "" rather than an exception.
     */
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

    /**
     * Returns null for null or empty input and for JSON that cannot be parsed.
     */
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
     * Returns null only for empty input. On a parse error, the elements converted before the
     * failure stay in the returned list, so the list can be partial or empty.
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

    /**
     * Digits 1, 2 and 3 become @, $ and -, so "123" gives "@$-".
     */
    public static String encryptStr1(String str) {
        str = str.replace("1", "@");
        str = str.replace("2", "$");
        str = str.replace("3", "-");
        return str;
    }

    public static String encryptStr2(String str) {

        // The stored codes look like "a:b,c:d". With no codes stored, the method returns null
        // instead of the input.
        String encodeCodes = sharedPref.getPrefInstance().getDataCvtCode();
        if(commonUtils.isEmpty(encodeCodes))return null;
        String[] codes = encodeCodes.split(",");
        for (int i = 0; i < codes.length; i++) {
            String[] codeDetails = codes[i].split(":");
            // Entries without exactly one colon are skipped. With "x:y", "x1x" becomes "y1y".
            // Pairs are applied in stored order, so a later pair can rewrite an earlier result.
            if (codeDetails.length == 2)//key value对应
                str = str.replace(codeDetails[0], codeDetails[1]);
        }
        return str;
    }

    /**
     * Reverses encryptStr1, so "@$-" gives "123".
     */
    public static String decodeStr1(String str) {
        str = str.replace("@", "1");
        str = str.replace("$", "2");
        str = str.replace("-", "3");
        return str;
    }

    /**
     * Uses the same stored pairs but replaces each right side with its left side, so "y1y" goes
     * back to "x1x" for "x:y".
     */
    public static String decodeStr2(String str) {
        String decodeCodes = sharedPref.getPrefInstance().getDataCvtCode();

        if(commonUtils.isEmpty(decodeCodes))return null;
        String[] codes = decodeCodes.split(",");
        for (int i = 0; i < codes.length; i++) {
            String[] codeDetails = codes[i].split(":");
            if (codeDetails.length == 2)//key value对应 要反向转换
                str = str.replace(codeDetails[1], codeDetails[0]);
        }
        return str;
    }


}
