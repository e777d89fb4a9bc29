/*
 * Declares the Retrofit endpoints of the TDX transport API and builds one shared client for them.
 * A token is fetched by a form POST with client credentials. The GET calls for high-speed rail and
 * TRA stations and daily timetables each take a header map that carries that token. Responses are
 * parsed by Gson into the response types.
 */
package gov.torreria.traffic.etraffic.TDXData

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Protocol

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface TDXApiService {

    companion object {
        private const val TDX_URL = "https://tdx.transportdata.tw/"

        /**
         * Built on first use; only HTTP/1.1 is offered, and connect and read each wait up to 90
         * seconds.
         */
        private val retrofitClient by lazy {
            val client = OkHttpClient().newBuilder()
                .protocols(mutableListOf(Protocol.HTTP_1_1))
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .build()

            Retrofit.Builder()
                .baseUrl(TDX_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
        }

        /**
         * The lazy builder is built once here, so every caller shares one service instance.
         */
        val apiInterface: TDXApiService by lazy { retrofitClient.build().create(TDXApiService::class.java) }
    }

    @FormUrlEncoded
    @Headers("Content-type: application/x-www-form-urlencoded")
    @POST("auth/realms/TDXConnect/protocol/openid-connect/token")
    suspend fun getTDXToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): GetTokenResponse?

    @GET("api/basic/v2/Rail/THSR/Station")
    suspend fun getThsrStationOperator(
        @HeaderMap headers: Map<String, String>
    ): List<GetThsrStationResponse>

    @GET("api/basic/v2/Rail/TRA/Station")
    suspend fun getTrainStationOperator(
        @HeaderMap headers: Map<String, String>
    ): List<GetTrainStationResponse>

    /**
     * Both path values are put into the URL as given, and no date format is checked here.
     */
    @GET("api/basic/v2/Rail/THSR/DailyTimetable/TrainNo/{TrainNo}/TrainDate/{TrainDate}")
    suspend fun getThsrScheduleOperator(
        @HeaderMap headers: Map<String, String>,
        @Path("TrainNo") trainNo: String,
        @Path("TrainDate") trainDate: String
    ): List<GetThsrScheduleResponse>

    @GET("api/basic/v2/Rail/TRA/DailyTimetable/TrainNo/{TrainNo}/TrainDate/{TrainDate}")
    suspend fun getTrainScheduleOperator(
        @HeaderMap headers: Map<String, String>,
        @Path("TrainNo") trainNo: String,
        @Path("TrainDate") trainDate: String
    ): List<GetTrainScheduleResponse>
}
