package com.zallavex.saxvideoplayer.hdvideoplayer.developers.api;

import retrofit2.Call;
import retrofit2.http.GET;

/** The ad config service, relative to the base URL setting. */
public interface ConfigService {
    /**
     * Relative to the base URL: a base at the server root requests "/ads.json".
     */
    @GET("ads.json")
    Call<ListModel> getConfig();
}
