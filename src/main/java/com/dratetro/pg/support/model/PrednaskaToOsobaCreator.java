/*
 * A row of table PrednaskaToOsobaCreator linking a lecture to a person, keyed on the pair like
 * PrednaskaToOsoba. In the tests savePrednasky stores here the listed person who does not present:
 * person 11 for lectures 1 and 2.
 */
package com.dratetro.pg.support.model;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

@Table("PrednaskaToOsobaCreator")
public class PrednaskaToOsobaCreator extends Model {

    @Key
    @Column("idprednaska")
    private Long idprednaska;

    @Key
    @Column("idosoba")
    private long idosoba;

    public PrednaskaToOsobaCreator() {
    }

    public PrednaskaToOsobaCreator(Long idprednaska, long idosoba) {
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
