/*
 * Declares a Retrofit 1 interface whose implementation Retrofit generates, so each method sends
 * one HTTP request to the base URL configured where the interface is built. Most methods insert a
 * caller-given relative path into "/{url}" with encoding turned off, so slashes and query text in
 * that path are sent as they are. Parameters go out as a query string for GET, or as form fields
 * where a method is marked FormUrlEncoded. Each generic method is paired: one overload adds the
 * Custom-Terminal header named in BasicRequest, the other omits it. The object methods take a key
 * and return the raw Response.
 */
package com.allalix.jphero.net.http.api;

import java.util.IdentityHashMap;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.QueryMap;
import retrofit.mime.TypedOutput;

public interface BaseHttpAPI {
    String[] heads = {"",""};

    /**
     * IdentityHashMap compares keys by reference, so two distinct String objects with the same
     * text can both be present and sent as repeated parameters.
     */
    @GET("/{url}")
    public String httpGet(@Path(value = "url", encode = false) String url,
                          @Header(BasicRequest.CUSTOM_TERMINAL) String Custom_Terminal,
                          @QueryMap IdentityHashMap<String, String> paramMap);

    @GET("/{url}")
    public String httpGet(@Path(value = "url", encode = false) String url,
                          @QueryMap IdentityHashMap<String, String> paramMap);


    @GET("/{url}")
    public String httpPUT(@Path(value = "url", encode = false) String url,
                          @Header(BasicRequest.CUSTOM_TERMINAL) String Custom_Terminal,
                          @QueryMap IdentityHashMap<String, String> paramMap);

    @FormUrlEncoded
    @PUT("/{url}")
    public String httpPUT(@Path(value = "url", encode = false) String url,
                         @FieldMap IdentityHashMap<String, String> paramMap);


    @FormUrlEncoded
    @POST("/{url}")
    public String httpPost(@Path(value = "url", encode = false) String url,
                           @Header(BasicRequest.CUSTOM_TERMINAL) String Custom_Terminal,
                           @FieldMap IdentityHashMap<String, String> paramMap);

    @FormUrlEncoded
    @POST("/{url}")
    public String httpPost(@Path(value = "url", encode = false) String url,
                           @FieldMap IdentityHashMap<String, String> paramMap);

    @FormUrlEncoded
    @DELETE("/{url}")
    public String httpDelete(@Path(value = "url", encode = false) String url,
                             @Header(BasicRequest.CUSTOM_TERMINAL) String Custom_Terminal,
                             @FieldMap IdentityHashMap<String, String> paramMap);

    @FormUrlEncoded
    @DELETE("/{url}")
    public String httpDelete(@Path(value = "url", encode = false) String url,
                             @FieldMap IdentityHashMap<String, String> paramMap);

    /**
     * Returning Response rather than String leaves reading the status and body stream to the
     * caller. The Date and Authorization values are sent as given.
     */
    @GET("/{key}")
    public Response getOssObject(@Path(value = "key", encode = false) String key,
                          @Header("Date") String dateStr,
                          @Header("Authorization") String sign
                      );

    @GET("/{key}")
    public Response getOssObject(@Path(value = "key", encode = false) String key);

    /**
     * Unlike the other methods, the key here uses the default path encoding, so characters such as
     * slashes in it are URL-escaped. The body is streamed from the TypedOutput, which also
     * supplies its content type.
     */
    @PUT("/{key}")
    public Response putOssObject(@Path("key")String key,
                                @Header("Date") String dateStr,
                                 @Header("Authorization") String sign,
                                 @Body TypedOutput typedOutput);
}
