/*
 * Maps table Image, which holds only its key column id; initDB creates it empty.
 */
package com.dratetro.pg.support.model;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

@Table("Image")
public class Image extends Model {

    @Key
    @Column("id")
    private long id;
}
