package gov.torreria.traffic.etraffic.TDXData

/**
 * The state of one TDX request: its value, the error body of a failure, or still loading.
 */
sealed class ResourceState<out T> {
    data class Success<out T>(val value: T) : ResourceState<T>()
    data class Failure(val errorBody: String?) : ResourceState<Nothing>()
    object Loading : ResourceState<Nothing>()
}
