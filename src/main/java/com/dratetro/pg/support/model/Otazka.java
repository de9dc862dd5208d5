/*
 * A question as the API lists it; only its text is read.
 */
package com.dratetro.pg.support.model;

public class Otazka {

    private String text;

    public String getText() {
        return text;
    }
}
