/*
 * Builds the Retrofit instance on the first call and returns that same instance on later calls,
 * with JSON bodies converted by Gson.
 */
package norrotro.com.zappkodedemoapp.RetrofitClass;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance that ApiInterfce's calls go through.
 */
public class ApiClient {

    /**
     * Retrofit resolves each relative endpoint path against this base URL, which needs its
     * trailing slash to keep the last path segment.
     */
    public static final String BASE_URL = "https://school-portal.example/client_demo/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
