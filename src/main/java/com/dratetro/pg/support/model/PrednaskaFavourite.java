/*
 * Marks a lecture as favourite by storing its id in table PrednaskaFavourite. deleteAllData keeps
 * these rows, so after a reload that lecture's favourite column reads TRUE.
 */
package com.dratetro.pg.support.model;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

@Table("PrednaskaFavourite")
public class PrednaskaFavourite extends Model {

    @Key
    @Column("idprednaska")
    private Long idprednaska;

    public PrednaskaFavourite() {
    }

    public PrednaskaFavourite(Long idprednaska) {
        this.idprednaska = idprednaska;
    }

    public Long getIdprednaska() {
        return idprednaska;
    }
}
