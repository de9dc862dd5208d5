/*
 * An akce type in table TypAkce keyed by idtypAkce; an Akce row points at it through its typAkceId
 * column.
 */
package com.dratetro.pg.support.model;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

@Table("TypAkce")
public class TypAkce extends Model {

    @Key
    @Column("idtypAkce")
    private Long idtypAkce;

    public Long getIdtypAkce() {
        return idtypAkce;
    }
}
