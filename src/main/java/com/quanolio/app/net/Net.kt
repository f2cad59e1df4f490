package com.quanolio.app.net

import com.welvanex.jupai.net.ApiService
import com.welvanex.jupai.net.NetWork
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * ApiService for the endpoints answered with plain text (the Alipay order strings, Call<String>):
 * NetWork's client and base_url with the scalars converter.
 */
object Net {
    /**
     * Built on the first getService call and reused afterwards. It shares NetWork's OkHttpClient
     * and base_url.
     */
    private val apiService: ApiService by lazy {
        Retrofit.Builder()
            .client(NetWork.okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(NetWork.base_url)
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Only the scalars converter is added, so a method returning anything other than a plain value
     * cannot be converted here.
     */
    fun getService(): ApiService = apiService
}
