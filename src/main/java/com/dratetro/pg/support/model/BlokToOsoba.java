/*
 * A row of table BlokToOsoba linking block idblok to person idosoba; both fields carry @Key, so a
 * row is identified by the pair.
 */
package com.dratetro.pg.support.model;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

@Table("BlokToOsoba")
public class BlokToOsoba extends Model {

    @Key
    @Column("idblok")
    private Long idblok;

    @Key
    @Column("idosoba")
    private long idosoba;

    /**
     * Declared explicitly because the two-argument constructor removes the implicit empty one.
     */
    public BlokToOsoba() {
    }

    public BlokToOsoba(Long idblok, long idosoba) {
        this.idblok = idblok;
        this.idosoba = idosoba;
    }

    public Long getIdblok() {
        return idblok;
    }

    public long getIdosoba() {
        return idosoba;
    }
}
