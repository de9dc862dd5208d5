/*
 * Builds the authenticated Retrofit client for the remote REST API. init stores the username,
 * password, base URL and context, and must be called before connectToApi. connectToApi throws if
 * any of these is missing and returns false when the connectivity check fails. Otherwise it builds
 * an OkHttp client with timeouts, a logging interceptor and an interceptor that adds Basic
 * authentication. The resulting API object is set on the TargetDBSApiService singleton, where
 * callers fetch it with getTargetApi.
 */
package com.dratetro.pg.support.services;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.dratetro.pg.support.utils.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TargetDBSApiServiceImpl extends TargetDBSApiService {

        /**
         * Null until an API object is stored through setTargetApi.
         */
        private TargetdbsApiInterface targetApi = null;
        private String username;
        private String password;
        private String apiUrl;
        private Context mContext;


        @Override
        public TargetdbsApiInterface getTargetApi() {
                return targetApi;
        }

        @Override
        public void setTargetApi(TargetdbsApiInterface targetApi) {
                this.targetApi = targetApi;
        }

        @Override
        public boolean connectToApi() throws Exception {

                // Every value passed to init is required, and an empty string counts as missing.
                if (username == null || username.isEmpty() || password == null || password.isEmpty() || apiUrl == null || apiUrl.isEmpty() || mContext == null) {

                        throw new Exception("NO REGUIRED CONFIGURATION - username || password || apiUrl || context - PLEASE CALL INIT BEFORE");
                } else if (!checkInternetConnection(mContext)) {
                        return false;
                } else {

                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        builder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                        builder.readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

                        // Keeps no idle connections in the pool, so finished connections are not
                        // held for reuse; the keep-alive is five minutes (5 * 60 * 1000 ms).
                        builder.connectionPool(new ConnectionPool(0, 5 * 60 * 1000, TimeUnit.MILLISECONDS));

                        // Added before the auth interceptor, so it runs first and the request
                        // headers it logs do not yet include Authorization.
                        builder.interceptors().add(new LoggingInterceptor());
                        builder.interceptors().add(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                        Request original = chain.request();

                                        String userpass = username + ":" + password;
                                        // NO_WRAP keeps the Base64 text on one line, as a header
                                        // value needs; for example, "u:p" becomes "Basic dTpw".
                                        userpass = "Basic " + Base64.encodeToString(userpass.getBytes(), Base64.NO_WRAP);
                                        // Request customization: add request headers
                                        Request.Builder requestBuilder = original.newBuilder()
                                                .header("Authorization", userpass)
                                                .header("Accept", "application/json");


                                        // Keeps the original method and body; only the two headers
                                        // are set.
                                        Request request = requestBuilder.method(original.method(), original.body())
                                                .build();

                                        return chain.proceed(request);
                                }
                        });
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(apiUrl)
                                .client(builder.build())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();

                        // Create an instance of the API interface.
                        TargetdbsApiInterface api = retrofit.create(TargetdbsApiInterface.class);

                        // The API is stored through the singleton rather than only in this
                        // object's field, so getTargetApi on that instance returns it.
                        TargetDBSApiService.getInstance().setTargetApi(api);
                        return true;
                }
        }

        @Override
        public void init(String username, String password, String apiUrl, Context context) {
                this.username = username;
                this.password = password;
                this.apiUrl = apiUrl;
                this.mContext = context;


        }

        public boolean checkInternetConnection(Context context) {
                // Only statuses 1 and 2 count as connected; any other value returns false.
                if ((NetworkUtils.getConnectivityStatus(context) == 1) ||
                        (NetworkUtils.getConnectivityStatus(context) == 2)) {
                        return true;
                } else {

                        return false;
                }

        }

        public static String bodyToString(Request request){

                try {
                        // Writes a copy of the request body into an in-memory buffer and reads it
                        // back as UTF-8; an IOException yields the text "did not work" instead.
                        Request copy = request.newBuilder().build();
                        Buffer buffer = new Buffer();
                        copy.body().writeTo(buffer);
                        return buffer.readUtf8();
                } catch (IOException e) {
                        return "did not work";
                }
        }


        public static class LoggingInterceptor implements Interceptor {
                @Override public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();

                        long t1 = System.nanoTime();
                        String requestLog = String.format("Sending request %s on %s%n%s",
                                request.url(), chain.connection(), request.headers());
                        // Bodies are logged only for POST requests, matched regardless of case.
                        if(request.method().compareToIgnoreCase("post")==0){
                                requestLog ="\n"+requestLog+"\n"+bodyToString(request);
                        }
                        Log.d("TAG","request"+"\n"+requestLog);
                        Response response = chain.proceed(request);

                        long t2 = System.nanoTime();
                        // Elapsed nanoseconds are divided by 1e6 to get milliseconds; for example,
                        // 12,500,000 ns prints as 12.5ms.
                        String responseLog = String.format("Received response for %s in %.1fms%n%s",
                                response.request().url(), (t2 - t1) / 1e6d, response.headers());

                        // Reading the body consumes it, so the response is rebuilt below with a
                        // new body made from the same string and content type. Without that, the
                        // converter would receive an already-read body.
                        String bodyString = response.body().string();

                        Log.d("TAG","response"+"\n"+responseLog+"\n"+bodyString);

                        return response.newBuilder()
                                .body(ResponseBody.create(response.body().contentType(), bodyString))
                                .build();
                }
        }

        /**
         * Connect timeout of 15,000 ms and read timeout of 20,000 ms, applied in connectToApi.
         */
        static final int CONNECT_TIMEOUT_MILLIS = 15 * 1000; // 15s
        static final int READ_TIMEOUT_MILLIS = 20 * 1000; // 20s
}
