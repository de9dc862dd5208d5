/*
 * A person in table Osoba keyed by idosoba, with first name and surname. Persons arrive nested in
 * lectures and blocks; since the id is the key, a person named in several places gives one row.
 */
package com.dratetro.pg.support.model;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

@Table("Osoba")
public class Osoba extends Model {

    @Key
    @Column("idosoba")
    private long idosoba;

    @Column("jmeno")
    private String jmeno;

    @Column("prijmeni")
    private String prijmeni;

    public long getIdosoba() {
        return idosoba;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }
}
