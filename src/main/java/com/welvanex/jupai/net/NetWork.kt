/*
 * Builds, once, the OkHttp client and Retrofit instance behind every ApiService call. The
 * interceptor adds the stored bearer token to each request. On a 401 it takes a token another
 * thread just stored, or refreshes through refreshToken, whose own call re-enters the interceptor.
 * If neither yields a token, it clears the token and opens LoginActivity. isLogin is state shared
 * across threads.
 */
package com.welvanex.jupai.net

import com.google.gson.GsonBuilder
import com.quanolio.app.NewVideoApp
import com.quanolio.app.common.StatusBean
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.NullStringToEmptyAdapterFactory
import com.quanolio.app.utils.SpUtil

import android.content.Intent

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetWork {

    /**
     * Applied only to the connect timeout, so read and write timeouts keep OkHttp's defaults.
     */
    private var DEFAULT_TIMEOUT: Long = 15

    /**
     * Read from a JVM system property when the object initialises. Retrofit rejects a base URL
     * whose path does not end in a slash.
     */
    val base_url = System.getProperty("base_url", "https://app.videostream.example/")


    val web_base_url = System.getProperty("web_base_url", "http://192.168.10.25:8081/")


    val okHttpClient: OkHttpClient

    private lateinit var retrofit: Retrofit
    /**
     * retrofit is always assigned by the time this delegate runs, because init completes before
     * any member is reached. The proxy is created once, on first use.
     */
    val service: ApiService by lazy { retrofit.create(ApiService::class.java) }


    /**
     * While true, a 401 skips refreshing and is returned as is, so simultaneous failures open
     * LoginActivity once.
     */
    var isLogin = false

    init {
        val  authInterceptor: Interceptor=object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val spUtil = SpUtil.getInstance()
                val token = spUtil.getString("token")
                // header() replaces any existing value, and the token is re-read from storage on
                // every request.
                val response = chain.proceed(chain.request().newBuilder()
                    .header("Accept", "application/json")
                    .header("Authorization", "Bearer $token")
                    .build())
                LogUtil.i(response.toString())
                if (response.code() == 401) {
                    // The refresh request runs through this interceptor on the thread that holds
                    // the lock, and its own 401 is returned as it is.
                    if (!Thread.holdsLock(this)) synchronized(this) {
                    if (!isLogin) {
                        // Runs a blocking network call on the interceptor's thread, one refresh at
                        // a time: a request whose 401 came while another refreshed takes the token
                        // that one stored.
                        val accessToken = spUtil.getString("token").takeIf { it != token } ?: refreshToken()
                        // Null or empty means there is no refresh token or the refresh failed. The
                        // token is cleared and LoginActivity is started from the application
                        // context, which requires FLAG_ACTIVITY_NEW_TASK. The original 401 is then
                        // returned.
                        if (accessToken == null || accessToken.isEmpty()) {
                            spUtil.editToken(null)
                            isLogin = true
                            val intent = Intent(NewVideoApp.context, LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            NewVideoApp.context.startActivity(intent)
                        } else {
                            // Retries once with the fresh token. The first 401 response is
                            // closed (OkHttp makes no new request while it is open), and a
                            // second 401 is returned as it is.
                            response.close()
                            return chain.proceed(chain.request().newBuilder()
                                .header("Accept", "application/json")
                                .header("Authorization", "Bearer $accessToken")
                                .build())
                        }

                    }
                    }
                } else {
                    // Any non-401 response re-arms refresh and the login redirect for the next
                    // 401.
                    if (isLogin) isLogin = false
                }
                return response
            }
        }

        // Redirects are not followed, so a 3xx response reaches callers unchanged.
        okHttpClient = OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .addInterceptor(authInterceptor)
            .build()

        val gson = GsonBuilder() // null -->  ""
            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
            .create()

        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(base_url)
            .build()
    }

    /**
     * Blocks the calling thread. It sends refresh_token as a multipart form. On StatusBean.NetOk
     * it stores both new tokens before returning the access token. Any other code, including 1011,
     * is logged and yields null, as does a missing refresh token.
     */
    internal fun refreshToken(): String? {
        val token = SpUtil.getInstance().getString("refresh_token")
        if (token == null || token.isEmpty()) return null
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("refresh_token", token)
            .build()
        // body() is null for a non-2xx reply. execute() can throw IOException, which leaves
        // intercept and fails the original request.
        val body = service.refreshToken("application/json", requestBody).execute().body()
        if (body == null) return null
        when (body.code) {
            StatusBean.NetOk -> {
                SpUtil.getInstance().editToken(body.access_token)
                SpUtil.getInstance().editString("refresh_token", body.refresh_token)
                return body.access_token
            }
            1011 -> {
                LogUtil.e("refresh_token Error ${body.message}")
            }
            else -> {
                LogUtil.e("refresh_token Error ${body.message}")
            }
        }
        return null
    }
}
