/*
 * Serializable message carrying a logout flag as a string, set at construction.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class MainLoutPost implements Serializable {
    public MainLoutPost(String logout) {
        isLogout = logout;
    }
    public String isLogout;
}
