/*
 * Retrofit interface with a single GET call that asks the server for an upload token for a file
 * name in a given space, passing the caller's token, with the reply wrapped in BaseResponse.
 */
package lib.common.connection.http;

import lib.common.entity.http.BaseResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 上传相关的接口
 */
public interface API {

    @GET("file/genUpToken")
    Call<BaseResponse<String>> getUploadToken(@Query("space") long space, @Query("filename") String filename, @Query("token") String token);

}
