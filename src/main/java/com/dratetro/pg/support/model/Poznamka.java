/*
 * A note stored in table Poznamka under a lecture's id, so each lecture holds at most one note;
 * deleteAllData leaves notes in place.
 */
package com.dratetro.pg.support.model;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

@Table("Poznamka")
public class Poznamka extends Model {

    @Key
    @Column("idprednaska")
    private Long idprednaska;

    @Column("text")
    private String text;

    public Poznamka() {
    }

    public Poznamka(Long idprednaska, String text) {
        this.idprednaska = idprednaska;
        this.text = text;
    }
}
