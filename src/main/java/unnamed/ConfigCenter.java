package unnamed;

import retrofit2.Retrofit;

/** Holds the Retrofit that the Application built at start. */
public final class ConfigCenter {
    public static final ConfigCenter INSTANCE = new ConfigCenter();
    private volatile Retrofit retrofit;

    private ConfigCenter() {
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
