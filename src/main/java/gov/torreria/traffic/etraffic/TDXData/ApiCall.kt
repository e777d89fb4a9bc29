package gov.torreria.traffic.etraffic.TDXData

import retrofit2.HttpException

interface ApiCall {
    /**
     * Runs one Retrofit call; an HTTP error gives its error body, any other failure its message.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): ResourceState<T> {
        return try {
            ResourceState.Success(apiCall.invoke())
        } catch (e: HttpException) {
            ResourceState.Failure(e.response()?.errorBody()?.string() ?: e.message())
        } catch (e: Exception) {
            ResourceState.Failure(e.message)
        }
    }
}
