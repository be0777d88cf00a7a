/*
 * Builds the mixed list a lineup displays: an optional placeholder live radio entry at the top,
 * content items with ads inserted where the config selects, and context cards placed by their
 * configured position. Remote config is read once per call; with no config or no items, the input
 * list is returned unchanged. The ad hierarchy is computed once and shared by every ad created in
 * that call.
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Metadata
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.utils.CbcSharedPreferencesDelegate
import ca.cyletra.android.utils.shouldBeVisible
import ca.cyletra.logging.Logger

class LineupContentIntersperser(
    private val configRepository: RemoteAppConfigRepository,
    private val supportedContextCards: SupportedContextCards,
    private val cbcSharedPreferences: CbcSharedPreferencesDelegate,
    private val logger: Logger,
    private val olympicsRepository: OlympicsRepository
) {
   /**
    * True when the feature name contains the editors-picks tag and the request has a lineup slug,
    * or contains the pub-time tag and has no slug; a null featureName gives false.
    */
   private fun shouldShowLiveRadioCard(featureName: FeatureName?,aggregateRequest: AggregateRequest):Boolean
    {
      return ((featureName?.toString()?.contains("tab.local.editors-picks") == true && aggregateRequest.lineupSlug!=null)
                || (featureName?.toString()?.contains("tab.local.pub-time") == true && aggregateRequest.lineupSlug==null))
   }


    fun intersperse(
        items: List<LineupItem>,
        aggregateRequest: AggregateRequest,
        featureName: FeatureName?,
      olympicsSportsTitle:String?,
    ): List<Any> {
        val config = configRepository.get()
        if (items.isEmpty() || config == null) {
            return items
        }

        val list = mutableListOf<Any>()
        val ads = config.lineupAds
        val hierarchy = getAdHierarchy(ads,olympicsRepository.isOlympicsExperienceEnabled,olympicsSportsTitle,featureName)

        if(shouldShowLiveRadioCard(featureName,aggregateRequest)){
            list.add(generateEmptyLiveRadioItem())
        }

        // An ad goes before the content at the same index, so shouldShow(0) being true yields [ad,
        // item0, ...].
        items.forEachIndexed { index, content ->
            if (ads != null && ads.shouldShow(index)) {
                list += LineupAd(index, ads.getAdSize(index), hierarchy, ads.adUnit)
            }

            list += content
        }

        val lineupSlug = aggregateRequest.lineupSlug
        // A card survives only if flagged to show, within its visible dates, matching the lineup
        // slug or category ids, of a supported type and not previously dismissed.
        val contextCards = config.contextCards.filter { card ->
            if (card.shouldShow && card.shouldBeVisible(card.visibleDates, logger)) {
                (card.lineupSlugs.contains(lineupSlug) || card.categoryIds?.contains(aggregateRequest.categoryIds) == true) &&
                        supportedContextCards.isSupported(card.type) &&
                        !cbcSharedPreferences.getDismissedIds().contains(card.id)
            } else {
                false
            }
        }.reversed()

        // Cards arrive reversed; each with a null or 0 position is inserted at index 0, so
        // configured [A, B] becomes [B, A] and ends as [A, B, ...]. A positioned card goes just
        // before the first element equal to items[position] in the built list, or at the end when
        // position is past the items.
        contextCards.forEach { card ->
            val index = if (card.position != null && card.position != 0) {
                val item = items.getOrNull(card.position)
                if (item != null) list.indexOf(item) else list.size
            } else 0
            list.add(index, card)
        }

        return list
    }

    /**
     * Placeholder row for the live radio card, built with empty-string tracking fields and id and
     * null for the rest.
     */
    private fun generateEmptyLiveRadioItem():Metadata{
        val emptyTrackingObject = Tracking("","", "", "", "", "")
        val emptyId = ""

      return Metadata(null,null , emptyTrackingObject, emptyId)
    }

    /**
     * With the Olympics experience on: a "Basketball" title (any case) gives the basketball path,
     * any other non-empty title the sports path, then the live-events feature name its own path,
     * else the paralympics root. A null featureName becomes "null" and matches nothing. Otherwise
     * the config's hierarchy or an empty string.
     */
    fun getAdHierarchy(ads : RemoteAppConfig.LineupAds?,isOlympicsAd : Boolean,olympicsSportsTitle:String?,featureName: FeatureName?) : String{
        if (isOlympicsAd)
        {
          return when{
              (!olympicsSportsTitle.isNullOrEmpty()&& olympicsSportsTitle.equals("Basketball", ignoreCase = true))-> "olympics/sports/basketball"
              (!olympicsSportsTitle.isNullOrEmpty()&& !olympicsSportsTitle.equals("Basketball", ignoreCase = true))-> "olympics/sports"
              featureName.toString().equals("tab.video.subnav-live-events", ignoreCase = true) -> "paralympics/video/live"
              else -> "paralympics"
          }
        }
        return ads?.adHierarchy ?:""
    }

}
