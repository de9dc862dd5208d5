/*
 * Tests the API client against an in-process HTTP server started once for the class with fixed
 * credentials. Most tests share the singleton: connect re-inits it with a password and returns the
 * API, so each connect replaces the earlier settings. Network state is set through Robolectric's
 * ConnectivityManager shadow, which both NetworkUtils and the service read.
 */
package com.dratetro.pg.support.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dratetro.pg.support.model.Akce;
import com.dratetro.pg.support.model.Otazka;
import com.dratetro.pg.support.model.OtazkaPost;
import com.dratetro.pg.support.model.Prednaska;
import com.dratetro.pg.support.utils.Constants;
import com.dratetro.pg.support.utils.NetworkUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TargetDBSApiServiceImplTest {

    private static HttpServer server;
    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the URL is then built from the port actually
        // bound, and it ends in a slash so it can serve as a base URL.
        server = ApiServer.start(0, "user", "secret");
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stopServer() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * null clears the active network; any other value makes a connected network of that type
     * active.
     */
    private static void setNetwork(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The password passed here is the one later requests send, as the 401 and 200 answers show.
     */
    private static TargetdbsApiInterface connect(String password) throws Exception {
        TargetDBSApiService.getInstance().init("user", password, url, RuntimeEnvironment.getApplication());
        assertTrue(TargetDBSApiService.getInstance().connectToApi());
        return TargetDBSApiService.getInstance().getTargetApi();
    }

    @Test
    public void connectToApiNeedsInitAndNetwork() throws Exception {
        try {
            // A service never given init throws instead of connecting.
            new TargetDBSApiServiceImpl().connectToApi();
            fail();
        } catch (Exception expected) {
        }

        // Clears any API an earlier test left on the singleton, so the null check below sees only
        // this attempt.
        TargetDBSApiService.getInstance().setTargetApi(null);
        TargetDBSApiService.getInstance().init("user", "secret", url, RuntimeEnvironment.getApplication());
        setNetwork(null);
        // Without an active network connectToApi returns false and sets no API.
        assertFalse(TargetDBSApiService.getInstance().connectToApi());
        assertNull(TargetDBSApiService.getInstance().getTargetApi());

        // Mobile data counts as a connection, so this connect succeeds.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        List<Prednaska> prednasky = connect("secret").getPrednaskaByAkce(Constants.AKCE_ID).execute().body();
        assertEquals(2, prednasky.size());
    }

    @Test
    public void requestsCarryBasicAuth() throws Exception {
        // A wrong password still reaches the server, which answers 401.
        assertEquals(401, connect("wrong").getTypAkceAll().execute().code());
        assertEquals(200, connect("secret").getTypAkceAll().execute().code());
    }

    @Test
    public void readsParseTheServersAnswers() throws Exception {
        TargetdbsApiInterface api = connect("secret");

        Akce akce = api.getAkceById("154").execute().body();
        assertEquals(1L, (long) akce.getTypAkceIdtypAkce().getIdtypAkce());
        // An unknown akce id is answered with 404.
        assertEquals(404, api.getAkceById("999").execute().code());
        assertEquals(2, api.getAkceAll().execute().body().size());

        List<Prednaska> prednasky = api.getPrednaskaByAkce(154L).execute().body();
        Prednaska prednaska = prednasky.get(0);
        assertEquals("Úvod do kardiologie", prednaska.getNazev());
        // idprednasejici has no column but is still filled from the JSON.
        assertEquals(4L, (long) prednaska.getIdprednasejici());
        assertEquals(154L, (long) prednaska.getAkceIdakce().getIdakce());
        assertEquals("Novák", prednaska.getBlokidBlok().getOsobaList().get(0).getPrijmeni());
        assertEquals("Velký sál", prednaska.getJednaciSalIdjednaciSal().getNazev());
        assertEquals(2, prednaska.getOsobaList().size());
        assertTrue(prednasky.get(1).isPoster());
        // All lectures number three, one more than akce 154 has.
        assertEquals(3, api.getPrednaskaAll().execute().body().size());
        assertEquals("Eva", api.getOsobaToPrednaska(101L).execute().body().get(0).getJmeno());

        assertEquals(2, api.getJednaciSalyAll().execute().body().size());
        assertEquals(2, api.getBlokAll().execute().body().size());
        assertEquals(2, api.getTypAkceAll().execute().body().size());
        assertEquals(3, api.getVersion(154L).execute().body().get(0).getVersion());
        // An akce without versions gets an empty list.
        assertEquals(0, api.getVersion(160L).execute().body().size());
        assertEquals("https://www.youtube.com/watch?v=a1b2c3", api.getVideaToAkce(154L).execute().body().get(0).getUrl());
        assertEquals("Registrace je otevřena.", api.getAktualityAll(154L).execute().body().get(0).getText());
        assertEquals("Budou prezentace ke stažení?", api.getOtazkaVisibleAll(154L).execute().body().get(0).getText());
    }

    @Test
    public void sentQuestionIsListed() throws Exception {
        TargetdbsApiInterface api = connect("secret");
        assertTrue(api.sendQuestion(new OtazkaPost("Kdy je oběd?", 160L)).execute().isSuccessful());

        // Listing akce 160 after the send shows exactly the sent question.
        List<Otazka> otazky = api.getOtazkaVisibleAll(160L).execute().body();
        assertEquals(1, otazky.size());
        assertEquals("Kdy je oběd?", otazky.get(0).getText());
    }

    @Test
    public void ratingClickAndChangeAreRecorded() throws Exception {
        TargetdbsApiInterface api = connect("secret");
        // The map is sent as the change and comes back inside changes.
        HashMap<String, String> params = new HashMap<>();
        params.put("zmena", "sál");

        // Each call answers with the lecture's whole record, whose numbers print as doubles; the
        // rating 5 is recorded first.
        assertEquals("{ratings=[5.0], clicks=0.0, changes=[]}", api.ratePrednaska(100L, 5).execute().body().toString());
        // The click raises clicks from 0 to 1 and keeps the rating.
        assertEquals("{ratings=[5.0], clicks=1.0, changes=[]}", api.setClicked(100L).execute().body().toString());
        // The change is appended while the rating and click stay, so the three calls build on each
        // other in this order.
        assertEquals("{ratings=[5.0], clicks=1.0, changes=[{zmena=sál}]}", api.notifyChange(100L, params).execute().body().toString());
    }

    @Test
    public void networkStatusCountsWifiAndMobile() {
        Context context = RuntimeEnvironment.getApplication();
        // A service never given init is enough here, as checkInternetConnection takes the context
        // directly.
        TargetDBSApiServiceImpl service = new TargetDBSApiServiceImpl();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi gives code 1, mobile 2 and no network 0, and only the first two count as a
        // connection.
        assertEquals(1, NetworkUtils.getConnectivityStatus(context));
        assertTrue(service.checkInternetConnection(context));
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        assertEquals(2, NetworkUtils.getConnectivityStatus(context));
        assertTrue(service.checkInternetConnection(context));
        setNetwork(null);
        assertEquals(0, NetworkUtils.getConnectivityStatus(context));
        assertFalse(service.checkInternetConnection(context));
    }
}
