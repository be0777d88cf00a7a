/*
 * One live stream entry, where every field is nullable with a null default so missing JSON keys
 * stay null. The repository reads only id, title, fullTitle and streamUrl.
 */
package ca.cyletra.android.listen.data

data class LiveRadioResponse (
    val id: Int? = null,
    val title: String? = null,
    val fullTitle: String? = null,
    val mpxGuid: String? = null,
    val province: String? = null,
    val streamUrl: String? = null,
    val latitude: Int? = null,
    val longitude: Int? = null,
    val webUrlPath: String? = null,
    val adUrl: String? = null,
    val adOrder: String? = null,
    val callSign: String? = null,
    val programGuideLocationKey: String? = null,
    val programGuideNetworkKey: String? = null,
    val network: NetworkModel? = null
)
