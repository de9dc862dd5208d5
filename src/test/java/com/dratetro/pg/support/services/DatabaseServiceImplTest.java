/*
 * Checks the database service on a Robolectric application, with setUp running initDB before each
 * test. It covers table creation, replacement by key, how savePrednasky spreads lectures over
 * tables and links, its all-or-nothing failure, what deleteAllData clears, and the reads. Lists
 * come from Gson, and rows are counted with raw selects.
 */
package com.dratetro.pg.support.services;

import com.dratetro.pg.support.model.Akce;
import com.dratetro.pg.support.model.Blok;
import com.dratetro.pg.support.model.JednaciSal;
import com.dratetro.pg.support.model.People;
import com.dratetro.pg.support.model.Poznamka;
import com.dratetro.pg.support.model.Prednaska;
import com.dratetro.pg.support.model.PrednaskaFavourite;
import com.dratetro.pg.support.model.TypAkce;
import com.dratetro.pg.support.model.Version;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import se.emilsjolander.sprinkles.Column;
import se.emilsjolander.sprinkles.Key;
import se.emilsjolander.sprinkles.Migration;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Query;
import se.emilsjolander.sprinkles.Sprinkles;
import se.emilsjolander.sprinkles.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DatabaseServiceImplTest {

    /**
     * Tables of the downloaded programme: deleteAllData and a failed savePrednasky must leave each
     * of them empty.
     */
    private static final String PROGRAMME = "TypAkce Akce Bloky JednaciSaly PopisyPrednasek Prednasky Osoba"
            + " PrednaskaToOsoba PrednaskaToOsobaCreator BlokToOsoba";
    /**
     * Tables outside the programme; initDB creates them as well, and notes and favourites must
     * outlive deleteAllData.
     */
    private static final String KEPT = "People Version Image Aktualita Poznamka PrednaskaFavourite";
    /**
     * Akce 154 of type 1 is shared by both lectures, so it must be stored once.
     */
    private static final String AKCE = "{idakce: 154, typAkceIdtypAkce: {idtypAkce: 1}}";
    private static final String SAL = "{idjednaciSal: 5, nazev: 'Sál', adresa: 'patro'}";
    // Lecture 1 names its presenter 12; lecture 2 names none, so its first person 13 presents.
    private static final String LECTURES = "[{idprednaska: 1, nazev: 'A', idprednasejici: 12, poster: true,"
            + " akceIdakce: " + AKCE + ", jednaciSalIdjednaciSal: " + SAL + ","
            + " blokidBlok: {idBlok: 7, osobaList: [{idosoba: 11, jmeno: 'Jan', prijmeni: 'Novák'}]},"
            + " osobaList: [{idosoba: 11, jmeno: 'Jan', prijmeni: 'Novák'}, {idosoba: 12, jmeno: ' Eva ', prijmeni: 'Svobodová '}]},"
            + " {idprednaska: 2, nazev: 'B', abstract_link: 'b.pdf', akceIdakce: " + AKCE + ","
            + " jednaciSalIdjednaciSal: " + SAL + ", blokidBlok: {idBlok: 7, osobaList: []},"
            + " osobaList: [{idosoba: 13, jmeno: 'Petr', prijmeni: 'Dvořák'}, {idosoba: 11, jmeno: 'Jan', prijmeni: 'Novák'}]}]";

    private final DatabaseServiceImpl db = new DatabaseServiceImpl();
    private final Gson gson = new Gson();

    @Table("Later")
    public static class Later extends Model {
        @Key
        @Column("id")
        private long id;
    }

    @Before
    public void setUp() {
        db.initDB(RuntimeEnvironment.getApplication());
    }

    /**
     * TypeToken.getParameterized builds List<clazz> at run time, so one helper parses any model
     * list.
     */
    private <T> List<T> fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    private int rows(String table) {
        // People only serves as the row type: select * returns one object per row, so the list
        // size is the row count whatever the table's columns.
        return Query.many(People.class, "select * from " + table).get().asList().size();
    }

    /**
     * Tables are separated by single spaces, and the table name is the assertion message.
     */
    private void assertRows(int expected, String tables) {
        for (String table : tables.split(" ")) {
            assertEquals(table, expected, rows(table));
        }
    }

    @Test
    public void initDBCreatesAllTablesAndLaterMigrationsRunOnIt() {
        assertRows(0, PROGRAMME + " " + KEPT);
        new People().save();

        Migration later = new Migration();
        later.createTable(Later.class);
        // The migration is added to the database already in use; the test expects the new table
        // present and the earlier People row kept.
        Sprinkles.init(RuntimeEnvironment.getApplication()).addMigration(later);

        assertRows(0, "Later");
        assertRows(1, "People");
    }

    @Test
    public void savedListsReadBackAndSameKeyReplaces() {
        db.saveTypAkce(fromJson("[{idtypAkce: 1}, {idtypAkce: 2}]", TypAkce.class));
        // Two copies of akce 154 leave one row, as saving an existing key replaces it.
        db.saveAkce(fromJson("[" + AKCE + ", " + AKCE + "]", Akce.class));
        db.saveBlok(fromJson("[{idBlok: 7}]", Blok.class));
        db.saveJednaciSaly(fromJson("[" + SAL + "]", JednaciSal.class));
        // Hall 5 is saved again under a new name; getAllPlaces must show one hall with the later
        // name.
        db.saveJednaciSaly(fromJson("[{idjednaciSal: 5, nazev: 'Aula', adresa: 'dvůr'}]", JednaciSal.class));
        db.savePrednaska(gson.fromJson("{idprednaska: 3, nazev: 'C', idBlok: 7}", Prednaska.class));
        db.savePrednaska(gson.fromJson("{idprednaska: 3, nazev: 'D', idBlok: 7}", Prednaska.class));

        assertRows(2, "TypAkce");
        assertRows(1, "Akce");
        assertEquals(7L, (long) db.getBlocks().get(0).getIdBlok());
        List<JednaciSal> places = db.getAllPlaces(null);
        assertEquals(1, places.size());
        assertEquals("Aula", places.get(0).getNazev());
        List<Prednaska> events = db.getBlockEvents(7);
        assertEquals(1, events.size());
        assertEquals("D", events.get(0).getNazev());
        // A block with no lectures gives an empty list.
        assertEquals(0, db.getBlockEvents(8).size());
    }

    @Test
    public void savePrednaskyStoresLecturesWithTheirLinks() {
        // With a null targetApi the nested objects alone fill every table checked below.
        db.savePrednasky(fromJson(LECTURES, Prednaska.class), null);

        // Akce, block and hall repeat in both lectures but are stored once; person 11 appears
        // three times, so persons 11, 12 and 13 make three rows.
        assertRows(1, "Akce Bloky JednaciSaly");
        assertRows(3, "Osoba");
        assertEquals("Sál ( patro )", db.getBlocks().get(0).getJednaciSal());
        assertEquals(1, Query.many(People.class, "select * from BlokToOsoba where idblok = 7 and idosoba = 11").get().asList().size());
        assertEquals(1, Query.many(People.class, "select * from Akce where idakce = 154 and typAkceId = 1").get().asList().size());
        // idprednaska * 100 + idosoba packs each pair into one number: 112 is lecture 1 with
        // person 12, and 213 is lecture 2 with person 13, the presenters.
        assertEquals(2, Query.many(People.class, "select * from PrednaskaToOsoba where idprednaska * 100 + idosoba in (112, 213)").get().asList().size());
        // 111 and 211 pair both lectures with person 11, who presents neither.
        assertEquals(2, Query.many(People.class, "select * from PrednaskaToOsobaCreator where idprednaska * 100 + idosoba in (111, 211)").get().asList().size());

        List<Prednaska> events = db.getBlockEvents(7);
        assertEquals(2, events.size());
        // The asserts below rely on lecture 1 coming back before lecture 2.
        Prednaska first = events.get(0);
        Prednaska second = events.get(1);
        assertEquals("Sál ( patro )", first.getJednaciSal());
        // poster true is stored as 1; lecture 2 has no poster key and gets 0.
        assertEquals(1, first.getPoster());
        assertEquals(0, second.getPoster());
        assertEquals("", first.getAbstract_link());
        assertEquals("b.pdf", second.getAbstract_link());
        // Person 12's padded names come back trimmed.
        assertEquals("Eva Svobodová", first.getPrednasejiciJmeno() + " " + first.getPrednasejiciPrijmeni());
        assertEquals("Petr Dvořák", second.getPrednasejiciJmeno() + " " + second.getPrednasejiciPrijmeni());
        assertEquals("FALSE", first.getFavourite());
    }

    @Test
    public void savePrednaskyRollsBackWholeOnALectureWithoutHall() {
        List<Prednaska> lectures = fromJson(LECTURES, Prednaska.class);
        lectures.add(gson.fromJson("{idprednaska: 4, akceIdakce: " + AKCE + ", osobaList: []}", Prednaska.class));
        try {
            db.savePrednasky(lectures, null);
            fail();
        } catch (NullPointerException expected) {
        }
        // Lectures 1 and 2 came before lecture 4, yet every programme table is empty, so the
        // failure undid the whole call.
        assertRows(0, PROGRAMME);
    }

    @Test
    public void favouriteSurvivesReload() {
        // The favourite is saved before any lecture exists; it needs no matching lecture row.
        new PrednaskaFavourite(2L).save();
        db.savePrednasky(fromJson(LECTURES, Prednaska.class), null);
        db.deleteAllData();
        db.savePrednasky(fromJson(LECTURES, Prednaska.class), null);

        List<Prednaska> events = db.getBlockEvents(7);
        assertEquals("FALSE", events.get(0).getFavourite());
        // Only lecture 2 has a favourite row, so only it reads TRUE.
        assertEquals("TRUE", events.get(1).getFavourite());
    }

    @Test
    public void deleteAllDataEmptiesOnlyTheProgramme() {
        db.savePrednasky(fromJson(LECTURES, Prednaska.class), null);
        db.saveTypAkce(fromJson("[{idtypAkce: 1}]", TypAkce.class));
        db.savePoznamka(new Poznamka(1L, "poznámka"));
        new PrednaskaFavourite(1L).save();
        db.deleteAllData();

        assertRows(0, PROGRAMME);
        // Only the programme is emptied; the note and the favourite stay one row each.
        assertRows(1, "Poznamka PrednaskaFavourite");
    }

    @Test
    public void readsReturnWhatIsStored() {
        assertEquals(0, db.getCurrentVersion());
        // Saved in the order 2, 5, 3: the current version is the largest, 5, not the last one
        // saved.
        for (Version version : fromJson("[{version: 2}, {version: 5}, {version: 3}]", Version.class)) {
            version.save();
        }
        new People().save();

        assertEquals(5, db.getCurrentVersion());
        assertEquals(1, db.getAllPeople().asList().size());
    }

    @Test
    public void noteIsStoredAndRemoved() {
        Poznamka poznamka = new Poznamka(1L, "poznámka");
        db.savePoznamka(poznamka);
        assertRows(1, "Poznamka");
        // Removing the same object deletes its row, keyed by lecture 1.
        db.removePoznamka(poznamka);
        assertRows(0, "Poznamka");
    }
}
