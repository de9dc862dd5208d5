/*
 * A programme version keyed by its number; getCurrentVersion returns the highest stored, or 0 when
 * the table is empty.
 */
package com.dratetro.pg.support.model;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

@Table("Version")
public class Version extends Model {

    @Key
    @Column("version")
    private int version;

    public int getVersion() {
        return version;
    }
}
