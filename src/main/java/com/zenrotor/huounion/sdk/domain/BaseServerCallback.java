/*
 * Retrofit callback that turns every outcome into exactly one call to onSuccess or onError.
 */
package com.zenrotor.huounion.sdk.domain;

import com.zenrotor.huounion.sdk.domain.pojo.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * code 为 200 时成功，其余及网络失败均为错误
 */
public abstract class BaseServerCallback<T> implements Callback<Result<T>> {

    public abstract void onSuccess(T data, String msg);

    public abstract void onError(Result<T> error, String msg);

    @Override
    public void onResponse(Call<Result<T>> call, Response<Result<T>> response) {
        Result<T> result = response.body();
        // Retrofit leaves the body null for non-2xx HTTP codes, so those responses land in
        // onError.
        if (result != null && result.code == 200) {
            onSuccess(result.data, result.msg);
        } else {
            // error is null when no body was parsed, and msg then falls back to the HTTP status
            // message.
            onError(result, result != null ? result.msg : response.message());
        }
    }

    @Override
    public void onFailure(Call<Result<T>> call, Throwable t) {
        // Network and conversion failures pass a null Result, so onError implementations must
        // handle null.
        onError(null, t.getMessage());
    }
}
