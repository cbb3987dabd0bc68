/*
 * Declares one GET to the nmt path whose map entries become query parameters.
 */
package com.fenrorex.translate;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IService {

    @GET("nmt")
    Call<String> translate(@QueryMap Map<String, String> params);
}
