/*
 * A hall in table JednaciSaly keyed by idjednaciSal, with name and address; saving one with a
 * stored id replaces that row, and getAllPlaces reads them back.
 */
package com.dratetro.pg.support.model;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

@Table("JednaciSaly")
public class JednaciSal extends Model {

    @Key
    @Column("idjednaciSal")
    private Long idjednaciSal;

    @Column("nazev")
    private String nazev;

    @Column("adresa")
    private String adresa;

    public Long getIdjednaciSal() {
        return idjednaciSal;
    }

    public String getNazev() {
        return nazev;
    }

    public String getAdresa() {
        return adresa;
    }
}
