/*
 * Maps one row of table Akce keyed by idakce. typAkceIdtypAkce has no column: it holds the type
 * object nested in the API's JSON, and savePrednasky copies that object's id into the typAkceId
 * column.
 */
package com.dratetro.pg.support.model;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

@Table("Akce")
public class Akce extends Model {

    @Key
    @Column("idakce")
    private Long idakce;

    @Column("typAkceId")
    private Long typAkceId;

    private TypAkce typAkceIdtypAkce;

    public Long getIdakce() {
        return idakce;
    }

    public void setTypAkceId(Long typAkceId) {
        this.typAkceId = typAkceId;
    }

    public TypAkce getTypAkceIdtypAkce() {
        return typAkceIdtypAkce;
    }
}
