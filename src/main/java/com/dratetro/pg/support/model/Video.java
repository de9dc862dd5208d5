/*
 * A video of an akce as the API lists it; only url is read.
 */
package com.dratetro.pg.support.model;

public class Video {

    private String url;

    public String getUrl() {
        return url;
    }
}
