/*
 * Builds and caches Retrofit services and runs their calls through CommonRequestCallback.
 * createService builds one OkHttp client per service interface, with a shared 100 MB disk cache,
 * body logging and cache-only requests while offline, and keeps the service keyed by class name.
 * enqueueBaseResponse unwraps the server's BaseResponse envelope and routes success or error codes
 * to the callback, while enqueue passes raw bodies straight through. setHost must run before the
 * one-argument createService.
 */
package lib.common.connection.http;

import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import lib.common.entity.http.BaseResponse;
import lib.common.utils.FileUtil;
import lib.common.utils.LogUtil;
import lib.common.utils.NetworkUtil;

import okhttp3.HttpUrl;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * 网络请求封装
 */
public final class HttpRequest {
    /**
     * Keyed by interface class name only, so the first base URL used for a class wins. Later calls
     * with a different baseUrl get back the cached service.
     */
    private static ArrayMap<String, Object> serviceCache = new ArrayMap<>();
    private static String baseHost = null;
    /**
     * Applies only to connecting; read and write timeouts keep OkHttp's defaults.
     */
    private static final int TIMEOUT_SECONDS = 10;
    /**
     * Created on the first createService call and shared by every client, so all services use one
     * cache directory.
     */
    private static Cache httpCache = null;

    private HttpRequest() {

    }

    public static void setHost(String host) {
        baseHost = host;
    }

    public static synchronized <T> T createService(Class<T> clazz, String baseUrl) {
        String key = clazz.getName();
        Object service = serviceCache.get(key);
        if (service == null) {
            if (httpCache == null) {
                // 100 * 1024 * 1024 = 104,857,600 bytes, the most OkHttp keeps on disk before
                // evicting entries.
                httpCache = new Cache(new File(FileUtil.getCacheDir(), "httpCache"), 100 * 1024 * 1024);
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)//超时时间
                    .cache(httpCache) //缓存路径
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String s, SSLSession sslSession) {
                            // Delegates to the platform's default hostname verifier.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                        }
                    });

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.log("HTTP", message);
                }
            });
            // BODY logs the headers and full bodies of every request and response.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
            // Added after the logger, so the logged request does not yet carry the offline cache
            // header.
            builder.addInterceptor(chain -> applyCacheControl(chain));
            // With the setting lieshang.api, absolute URLs to other hosts go to that backend too.
            final String api = System.getProperty("lieshang.api");
            if (api != null) {
                builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .scheme(HttpUrl.get(api).scheme()).host(HttpUrl.get(api).host()).port(HttpUrl.get(api).port()).build()).build()));
            }


            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(baseUrl)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build();

            T result = retrofit.create(clazz);

            serviceCache.put(key, result);
            service = result;
        }
        // The cast matches because each entry was made by retrofit.create for the class whose name
        // is its key.
        return (T) service;
    }

    private static Response applyCacheControl(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Log.i("HttpRequest", "addInterceptor: ");
        // 无网络时使用缓存
        if (!NetworkUtil.isNetworkAvailable()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        return chain.proceed(request);
    }

    public static <T> T createService(Class<T> clazz) {
        if (baseHost == null) {
            // Fails fast when setHost has not been called.
            throw new RuntimeException("必须初始化mHost");
        }
        return createService(clazz, baseHost);
    }

    /**
     * 将base返回转化成Object
     */
    public static <T> Call<BaseResponse<T>> enqueueBaseResponse(Call<BaseResponse<T>> call, final CommonRequestCallback<T> callback) {

        // Runs on the calling thread before queuing. On Android, Retrofit delivers the outcome
        // callbacks on the main thread.
        callback.onStart();
        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<T>> call, @NonNull retrofit2.Response<BaseResponse<T>> response) {
                BaseResponse<T> body = response.body();
                if (body != null) {
                    // Either signal counts as success. Example: code "0" with state 0 passes,
                    // while code "2" with no state fails.
                    if (StatusCode.SUCCESS_CODE.equals(body.getCode()) || (body.getState() != null && body.getState() == StatusCode.SUCCESS_STATE)) {
                        callback.onResponse(body.getData());
                    } else {
                        Throwable throwable = new Throwable("请求失败，错误码：" + body.getCode()
                                + ", 错误消息：" + body.getMsg() + ", 数据体：" + JSON.toJSONString(body.getData()));
                        callback.onFailure(throwable, body.getCode(), body.getMsg());
                    }
                } else {
                    // A 2xx reply with an empty body and any non-2xx reply, whose body Retrofit
                    // leaves null, both land here with the code Unknown.
                    callback.onFailure(new Throwable("Response is null"), StatusCode.unknownCode, "Response is null");
                }
                notifyFinish();
            }

            private void notifyFinish() {
                callback.onFinish();
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<T>> call, @NonNull Throwable t) {
                t.printStackTrace();
                // HTTP errors keep their status as text, so 404 becomes "404". Anything else, such
                // as an IOException, gets Unknown and a message asking the user to check the
                // network.
                if (t instanceof HttpException) {
                    HttpException e = ((HttpException) t);
                    callback.onFailure(t, String.valueOf(e.code()), e.message());
                } else {
                    callback.onFailure(t, StatusCode.unknownCode, "加载失败，请检查网络！");
                    LogUtil.log("HttpRequest", "onFailure: " + Log.getStackTraceString(t));
                }
                notifyFinish();
            }
        });
        // Returned so the caller can cancel it.
        return call;
    }

    public static <T> T executeSync(Call<T> call) {
        try {
            // Blocks the calling thread. It returns null on an I/O failure and also for non-2xx
            // replies, whose body is null.
            return call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike enqueueBaseResponse, any non-null body counts as success, with no code check.
     */
    public static <T> Call<T> enqueue(Call<T> call, final CommonRequestCallback<T> callback) {
        callback.onStart();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull retrofit2.Response<T> response) {
                T body = response.body();
                if (body != null) {
                    callback.onResponse(body);
                } else {
                    if (response.errorBody() != null) {
                        try {
                            // For a non-2xx reply, the status becomes errorCode and the error body
                            // text becomes errorMsg. If reading that text throws, onFailure is
                            // skipped and only onFinish runs.
                            callback.onFailure(new Throwable(StatusCode.errorTypeName), String.valueOf(response.code()), response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        callback.onFailure(new Throwable("Response is null"), StatusCode.unknownCode, "Response is null");
                    }
                }
                notifyFinish();
            }

            private void notifyFinish() {
                callback.onFinish();
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                t.printStackTrace();
                if (t instanceof HttpException) {
                    HttpException e = ((HttpException) t);
                    callback.onFailure(t, String.valueOf(e.code()), e.message());
                } else {
                    callback.onFailure(t, StatusCode.unknownCode, "加载失败，请检查网络！");
                    LogUtil.log("HttpRequest", "onFailure: " + t.getMessage());
                }
                notifyFinish();
            }
        });
        return call;
    }

    public static <T> RequestBody buildJsonBody(T body) {
        // Serialises the body with fastjson and labels it as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSON.toJSONString(body));
    }
}
