/*
 * The request body that sendQuestion sends; both fields are set only by the constructor.
 */
package com.dratetro.pg.support.model;

/**
 * A question sent to the akce with the id idAkce.
 */
public class OtazkaPost {

    private String text;

    private Long idAkce;

    public OtazkaPost(String text, Long idAkce) {
        this.text = text;
        this.idAkce = idAkce;
    }
}
