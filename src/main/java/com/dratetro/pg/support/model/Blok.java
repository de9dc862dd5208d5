/*
 * A programme block stored in table Bloky under idBlok, with its hall kept as one text column;
 * getBlocks reads these rows back.
 */
package com.dratetro.pg.support.model;

import java.util.List;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

@Table("Bloky")
public class Blok extends Model {

    @Key
    @Column("idBlok")
    private Long idBlok;

    /**
     * The hall as "<nazev> ( <adresa> )".
     */
    @Column("jednaciSal")
    private String jednaciSal;

    /**
     * Not a column: it only carries the persons nested in the JSON, which savePrednasky links to
     * the block in BlokToOsoba.
     */
    private List<Osoba> osobaList;

    public Long getIdBlok() {
        return idBlok;
    }

    public String getJednaciSal() {
        return jednaciSal;
    }

    public void setJednaciSal(String jednaciSal) {
        this.jednaciSal = jednaciSal;
    }

    public List<Osoba> getOsobaList() {
        return osobaList;
    }
}
