/*
 * A row of table PrednaskaToOsoba linking a lecture to a person, keyed on the pair. In the tests
 * savePrednasky stores each lecture's presenter here: lecture 1 with person 12, lecture 2 with 13.
 */
package com.dratetro.pg.support.model;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

@Table("PrednaskaToOsoba")
public class PrednaskaToOsoba extends Model {

    @Key
    @Column("idprednaska")
    private Long idprednaska;

    @Key
    @Column("idosoba")
    private long idosoba;

    public PrednaskaToOsoba() {
    }

    public PrednaskaToOsoba(Long idprednaska, long idosoba) {
        this.idprednaska = idprednaska;
        this.idosoba = idosoba;
    }

    public Long getIdprednaska() {
        return idprednaska;
    }

    public long getIdosoba() {
        return idosoba;
    }
}
