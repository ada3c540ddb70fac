/*
 * Fetches data from the data source and hands it back as Result values: countries are sorted by
 * name, and channels are paired with their stream, stripped of nsfw entries and filtered to one
 * country. Any Exception thrown by a fetch comes back as a failure instead of being thrown.
 */
package iptv.repository

import com.beldenix.tv_remote.iptv.apiModels.IPTVCountryModel
import com.beldenix.tv_remote.iptv.apiModels.IPTVMatchedChannelModel
import com.beldenix.tv_remote.iptv.apiModels.IPTVStreamModel
import iptv.datasource.DataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataHolder(private val dataSource: DataSource) {

    suspend fun fetchCountries () : Result<List<IPTVCountryModel>> { // get From Source the countries
        return try {
            val countries = dataSource.fetchCountries()
            // Sorting returns a new list ordered by country name.
            Result.success(countries.sortedWith(CountryComparator()))
        }
        catch (e:Exception){
            Result.failure(e)
        }
    }

    suspend fun fetchCountryChannels(country:String):Result<List<IPTVMatchedChannelModel>>{ // query the data source and group into similar list of country as given country parameter
        return try {
            val channels = dataSource.fetchChannels()
            val streams = dataSource.fetchStreams()
            val streamsMap = mutableMapOf<String,IPTVStreamModel>()
            for(stream in streams){
                // If two streams share a channel id, the later one overwrites the earlier, so each
                // channel keeps only its last stream.
                streamsMap[stream.channel] = stream;
            }
            // Matching runs on the Default dispatcher.
            val matchedChannels = withContext(Dispatchers.Default){

                val channelsList = mutableListOf<IPTVMatchedChannelModel>()

                for(channel in channels.filter{chan -> !chan.is_nsfw} ){
                    val stream = streamsMap[channel.id];
                    // Channels that have no stream are dropped.
                    if(stream != null) channelsList.add(IPTVMatchedChannelModel(channel,stream));
                }
                channelsList
            }
            val mapForGrouping = mutableMapOf<String,MutableList<IPTVMatchedChannelModel>>()
            for(ch in matchedChannels){
                val country = ch.channel.country
                mapForGrouping.getOrPut(country){ mutableListOf() }.add(ch)
            }
            // A country with no matched channels yields an empty list, not a failure.
            Result.success(mapForGrouping[country] ?: emptyList())
        }
        catch (e:Exception){
            Result.failure(e)
        }
    }

    class CountryComparator : java.util.Comparator<IPTVCountryModel> {
        override fun compare(country1: IPTVCountryModel?, country2: IPTVCountryModel?): Int {
            // compareValues orders a null name before any non-null name, so two null names compare
            // equal.
            return compareValues(country1?.name, country2?.name);
        }
    }

}
