/*
 * Loads station lists and timetables for two operators and publishes each outcome as a
 * ResourceState through four read-only LiveData streams. getData and getScheduleData first ask the
 * repository for a token, build the authorization string from its type and access token, then
 * start two child coroutines, one per operator. If getting the token fails, there is no access
 * token, or the result is Loading, the same state is written to both paired streams, so observers
 * of either one are told. The fetch helpers copy repository results into their private
 * MutableLiveData, and LiveData.value can be set directly because viewModelScope runs on the main
 * dispatcher.
 */
package gov.torreria.traffic.etraffic.TDXData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TDXMainViewModel(
    private val mainRepository: TDXMainRepository
) : ViewModel() {

    /**
     * Backing fields are written only inside this class, and the UI observes them through the
     * read-only getters below.
     */
    private val _getThsrData = MutableLiveData<ResourceState<List<GetThsrStationResponse>>>()
    private val _getTrainData = MutableLiveData<ResourceState<List<GetTrainStationResponse>>>()
    private val _getThsrScheduleData = MutableLiveData<ResourceState<List<GetThsrScheduleResponse>>>()
    private val _getTrainScheduleData = MutableLiveData<ResourceState<List<GetTrainScheduleResponse>>>()

    val getThsrData: LiveData<ResourceState<List<GetThsrStationResponse>>>
        get() = _getThsrData

    val getTrainData: LiveData<ResourceState<List<GetTrainStationResponse>>>
        get() = _getTrainData

    val getThsrScheduleData: LiveData<ResourceState<List<GetThsrScheduleResponse>>>
        get() = _getThsrScheduleData

    val getTrainScheduleData: LiveData<ResourceState<List<GetTrainScheduleResponse>>>
        get() = _getTrainScheduleData


    /**
     * A new token is requested on every call, and the returned Job can cancel it, though
     * viewModelScope already cancels it when the ViewModel is cleared.
     */
    fun getData() = viewModelScope.launch {
        when (val getToken = mainRepository.getToken()){
            is ResourceState.Success -> {
                // Only access_token is checked for null, because a Success result can still carry
                // a null value or a null access token.
                val currentToken = getToken.value?.access_token
                if (currentToken != null) {
                    // The type and token are joined with one space, for example token_type
                    // "Bearer" and access_token "abc" give "Bearer abc".
                    val token = getToken.value?.token_type + " " + getToken.value?.access_token
                    // Both launches return at once and run on their own, so the two streams may
                    // update in either order, and a failure in one does not affect the other.
                    getThsrStationOperator(token)
                    getTrainStationOperator(token)
                }
                else{
                    // Both streams get the failure, so observers of either one stop waiting for
                    // data that will not come.
                    _getThsrData.value = ResourceState.Failure("TOKEN NULL！")
                    _getTrainData.value = ResourceState.Failure("TOKEN NULL！")
                }
            }
            is ResourceState.Failure -> {
                // The repository's errorBody is kept after the prefix so the cause stays visible.
                _getThsrData.value = ResourceState.Failure("取得token失敗：${getToken.errorBody}")
                _getTrainData.value = ResourceState.Failure("取得token失敗：${getToken.errorBody}")
            }
            // This branch has no `is` because Loading is a single object, so its state is passed
            // on to both streams unchanged.
            ResourceState.Loading -> {
                _getThsrData.value = ResourceState.Loading
                _getTrainData.value = ResourceState.Loading
            }
        }
    }

    /**
     * trainNo and trainDate are passed unchanged to both schedule requests, so each operator is
     * asked about the same train number and date.
     */
    fun getScheduleData(trainNo: String, trainDate: String) = viewModelScope.launch{
        when (val getToken = mainRepository.getToken()){
            is ResourceState.Success -> {
                val currentToken = getToken.value?.access_token
                if (currentToken != null) {
                    val token = getToken.value?.token_type + " " + getToken.value?.access_token
                    getThsrScheduleOperator(token, trainNo, trainDate)
                    getTrainScheduleOperator(token, trainNo, trainDate)
                }
                else{
                    _getThsrScheduleData.value = ResourceState.Failure("TOKEN NULL！")
                    _getTrainScheduleData.value = ResourceState.Failure("TOKEN NULL！")
                }
            }
            is ResourceState.Failure -> {
                _getThsrScheduleData.value = ResourceState.Failure("取得token失敗：${getToken.errorBody}")
                _getTrainScheduleData.value = ResourceState.Failure("取得token失敗：${getToken.errorBody}")
            }
            ResourceState.Loading -> {
                _getThsrScheduleData.value = ResourceState.Loading
                _getTrainScheduleData.value = ResourceState.Loading
            }
        }
    }

    /**
     * Each helper runs in its own coroutine, so the caller finishes without waiting for the
     * network result.
     */
    private fun getThsrStationOperator(token: String) = viewModelScope.launch {
        when (val getThsrStationOperator = mainRepository.getThsrStation(token)) {
            is ResourceState.Success -> {
                // A Success is stored as it is, keeping the repository's list without copying or
                // wrapping it.
                _getThsrData.value = getThsrStationOperator
            }
            is ResourceState.Failure -> {
                // The failure is wrapped again with a prefix, and the original errorBody is kept
                // after it.
                _getThsrData.value = ResourceState.Failure("取得業者資料失敗：${getThsrStationOperator.errorBody}")
            }
            ResourceState.Loading -> {
                _getThsrData.value = ResourceState.Loading
            }
        }
    }

    private fun getTrainStationOperator(token: String) = viewModelScope.launch {
        when (val getTrainStationOperator = mainRepository.getTrainStation(token)) {
            is ResourceState.Success -> {
                _getTrainData.value = getTrainStationOperator
            }
            is ResourceState.Failure -> {
                _getTrainData.value = ResourceState.Failure("取得業者資料失敗：${getTrainStationOperator.errorBody}")
            }
            ResourceState.Loading -> {
                _getTrainData.value = ResourceState.Loading
            }
        }
    }

    /**
     * Same pattern as the station helpers, but the result goes to the schedule stream that
     * getScheduleData reports token errors to.
     */
    private fun getThsrScheduleOperator(token: String, trainNo: String, trainDate: String) = viewModelScope.launch{
        when (val getThsrScheduleOperator = mainRepository.getThsrSchedule(token, trainNo, trainDate)) {
            is ResourceState.Success -> {
                _getThsrScheduleData.value = getThsrScheduleOperator
            }
            is ResourceState.Failure -> {
                _getThsrScheduleData.value = ResourceState.Failure("取得業者資料失敗：${getThsrScheduleOperator.errorBody}")
            }
            ResourceState.Loading -> {
                _getThsrScheduleData.value = ResourceState.Loading
            }
        }
    }

    /**
     * Writes only to the train schedule stream, so any THSR schedule result stays separate from
     * it.
     */
    private fun getTrainScheduleOperator(token: String, trainNo: String, trainDate: String) = viewModelScope.launch{
        when (val getTrainScheduleOperator = mainRepository.getTrainSchedule(token, trainNo, trainDate)) {
            is ResourceState.Success -> {
                _getTrainScheduleData.value = getTrainScheduleOperator
            }
            is ResourceState.Failure -> {
                _getTrainScheduleData.value = ResourceState.Failure("取得業者資料失敗：${getTrainScheduleOperator.errorBody}")
            }
            ResourceState.Loading -> {
                _getTrainScheduleData.value = ResourceState.Loading
            }
        }
    }
}
