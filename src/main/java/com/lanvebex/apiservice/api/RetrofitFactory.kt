package com.lanvebex.apiservice.api

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ApiService for one base URL. The session token goes on every request as a bearer
 * Authorization header, and the selected company as a "company-id" header, when they are set.
 */
object RetrofitFactory {

    fun makeApiServices(baseUrl: String, token: String?, companyId: Int?): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                if (!token.isNullOrBlank()) {
                    request.header("Authorization", "Bearer $token")
                }
                if (companyId != null) {
                    request.header("company-id", companyId.toString())
                }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(ApiService::class.java)
    }
}
