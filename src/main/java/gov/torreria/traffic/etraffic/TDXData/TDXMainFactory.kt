/*
 * Builds a TDXMainViewModel around the given repository for whatever class is asked, and the
 * unchecked cast returns it as T.
 */
package gov.torreria.traffic.etraffic.TDXData

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TDXMainFactory(private val mainRepository: TDXMainRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TDXMainViewModel(mainRepository) as T
    }
}
