/*
 * Declares the local store's contract: initDB creates every table and must run before anything
 * else, the save methods write lists parsed from the API, and the get methods read them back.
 * deleteAllData empties only the programme tables and leaves notes and favourites.
 */
package com.dratetro.pg.support.services;

import android.app.LoaderManager;
import android.content.Context;

import com.dratetro.pg.support.model.Akce;
import com.dratetro.pg.support.model.Blok;
import com.dratetro.pg.support.model.JednaciSal;
import com.dratetro.pg.support.model.ObjectAll;
import com.dratetro.pg.support.model.People;
import com.dratetro.pg.support.model.Poznamka;
import com.dratetro.pg.support.model.Prednaska;
import com.dratetro.pg.support.model.TypAkce;

import java.util.List;

import se.emilsjolander.sprinkles.CursorList;

/**
 * The local database of the conference programme.
 */
public abstract class DatabaseService {

    public abstract CursorList<People> getAllPeople();

    /**
     * The tests pass null for loaderManager and still get every hall.
     */
    public abstract List<JednaciSal> getAllPlaces(LoaderManager loaderManager);

    public abstract ObjectAll getObjectAll();

    public abstract void setObjectAll(ObjectAll objectAll);

    public abstract boolean saveAkce(List<Akce> akceList);

    public abstract boolean saveJednaciSaly(List<JednaciSal> jednaciSalList);

    public abstract boolean saveTypAkce(List<TypAkce> typAkceList);

    public abstract boolean saveBlok(List<Blok> blokList);

    /**
     * One lecture without a hall fails the whole call with nothing saved; the tests pass null for
     * targetApi.
     */
    public abstract boolean savePrednasky(List<Prednaska> prednaskaList, TargetdbsApiInterface targetApi);

    public abstract void deleteAllData();

    public abstract List<Blok> getBlocks();

    public abstract void initDB(Context context);

    public abstract int getCurrentVersion();

    public abstract void savePoznamka(Poznamka poznamka);

    public abstract void removePoznamka(Poznamka poznamka);

    public abstract void savePrednaska(Prednaska prednaska);

    /**
     * Returns the lectures whose idBlok equals iBlockId; a block without lectures gives an empty
     * list.
     */
    public abstract List<Prednaska> getBlockEvents(int iBlockId);
}
