package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldenix.tv_remote.iptv.apiModels.IPTVCountryModel
import com.beldenix.tv_remote.iptv.apiModels.IPTVMatchedChannelModel
import iptv.repository.DataHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One instance for the app (Koin single): the countries are loaded once, on construction;
 * adapter holds the last country's channels until a screen clears it.
 */
class IptvViewModel(private val dataHolder: DataHolder) : ViewModel() {

    val countries = MutableLiveData<Result<List<IPTVCountryModel>>>()
    val adapter = MutableLiveData<Result<List<IPTVMatchedChannelModel>>?>()

    private var channelsRequest = 0

    init {
        CoroutineScope(Dispatchers.IO).launch {
            countries.postValue(dataHolder.fetchCountries())
        }
    }

    fun loadChannels(code: String) {
        val request = synchronized(this) { ++channelsRequest }
        CoroutineScope(Dispatchers.IO).launch {
            val result = dataHolder.fetchCountryChannels(code)
            synchronized(this@IptvViewModel) {
                if (request == channelsRequest) adapter.postValue(result)
            }
        }
    }
}
