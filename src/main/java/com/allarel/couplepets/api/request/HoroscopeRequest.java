/*
 * Sends one POST-JSON request with OkHttp and delivers the parsed result. The constructor builds
 * the parameter from the subclass's type arguments; excute writes the user's uid and token into
 * it, has the parser build the body, enqueues the call on the shared client, and posts success or
 * failure to the main thread. A subclass may override createParser to change how the response is
 * read.
 */
package com.allarel.couplepets.api.request;

import android.os.Handler;
import android.os.Looper;

import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.FastJsonParse;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.model.UserData;
import com.prisavia.library.base.network.exception.HttpError;
import com.prisavia.library.base.network.exception.HttpResultErrorException;
import com.prisavia.library.base.network.listener.HttpListener;
import com.prisavia.library.base.network.request.annotation.HttpParameterApi;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A POST-JSON request: P is its parameter, made through P's (String url) constructor, and T what
 * the response becomes. One request object may be sent again; its parameter keeps what earlier
 * calls set.
 */
public abstract class HoroscopeRequest<P extends BasePostParameter, T> {

    /**
     * Shared by every request, so all calls use one connection pool and one dispatcher.
     */
    public static final OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Bound to the main looper; every listener callback goes through it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public P parameter;

    @SuppressWarnings("unchecked")
    public HoroscopeRequest(String url) {
        try {
            // The first type argument must be a concrete class with a public (String) constructor;
            // any reflection failure becomes an IllegalStateException when the request is
            // constructed.
            parameter = ((Class<P>) typeArgument(0)).getConstructor(String.class).newInstance(url);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Type typeArgument(int index) {
        // Reads the type arguments written on the direct superclass of the runtime class. A
        // subclass must therefore extend HoroscopeRequest directly with concrete arguments, for
        // example extends HoroscopeRequest<FooParam, Foo>; otherwise the cast to ParameterizedType
        // fails.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[index];
    }

    @SuppressWarnings("unchecked")
    public Class<T> getClazzBean() {
        return (Class<T>) typeArgument(1);
    }

    public HttpParameterApi<P, T> createParser(P parameter) {
        return new FastJsonParse<>(parameter, getClazzBean(), true);
    }

    /**
     * Posts the parameter's body off the main thread; the response is parsed there too, and the
     * listener is called on the main thread.
     */
    public void excute(HttpListener<T> listener) {
        UserData user = GlobalData.getInstance().userData;
        // With no signed-in user, the body carries uid 0 and no token.
        parameter.uid = user == null ? 0 : user.uid;
        parameter.userToken = user == null ? null : user.token;
        // uid and token are set before getBody is called below, so the body carries this send's
        // values.
        HttpParameterApi<P, T> parser = createParser(parameter);
        Request request = new Request.Builder()
                .url(parameter.url)
                .post(RequestBody.create(JSON_TYPE, parser.getBody()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, HttpError.getError(HttpError.CODE_NETWORK));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is reported as a network error; closing the response frees its
                // connection.
                if (!response.isSuccessful()) {
                    response.close();
                    fail(listener, HttpError.getError(HttpError.CODE_NETWORK));
                    return;
                }
                // Reading and parsing run on OkHttp's callback thread; only the listener call
                // moves to the main thread.
                String text = response.body().string();
                try {
                    T result = parser.parse(text);
                    mainHandler.post(() -> listener.onSuccess(result));
                } catch (HttpResultErrorException e) {
                    fail(listener, e.error);
                }
            }
        });
    }

    private void fail(HttpListener<T> listener, HttpError error) {
        mainHandler.post(() -> listener.onFailure(error));
    }
}
