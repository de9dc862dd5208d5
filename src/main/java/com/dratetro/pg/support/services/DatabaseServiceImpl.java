/*
 * Stores data fetched from the server in a local SQLite database through the Sprinkles ORM, and
 * reads it back. initDB must run first, because it registers the single migration that creates the
 * tables that every other method queries or saves. The list savers write each item on its own,
 * with no transaction. savePrednasky writes a whole batch of lectures in one transaction, together
 * with their event, block, hall and people and the link rows between them. deleteAllData empties
 * ten tables but keeps others, such as PrednaskaFavourite, whose rows savePrednasky later turns
 * back into favourite flags.
 */
package com.dratetro.pg.support.services;

import android.app.LoaderManager;
import android.content.Context;
import android.util.Log;

import com.dratetro.pg.support.model.Akce;
import com.dratetro.pg.support.model.Aktualita;
import com.dratetro.pg.support.model.Blok;
import com.dratetro.pg.support.model.BlokToOsoba;
import com.dratetro.pg.support.model.Image;
import com.dratetro.pg.support.model.JednaciSal;
import com.dratetro.pg.support.model.ObjectAll;
import com.dratetro.pg.support.model.Osoba;
import com.dratetro.pg.support.model.People;
import com.dratetro.pg.support.model.PopisPrednasky;
import com.dratetro.pg.support.model.Poznamka;
import com.dratetro.pg.support.model.Prednaska;
import com.dratetro.pg.support.model.PrednaskaFavourite;
import com.dratetro.pg.support.model.PrednaskaToOsoba;
import com.dratetro.pg.support.model.PrednaskaToOsobaCreator;
import com.dratetro.pg.support.model.TypAkce;
import com.dratetro.pg.support.model.Version;

import java.util.HashMap;
import java.util.List;

import se.emilsjolander.sprinkles.CursorList;
import se.emilsjolander.sprinkles.ManyQuery;
import se.emilsjolander.sprinkles.Migration;
import se.emilsjolander.sprinkles.ModelList;
import se.emilsjolander.sprinkles.OneQuery;
import se.emilsjolander.sprinkles.Query;
import se.emilsjolander.sprinkles.Sprinkles;
import se.emilsjolander.sprinkles.Transaction;

public class DatabaseServiceImpl extends DatabaseService {

    private static final String TAG = DatabaseServiceImpl.class.getSimpleName();
    /**
     * Held in memory only; set and read through setObjectAll and getObjectAll, and never written
     * to the database here.
     */
    private ObjectAll objectAll;

    private CursorList<JednaciSal> cursorPlaces;

    /**
     * Keeps the JednaciSal cursor handed to it in cursorPlaces.
     */
    private ManyQuery.ResultHandler<JednaciSal> onPlacesLoaded = new ManyQuery.ResultHandler<JednaciSal>() {
        @Override
        public boolean handleResult(CursorList<JednaciSal> result) {
            cursorPlaces = result;
            return true;
        }
    };

    @Override
    public CursorList<People> getAllPeople() {
        // Returns the cursor-backed result for every People row directly, whereas the other
        // getters convert theirs to a plain list with asList.
        return Query.many(People.class, "select * from People").get();
    }

    @Override
    public List<JednaciSal> getAllPlaces(LoaderManager loaderManager) {
        // Runs the query synchronously on the calling thread and copies every hall into a plain
        // list.
        return Query.many(JednaciSal.class, "select * from JednaciSaly").get().asList();
    }

    @Override
    public ObjectAll getObjectAll() {
        return objectAll;
    }

    @Override
    public void setObjectAll(ObjectAll objectAll) {
        this.objectAll = objectAll;
    }

    private Prednaska setFavourite(Prednaska prednaska) {
        // Looks up the stored row for the same lecture id. Only a stored "TRUE" is copied onto the
        // given object, so a missing row or any other value leaves its flag as it was.
        OneQuery<Prednaska> q = Query.one(Prednaska.class, "select * from Prednasky where id == ?", prednaska.getIdprednaska());
          Prednaska favoritPrednaska = q.get();
        if (favoritPrednaska!=null&&favoritPrednaska.getFavourite().equals("TRUE"))
            prednaska.setFavourite("TRUE");

        return prednaska;

    }
    @Override
    public boolean saveAkce(List<Akce> akceList) {
        // Each item is saved at once with no shared transaction, so a failure partway leaves the
        // earlier items saved.
        for (Akce akce : akceList) {
            // Copies the id of the nested TypAkce into the flat column before saving, so each item
            // needs a non-null nested type.
            akce.setTypAkceId(akce.getTypAkceIdtypAkce().getIdtypAkce());
            akce.save();

        }
        return false;
    }

    @Override
    public boolean saveJednaciSaly(List<JednaciSal> jednaciSalList) {
        for (JednaciSal jednaciSal : jednaciSalList) {

            Log.i(String.valueOf(Log.INFO), "------ " + jednaciSal.getIdjednaciSal() + " " + jednaciSal.getNazev());
            jednaciSal.save();
        }
        return false;
    }

    @Override
    public boolean saveTypAkce(List<TypAkce> typAkceList) {
        // Same pattern as saveAkce: each item is saved immediately and on its own.
        for (TypAkce akce : typAkceList) {

            akce.save();
        }
        return false;
    }

    @Override
    public boolean saveBlok(List<Blok> blokList) {
        for (Blok blok : blokList) {

            blok.save();
        }
        return false;
    }
    @Override
    public boolean savePrednasky(List<Prednaska> prednaskaList, TargetdbsApiInterface targetApi) {
        boolean ret = false;
        // Every save in the loop goes into this one transaction, so the batch is written as a
        // unit.
        Transaction transaction = new Transaction();
        // Favourite ids are read before any lecture is saved, so the incoming lectures, which
        // replace the stored rows, can keep their favourite flag.
        List<PrednaskaFavourite> favourites = Query.many(PrednaskaFavourite.class, "select * from PrednaskaFavourite").get().asList();

        // Keyed by lecture id. Only the presence of a key matters, so duplicate favourite rows for
        // one id change nothing.
        HashMap<Long, PrednaskaFavourite>favouritehm = new HashMap<>();
        for (PrednaskaFavourite pf:favourites) {
            favouritehm.put(pf.getIdprednaska(),pf);
        }
        try {
            for (Prednaska prednaska : prednaskaList) {

                Log.e(TAG, "________Start processing event...");

                // A null abstract link is stored as an empty string.
                if (prednaska.getAbstract_link() == null) {
                    prednaska.setAbstract_link("");

                }
                // The parent event is saved first, with its flat type id filled in, and then its
                // id is copied onto the lecture; the lecture therefore needs a non-null event with
                // a non-null type.
                Akce akce = prednaska.getAkceIdakce();
                akce.setTypAkceId(akce.getTypAkceIdtypAkce().getIdtypAkce());
                akce.save(transaction);
                prednaska.setIdAkce(prednaska.getAkceIdakce().getIdakce());

                // The block is optional. When present, its hall label is built from the lecture's
                // hall (nazev "A" and adresa "B" give "A ( B )") and its id becomes the lecture's
                // idBlok.
                if(prednaska.getBlokidBlok() != null){
                    Blok blok = prednaska.getBlokidBlok();
                    blok.setJednaciSal(prednaska.getJednaciSalIdjednaciSal().getNazev() + " ( " + prednaska.getJednaciSalIdjednaciSal().getAdresa()+" )");
                    blok.save(transaction);
                    prednaska.setIdBlok(prednaska.getBlokidBlok().getIdBlok());

                    // For each person in the block, the BlokToOsoba link and the person are saved
                    // only when no link for that person and block exists yet, so repeated syncs
                    // add no duplicate links.
                    for (Osoba osoba : prednaska.getBlokidBlok().getOsobaList()) {

                        List<BlokToOsoba> blokToOsobList = Query.many(BlokToOsoba.class, "select * from " +
                                "BlokToOsoba where idosoba== ? and idblok== ?", osoba.getIdosoba(), prednaska.getBlokidBlok().getIdBlok()).get().asList();
                        if (blokToOsobList.isEmpty()) { // jestli není v db tak uložit
                            BlokToOsoba blokToOsoba = new BlokToOsoba(prednaska.getBlokidBlok().getIdBlok(), osoba.getIdosoba());
                            blokToOsoba.save(transaction);
                            osoba.save(transaction);
                            Log.e(TAG, "BlokToOsoba saved: o|" + blokToOsoba.getIdosoba() + " " + "p|" + blokToOsoba.getIdblok());
                        }
                    }
                }

                // The hall is saved for each lecture, even when lectures share it. The lecture
                // stores the hall id and the same "name ( address )" label the block uses.
                prednaska.getJednaciSalIdjednaciSal().save(transaction);
                prednaska.setIdJednaciSal(prednaska.getJednaciSalIdjednaciSal().getIdjednaciSal());
                prednaska.setJednaciSal(prednaska.getJednaciSalIdjednaciSal().getNazev() + " ( " + prednaska.getJednaciSalIdjednaciSal().getAdresa()+" )");


                // Turns the boolean poster flag into the stored value 1 or 0.
                if (prednaska.isPoster()) {

                    prednaska.setPoster(1);

                } else {
                        prednaska.setPoster(0);
                }
                // Presenter names are blanked here and filled in below only when a presenter link
                // row is inserted for this lecture.
                prednaska.setPrednasejiciJmeno("");
                prednaska.setPrednasejiciPrijmeni("");
                // Favourite is stored as the string "TRUE" or "FALSE". For example, with a
                // PrednaskaFavourite row for id 7, incoming lecture 7 is saved as "TRUE" and all
                // others as "FALSE".
                if(favouritehm.get(prednaska.getIdprednaska())!=null) {
                    prednaska.setFavourite("TRUE");
                }else {
                    prednaska.setFavourite("FALSE");
                }
                // First save of the lecture; it is saved a second time below when the presenter
                // names are set.
                prednaska.save(transaction);

                Log.e(TAG, "Event saved: " + prednaska.getNazev() + " --- " + prednaska.getIdprednaska() + "");
                List<Osoba> presenters = prednaska.getOsobaList();

                // The presenter is told apart from co-authors by the explicit presenter id when it
                // is set and positive; otherwise by position in the list.
                if (prednaska.getIdprednasejici() != null &&
                        prednaska.getIdprednasejici() > 0) { // máme v isu uvedeného přednášejícího

                    for (Osoba presenter : presenters) {

                        // Names are trimmed before the person is saved, and these trimmed values
                        // are the ones later copied onto the lecture.
                        String jmeno = presenter.getJmeno().trim();
                        String prijmeni = presenter.getPrijmeni().trim();
                        presenter.setPrijmeni(prijmeni);
                        presenter.setJmeno(jmeno);
                        presenter.save(transaction);

                        Log.e(TAG, "Osoba saved: " + presenter.getPrijmeni() + " " + presenter.getJmeno());

                        // The person whose id matches the lecture's presenter id gets a
                        // PrednaskaToOsoba link; each other person gets a PrednaskaToOsobaCreator
                        // link.
                        if (presenter.getIdosoba() == prednaska.getIdprednasejici()) {

                            List<PrednaskaToOsoba> presenterList = Query.many(PrednaskaToOsoba.class, "select * from " +
                                    "PrednaskaToOsoba where idosoba== ? and idprednaska== ?", presenter.getIdosoba(), prednaska.getIdprednaska()).get().asList();

                            // Only when the link is new are the names copied and the lecture saved
                            // a second time, after which the link row is written.
                            if (presenterList.isEmpty()) { // jestli není v db tak uložit
                                prednaska.setPrednasejiciJmeno(jmeno);
                                prednaska.setPrednasejiciPrijmeni(prijmeni);
                                prednaska.save(transaction);


                                PrednaskaToOsoba prednaskaToOsoba = new PrednaskaToOsoba(prednaska.getIdprednaska(), presenter.getIdosoba());
                                prednaskaToOsoba.save(transaction);

                                Log.e(TAG, "PrednaskaToOsoba saved: o|" + prednaskaToOsoba.getIdosoba() + " " + "p|" + prednaskaToOsoba.getIdprednaska());
                            }

                        } else {
                            // A creator link is inserted at most once per lecture and person pair.
                            List<PrednaskaToOsobaCreator> creatorList = Query.many(PrednaskaToOsobaCreator.class, "select * from " +
                                    "PrednaskaToOsobaCreator where idosoba== ? and idprednaska== ?", presenter.getIdosoba(), prednaska.getIdprednaska()).get().asList();

                            if (creatorList.isEmpty()) { // jestli není v db tak uložit
                                PrednaskaToOsobaCreator prednaskaToOsobaCreator = new PrednaskaToOsobaCreator(prednaska.getIdprednaska(), presenter.getIdosoba());
                                prednaskaToOsobaCreator.save(transaction);

                                Log.e(TAG, "PrednaskaToOsobaCreator saved: o|" + prednaskaToOsobaCreator.getIdosoba() + " " + "p|" + prednaskaToOsobaCreator.getIdprednaska());
                            }
                        }

                    }
                } else { // nemáme v isu uvedeného přednášejícího...vezmeme první osobu ze seznamu, zbytek jsou creators
                    // Index 0 is the presenter and each later entry is a creator. With an empty
                    // person list, no link of either kind is written and the presenter names stay
                    // empty.
                    for (int i = 0; i < presenters.size(); i++) {

                        Osoba presenter = presenters.get(i);
                        String jmeno = presenter.getJmeno().trim();
                        String prijmeni = presenter.getPrijmeni().trim();
                        presenter.setPrijmeni(prijmeni);
                        presenter.setJmeno(jmeno);
                        presenter.save(transaction);

                        Log.e(TAG, "Osoba saved: " + presenter.getPrijmeni() + " " + presenter.getJmeno());
                        if (i == 0) { // první osoba ze seznamu je přednášející
                            List<PrednaskaToOsoba> presenterList = Query.many(PrednaskaToOsoba.class, "select * from " +
                                    "PrednaskaToOsoba where idosoba== ? and idprednaska== ?", presenter.getIdosoba(), prednaska.getIdprednaska()).get().asList();

                            if (presenterList.isEmpty()) { // jestli není v db tak uložit
                                prednaska.setPrednasejiciJmeno(jmeno);
                                prednaska.setPrednasejiciPrijmeni(prijmeni);
                                prednaska.save(transaction);

                                PrednaskaToOsoba prednaskaToOsoba = new PrednaskaToOsoba(prednaska.getIdprednaska(), presenter.getIdosoba());
                                prednaskaToOsoba.save(transaction);

                                Log.e(TAG, "PrednaskaToOsoba saved: o|" + prednaskaToOsoba.getIdosoba() + " " + "p|" + prednaskaToOsoba.getIdprednaska());
                            }

                        } else { // další jsou creators
                            List<PrednaskaToOsobaCreator> creatorList = Query.many(PrednaskaToOsobaCreator.class, "select * from " +
                                    "PrednaskaToOsobaCreator where idosoba== ? and idprednaska== ?", presenter.getIdosoba(), prednaska.getIdprednaska()).get().asList();

                            if (creatorList.isEmpty()) { // jestli není v db tak uložit
                                PrednaskaToOsobaCreator prednaskaToOsobaCreator = new PrednaskaToOsobaCreator(prednaska.getIdprednaska(), presenter.getIdosoba());
                                prednaskaToOsobaCreator.save(transaction);

                                Log.e(TAG, "PrednaskaToOsobaCreator saved: o|" + prednaskaToOsobaCreator.getIdosoba() + " " + "p|" + prednaskaToOsobaCreator.getIdprednaska());
                            }
                        }
                    }
                }
                Log.e(TAG, "________End processing event...");
            }
            // Reached only when no lecture threw an exception. finish in the finally block then
            // ends the transaction, committing only if it was marked successful.
            transaction.setSuccessful(true);

        } finally {
            transaction.finish();
        }

        return ret;
    }

    /**
     * Clears TypAkce, Akce, Bloky, JednaciSaly, PopisyPrednasek, Prednasky, Osoba and the three
     * link tables. People, Version, Image, Aktualita, Poznamka and PrednaskaFavourite are kept, so
     * getCurrentVersion and the favourite flags restored by savePrednasky still see their data
     * afterwards.
     */
    @Override
    public void deleteAllData() {

        // Each table is first read fully into memory, then its rows are removed through
        // ModelList.deleteAll.
        ModelList<TypAkce> typAkceModelList = new ModelList<>(Query.many(TypAkce.class, "select * from " +
                "TypAkce").get().asList());
        typAkceModelList.deleteAll();

        ModelList<Akce> akceList = new ModelList<>(Query.many(Akce.class, "select * from " +
                "Akce").get().asList());
        akceList.deleteAll();

        ModelList<Blok> blokModelList = new ModelList<>(Query.many(Blok.class, "select * from " +
                "Bloky").get().asList());
        blokModelList.deleteAll();

        ModelList<JednaciSal> jednaciSalModelList = new ModelList<>(Query.many(JednaciSal.class, "select * from " +
                "JednaciSaly").get().asList());
        jednaciSalModelList.deleteAll();

        ModelList<PopisPrednasky> popisPrednaskyModelList = new ModelList<>(Query.many(PopisPrednasky.class, "select * from " +
                "PopisyPrednasek").get().asList());
        popisPrednaskyModelList.deleteAll();

        ModelList<Prednaska> prednaskaModelList = new ModelList<>(Query.many(Prednaska.class, "select * from " +
                "Prednasky").get().asList());
        prednaskaModelList.deleteAll();

        ModelList<Osoba> osobaModelList = new ModelList<>(Query.many(Osoba.class, "select * from " +
                "Osoba").get().asList());
        osobaModelList.deleteAll();

        ModelList<PrednaskaToOsoba> prednaskaToOsobaModelList = new ModelList<>(Query.many(PrednaskaToOsoba.class, "select * from " +
                "PrednaskaToOsoba").get().asList());
        prednaskaToOsobaModelList.deleteAll();

        ModelList<PrednaskaToOsobaCreator> prednaskaToOsobaCreatorModelList = new ModelList<>(Query.many(PrednaskaToOsobaCreator.class, "select * from " +
                "PrednaskaToOsobaCreator").get().asList());
        prednaskaToOsobaCreatorModelList.deleteAll();

        ModelList<BlokToOsoba> blokToOsobaModelList = new ModelList<>(Query.many(BlokToOsoba.class, "select * from " +
                "BlokToOsoba").get().asList());
        blokToOsobaModelList.deleteAll();

    }

    @Override
    public List<Blok> getBlocks() {
        // Returns every block; the query has no ORDER BY, so the order is not fixed.
        return Query.many(Blok.class, "select * from Bloky").get().asList();
    }

    @Override
    public void initDB(Context context) {
        // Must run before any other method here. A single migration creates all sixteen model
        // tables and is registered with Sprinkles.
        Sprinkles sprinkles = Sprinkles.init(context);
        Migration migrationAll = new Migration();
        migrationAll.createTable(People.class);
        migrationAll.createTable(Prednaska.class);
        migrationAll.createTable(Blok.class);
        migrationAll.createTable(JednaciSal.class);
        migrationAll.createTable(Version.class);
        migrationAll.createTable(Image.class);
        migrationAll.createTable(Aktualita.class);
        migrationAll.createTable(TypAkce.class);
        migrationAll.createTable(Akce.class);
        migrationAll.createTable(PopisPrednasky.class);
        migrationAll.createTable(Osoba.class);
        migrationAll.createTable(PrednaskaToOsoba.class);
        migrationAll.createTable(PrednaskaToOsobaCreator.class);
        migrationAll.createTable(BlokToOsoba.class);
        migrationAll.createTable(Poznamka.class);
        migrationAll.createTable(PrednaskaFavourite.class);
        sprinkles.addMigration(migrationAll);
    }

    @Override
    public int getCurrentVersion() {
        // Takes the row with the highest version; for example, stored versions 3 and 5 give 5. An
        // empty table gives 0.
        Version version = Query.one(Version.class, "select * from Version order by version desc limit 1").get();
        return version == null ? 0 : version.getVersion();
    }

    @Override
    public void savePoznamka(final Poznamka poznamka) {

        // Saved at once, outside any transaction.
        poznamka.save();
    }

    @Override
    public void removePoznamka(Poznamka poznamka) {

        poznamka.delete();
    }

    @Override
    public void savePrednaska(Prednaska prednaska) {
        // Saves one lecture on its own, unlike the batch in savePrednasky.
        prednaska.save();
    }

    @Override
    public List<Prednaska> getBlockEvents(int iBlockId) {
        // Returns the lectures whose idBlok equals the given id, the column savePrednasky fills
        // from the lecture's block.
        return Query.many(Prednaska.class, "select * from Prednasky where idBlok == ?", iBlockId).get().asList();
    }
}
