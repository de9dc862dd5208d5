/*
 * Declares the Retrofit endpoints of the remote API. connectToApi turns this interface into a
 * working object whose requests carry Basic authentication and whose JSON bodies Gson maps to and
 * from the model classes. Each method only builds a Call, and the request is sent when that Call
 * is executed or enqueued.
 */
package com.dratetro.pg.support.services;

import com.dratetro.pg.support.model.Akce;
import com.dratetro.pg.support.model.Aktualita;
import com.dratetro.pg.support.model.Blok;
import com.dratetro.pg.support.model.JednaciSal;
import com.dratetro.pg.support.model.Osoba;
import com.dratetro.pg.support.model.Otazka;
import com.dratetro.pg.support.model.OtazkaPost;
import com.dratetro.pg.support.model.Prednaska;
import com.dratetro.pg.support.model.TypAkce;
import com.dratetro.pg.support.model.Version;
import com.dratetro.pg.support.model.Video;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface TargetdbsApiInterface {
    /**
     * Paths start with a slash, so Retrofit resolves them from the host root of the base URL and
     * drops any path the base URL has.
     */
    @GET("/services/resources/jednacisal")
    Call<List<JednaciSal>> getJednaciSalyAll();

    @GET("/services/resources/blok")
    Call<List<Blok>> getBlokAll();

    @GET("/services/resources/typakce")
    Call<List<TypAkce>> getTypAkceAll();

    @GET("/services/resources/prednaska")
    Call<List<Prednaska>> getPrednaskaAll();

    /**
     * The id replaces the {id} segment of the path.
     */
    @GET("/services/resources/akce/id/{id}/version")
    Call<List<Version>> getVersion(@Path("id") Long id);

    @GET("/services/resources/akce/id/{id}/videa")
    Call<List<Video>> getVideaToAkce(@Path("id") Long id);

    @GET("/services/resources/akce/id/{id}/aktualita")
    Call<List<Aktualita>> getAktualityAll(@Path("id") Long id);




    /**
     * Unlike the other id endpoints, this one takes the id as a String.
     */
    @GET("/services/resources/akce/id/{id}")
    Call<Akce> getAkceById(@Path("id") String id);


    @GET("/services/resources/prednaska/id/{id}/osoba")
    Call<List<Osoba>> getOsobaToPrednaska(@Path("id") Long id);

    /**
     * Unlike the other reads, this path lies outside the /services/resources prefix.
     */
    @GET("/akce")
    Call<List<Akce>> getAkceAll();

    @GET("/services/resources/akce/id/{id}/prednaska")
    Call<List<Prednaska>> getPrednaskaByAkce(@Path("id") Long id);

    @GET("/services/resources/otazka/akce/id/{id}/visible")
    Call<List<Otazka>> getOtazkaVisibleAll(@Path("id") Long id);

    /**
     * Sends the OtazkaPost as a JSON body and maps the reply back into an OtazkaPost.
     */
    @POST("/webapp/question")
    Call<OtazkaPost> sendQuestion(@Body OtazkaPost otazka);

    /**
     * Both the lecture id and the rating go into the path; no request body is declared.
     */
    @Headers("Content-Type: application/json")
    @PUT("/services/resources/prednaska/id/{id}/rating/{rating}")
    Call<Object> ratePrednaska(@Path("id") Long id, @Path("rating") int rating);
    @Headers("Content-Type: application/json")
    @PUT("/services/resources/prednaska/id/{id}/clicked")
    Call<Object> setClicked(@Path("id") Long id);

    /**
     * Each map entry is added to the URL as a query parameter.
     */
    @GET("/services/resources/prednaska/id/{id}/notifyChanges")
    Call<Object> notifyChange(@Path("id") Long id,@QueryMap HashMap<String,String> paramMap);

}
