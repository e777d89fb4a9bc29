/*
 * Wraps each TDX API call in safeApiCall from ApiCall, so callers get a ResourceState instead of a
 * thrown error. getToken obtains a token with the client credentials grant. That token is then
 * passed to the station and timetable methods, which send it in the Authorization header.
 */
package gov.torreria.traffic.etraffic.TDXData

class TDXMainRepository : ApiCall {

    companion object {
        const val CLIENT_ID = "YOUR_TDX_CLIENT_ID"
        const val CLIENT_SECRET = "YOUR_TDX_CLIENT_SECRET"
        const val CLIENT_CREDENTIALS = "client_credentials"
    }

    /**
     * The token becomes the whole header value with no prefix added, so the caller supplies any
     * scheme text.
     */
    private fun getAuthorizationHeader(token: String): Map<String, String> {
        return mapOf(
            "Authorization" to token
        )
    }

    /**
     * Sends the fixed CLIENT_ID and CLIENT_SECRET, and the response may be null.
     */
    suspend fun getToken(): ResourceState<GetTokenResponse?> {
        return safeApiCall {
            TDXApiService.apiInterface.getTDXToken(
                CLIENT_CREDENTIALS,
                CLIENT_ID,
                CLIENT_SECRET
            )
        }
    }

    suspend fun getThsrStation(token: String): ResourceState<List<GetThsrStationResponse>> {
        return safeApiCall {
            TDXApiService.apiInterface.getThsrStationOperator(
                getAuthorizationHeader(token)
            )
        }
    }

    suspend fun getTrainStation(token: String): ResourceState<List<GetTrainStationResponse>> {
        return safeApiCall {
            TDXApiService.apiInterface.getTrainStationOperator(
                getAuthorizationHeader(token)
            )
        }
    }

    /**
     * trainNo and trainDate go straight into the URL path of the high-speed rail timetable
     * request.
     */
    suspend fun getThsrSchedule(
        token: String,
        trainNo: String,
        trainDate: String
    ): ResourceState<List<GetThsrScheduleResponse>> {
        return safeApiCall {
            TDXApiService.apiInterface.getThsrScheduleOperator(
                getAuthorizationHeader(token),
                trainNo,
                trainDate
            )
        }
    }

    suspend fun getTrainSchedule(
        token: String,
        trainNo: String,
        trainDate: String
    ): ResourceState<List<GetTrainScheduleResponse>> {
        return safeApiCall {
            TDXApiService.apiInterface.getTrainScheduleOperator(
                getAuthorizationHeader(token),
                trainNo,
                trainDate
            )
        }
    }

}
