package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback whose subclasses either override onResponse/onFailure or handle the two
 * outcomes in handleResponse/handleFailure, which onResponse/onFailure hand on to.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        handleResponse(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        handleFailure(call, throwable);
    }

    public void handleResponse(Call<T> call, Response<T> response) {
    }

    public void handleFailure(Call<T> call, Throwable throwable) {
    }
}
