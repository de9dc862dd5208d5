/*
 * The database service and the shared API service work independently: the database needs only the
 * context, while the API service needs init and a connected network before getTargetApi is usable.
 * Downloads pass into the database through four save calls, and only then do the reads print each
 * block with its lectures, followed by the halls.
 */
package com.dratetro.pg.support;

import android.content.Context;

import com.dratetro.pg.support.model.Blok;
import com.dratetro.pg.support.model.JednaciSal;
import com.dratetro.pg.support.model.Prednaska;
import com.dratetro.pg.support.services.DatabaseServiceImpl;
import com.dratetro.pg.support.services.TargetDBSApiService;
import com.dratetro.pg.support.services.TargetdbsApiInterface;
import com.dratetro.pg.support.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an app does with this library: fetches the programme of Constants.AKCE_ID from the API,
 * stores it in the local database and prints it from there. Runs under Robolectric as its host:
 * mvn -B test -Dtest=ProgrammeExample [-Dapi.url=... -Dapi.user=... -Dapi.password=...]
 */
@RunWith(RobolectricTestRunner.class)
public class ProgrammeExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseServiceImpl databaseService = new DatabaseServiceImpl();
        // initDB creates the tables, so it must run before any save.
        databaseService.initDB(context);

        TargetDBSApiService apiService = TargetDBSApiService.getInstance();
        // Each setting comes from a system property when one is given, else from the default
        // beside it.
        apiService.init(System.getProperty("api.user", "user"), System.getProperty("api.password", "secret"),
                System.getProperty("api.url", "http://127.0.0.1:8080/"), context);
        // connectToApi returns false when no network is connected, and nothing is downloaded in
        // that case.
        if (!apiService.connectToApi()) {
            throw new IllegalStateException("No network");
        }
        TargetdbsApiInterface targetApi = apiService.getTargetApi();
        // execute() runs the request on this thread, and body() is the parsed list.
        databaseService.saveTypAkce(targetApi.getTypAkceAll().execute().body());
        databaseService.saveJednaciSaly(targetApi.getJednaciSalyAll().execute().body());
        databaseService.saveBlok(targetApi.getBlokAll().execute().body());
        // Only the lectures of Constants.AKCE_ID are fetched.
        databaseService.savePrednasky(targetApi.getPrednaskaByAkce(Constants.AKCE_ID).execute().body(), targetApi);

        for (Blok blok : databaseService.getBlocks()) {
            System.out.println("Blok " + blok.getIdBlok() + ": " + blok.getJednaciSal());
            // getBlockEvents takes an int, so the Long id is narrowed; ids outside the int range
            // would change.
            for (Prednaska prednaska : databaseService.getBlockEvents(blok.getIdBlok().intValue())) {
                System.out.println("    " + prednaska.getNazev() + " - " + prednaska.getPrednasejiciJmeno() + " " + prednaska.getPrednasejiciPrijmeni());
            }
        }
        for (JednaciSal jednaciSal : databaseService.getAllPlaces(null)) {
            System.out.println("Sál " + jednaciSal.getNazev() + " (" + jednaciSal.getAdresa() + ")");
        }
    }
}
