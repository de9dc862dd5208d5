/*
 * A lecture both as parsed from the API and as a row of table Prednasky. Fields without @Column
 * hold parsed data only, and savePrednasky derives columns from them: poster becomes 0 or 1, the
 * presenter names come from the person with id idprednasejici or else the first listed person, and
 * favourite comes from PrednaskaFavourite.
 */
package com.dratetro.pg.support.model;

import java.util.List;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Table;

/**
 * A lecture. The API's JSON brings the nested akce, block, hall and persons; savePrednasky copies
 * their ids and the hall text into the columns.
 */
@Table("Prednasky")
public class Prednaska extends Model {

    /**
     * The JSON field is idprednaska, stored in column id; it is the row's key, so saving the same
     * id again replaces the row.
     */
    @Key
    @Column("id")
    private Long idprednaska;

    @Column("nazev")
    private String nazev;

    /**
     * savePrednasky copies the nested akce's id into this column.
     */
    @Column("idAkce")
    private Long idAkce;

    @Column("idBlok")
    private Long idBlok;

    @Column("idJednaciSal")
    private Long idJednaciSal;

    @Column("jednaciSal")
    private String jednaciSal;

    /**
     * A lecture whose JSON has no link is stored with an empty string, not null.
     */
    @Column("abstract_link")
    private String abstract_link;

    /**
     * "TRUE" or "FALSE".
     */
    @Column("favourite")
    private String favourite;

    /**
     * The poster flag as stored: 1 or 0.
     */
    @Column("poster")
    private int posterValue;

    /**
     * Presenter names are stored without surrounding spaces; a padded name in the JSON reads back
     * trimmed.
     */
    @Column("prednasejiciJmeno")
    private String prednasejiciJmeno;

    @Column("prednasejiciPrijmeni")
    private String prednasejiciPrijmeni;

    /**
     * Parsed from JSON only; savePrednasky stores true as posterValue 1 and a missing value as 0.
     */
    private boolean poster;
    private Long idprednasejici;
    private Akce akceIdakce;
    private Blok blokidBlok;
    private JednaciSal jednaciSalIdjednaciSal;
    /**
     * In the tests the presenter is linked in PrednaskaToOsoba and the other listed person in
     * PrednaskaToOsobaCreator.
     */
    private List<Osoba> osobaList;

    public Long getIdprednaska() {
        return idprednaska;
    }

    public String getNazev() {
        return nazev;
    }

    public void setIdAkce(Long idAkce) {
        this.idAkce = idAkce;
    }

    public void setIdBlok(Long idBlok) {
        this.idBlok = idBlok;
    }

    public void setIdJednaciSal(Long idJednaciSal) {
        this.idJednaciSal = idJednaciSal;
    }

    public String getJednaciSal() {
        return jednaciSal;
    }

    public void setJednaciSal(String jednaciSal) {
        this.jednaciSal = jednaciSal;
    }

    public String getAbstract_link() {
        return abstract_link;
    }

    public void setAbstract_link(String abstract_link) {
        this.abstract_link = abstract_link;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    /**
     * Reads the parsed boolean, while getPoster reads the stored 0/1 value; the two are separate
     * fields.
     */
    public boolean isPoster() {
        return poster;
    }

    public int getPoster() {
        return posterValue;
    }

    public void setPoster(int poster) {
        this.posterValue = poster;
    }

    public String getPrednasejiciJmeno() {
        return prednasejiciJmeno;
    }

    public void setPrednasejiciJmeno(String prednasejiciJmeno) {
        this.prednasejiciJmeno = prednasejiciJmeno;
    }

    public String getPrednasejiciPrijmeni() {
        return prednasejiciPrijmeni;
    }

    public void setPrednasejiciPrijmeni(String prednasejiciPrijmeni) {
        this.prednasejiciPrijmeni = prednasejiciPrijmeni;
    }

    public Long getIdprednasejici() {
        return idprednasejici;
    }

    public Akce getAkceIdakce() {
        return akceIdakce;
    }

    public Blok getBlokidBlok() {
        return blokidBlok;
    }

    public JednaciSal getJednaciSalIdjednaciSal() {
        return jednaciSalIdjednaciSal;
    }

    public List<Osoba> getOsobaList() {
        return osobaList;
    }
}
