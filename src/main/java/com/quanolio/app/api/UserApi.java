/*
 * Each request returns an Observable that runs only when subscribed. login and update send the
 * given map as the request body, and the image upload goes out as one multipart part.
 */
package com.quanolio.app.api;

import com.quanolio.app.BaseData;
import com.quanolio.app.bean.UserBean;
import com.quanolio.app.bean.VersionBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Login, profile and version endpoints of the Java version's API (paths of this build).
 */
public interface UserApi {
    /**
     * Raw BaseData: the data field has no declared type, so only code and msg have a known type.
     */
    @GET("user/sendCode")
    Observable<BaseData> sendCode(@Query("mobile") String mobile);

    @POST("user/login")
    Observable<BaseData<Map<String, String>>> login(@Body HashMap<String, Object> map);

    @GET("user/info")
    Observable<BaseData<UserBean>> getUserInfo();

    @POST("user/update")
    Observable<BaseData> updateUserInfo(@Body HashMap<String, Object> map);

    @Multipart
    @POST("user/uploadImage")
    Observable<BaseData<String>> updateImage(@Part MultipartBody.Part file);

    @GET("app/version")
    Observable<BaseData<VersionBean>> getVersion();
}
