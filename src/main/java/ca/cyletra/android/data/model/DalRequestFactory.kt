/*
 * Turns an analytics Bundle into a DalRequest in two steps: createDalRequest reads the "event"
 * string and picks which DalSupplier implementations apply to it. createDalRequestInternal then
 * hands the same Bundle to every supplier that was set and packs the results, with the event and
 * "timestamp", into one DalRequest. Suppliers left unset stay null, so the matching DalRequest
 * fields are null. A new factory and new suppliers are made for each call, so nothing is shared
 * between requests. An event with no branch, including a missing one, throws
 * IllegalArgumentException.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

import ca.cyletra.android.data.entities.DalRequest

/**
 * Each supplier is optional; a null one leaves its part of the request null rather than failing.
 */
class DalRequestFactory(
    private val contentSupplier: DalSupplier<Content?>? = null,
    private val appSupplier: DalSupplier<App>? = null,
    private val deviceSupplier: DalSupplier<Device>? = null,
    private val featureSupplier: DalSupplier<Feature>? = null,
    private val userSupplier: DalSupplier<User>? = null,
    private val referrerSupplier: DalSupplier<Referrer>? = null,
    private val sessionSupplier: DalSupplier<Session?>? = null,
    private val playerSupplier: DalSupplier<Player?>? = null,
    private val sponsorSupplier: DalSupplier<Sponsor?>? = null
) {

    companion object {
        @JvmStatic
        fun createDalRequest(values: Bundle): DalRequest {
            fun create(): DalRequestFactory {
                val event = values.getString("event")
                val component = values.getString("component")

                // Matching is exact and case-sensitive, so "Played" or a null event ends in the
                // else branch and throws.
                return when (event) {
                    "START APP SESSION" -> {
                        DalRequestFactory(appSupplier = AppSupplier(),
                            deviceSupplier = DeviceSupplier(),
                            userSupplier = UserSupplier(),
                            contentSupplier = DefaultContentSupplier(),
                            sessionSupplier = SessionSupplier())
                    }

                    "LISTENED",
                    "WATCHED" -> {
                        DalRequestFactory(appSupplier = AppSupplier(),
                            deviceSupplier = DeviceSupplier(),
                            userSupplier = UserSupplier(),
                            contentSupplier = MediaContentSupplier(),
                            sessionSupplier = SessionSupplier(),
                            sponsorSupplier = SponsorSupplier())
                    }

                    "STREAMED" -> {
                        // Same set as LISTENED and WATCHED, plus a FeatureSupplier.
                        DalRequestFactory(appSupplier = AppSupplier(),
                            deviceSupplier = DeviceSupplier(),
                            userSupplier = UserSupplier(),
                            contentSupplier = MediaContentSupplier(),
                            featureSupplier = FeatureSupplier(),
                            sessionSupplier = SessionSupplier(),
                            sponsorSupplier = SponsorSupplier())
                    }

                    "SIGNED OUT" -> {
                        DalRequestFactory(appSupplier = AppSupplier(),
                            deviceSupplier = DeviceSupplier(),
                            userSupplier = UserSupplier())
                    }
                    "IDENTIFY" -> {
                        // Only this event uses ExperimentUserSupplier for the user part.
                        DalRequestFactory(appSupplier = AppSupplier(),
                            deviceSupplier = DeviceSupplier(),
                            userSupplier = ExperimentUserSupplier())
                    }
                    "PAUSED",
                    "PINGED",
                    "PLAYED",
                    "BUFFERED",
                    "COMPLETED" -> {
                        // Playback events use DefaultPlayerSupplier and
                        // DefaultMediaContentSupplier, whose content holds only the "component"
                        // value, and take the session from MediaSessionSupplier.
                        DalRequestFactory(appSupplier = AppSupplier(),
                            deviceSupplier = DeviceSupplier(),
                            userSupplier = UserSupplier(),
                            playerSupplier = DefaultPlayerSupplier(),
                            contentSupplier = DefaultMediaContentSupplier(),
                            sessionSupplier = MediaSessionSupplier())
                    }
                    "LOADED",
                    "READ" -> {
                        // LOADED and READ set eight of the nine suppliers, all but the player, and
                        // they are the only events with a referrer.
                        DalRequestFactory(contentSupplier = DefaultContentSupplier(),
                            appSupplier = AppSupplier(),
                            deviceSupplier = DeviceSupplier(),
                            featureSupplier = FeatureSupplier(),
                            userSupplier = UserSupplier(),
                            referrerSupplier = ReferrerSupplier(),
                            sessionSupplier = SessionSupplier(),
                            sponsorSupplier = SponsorSupplier())
                    }
                    "STARTED" -> {
                        // For STARTED the component decides both content and player: "mediaAd"
                        // gives DefaultMediaContentSupplier with StartedAdPlayerSupplier,
                        // "mediaAdBreak" gives DefaultMediaContentSupplier with
                        // StartedAdBreakPlayerSupplier, and any other value, null included, gives
                        // StartedContentSupplier with StartedPlayerSupplier.
                        val supplier: DalSupplier<Content?> =
                            if (component == "mediaAd" || component == "mediaAdBreak")
                                DefaultMediaContentSupplier() else StartedContentSupplier()

                        val playerSupplier: DalSupplier<Player?> = when (component) {
                            "mediaAd" -> StartedAdPlayerSupplier()
                            "mediaAdBreak" -> StartedAdBreakPlayerSupplier()
                            else -> StartedPlayerSupplier()
                        }

                        DalRequestFactory(appSupplier = AppSupplier(),
                            deviceSupplier = DeviceSupplier(),
                            userSupplier = UserSupplier(),
                            contentSupplier = supplier,
                            playerSupplier = playerSupplier,
                            sessionSupplier = MediaSessionSupplier())
                    }
                    else -> {
                        throw IllegalArgumentException("Unknown event type: $event")
                    }
                }
            }

            // The factory is used once and dropped; the Bundle passed here is the one every
            // supplier reads.
            return create().createDalRequestInternal(values)
        }
    }

    /**
     * Calls each set supplier with the whole Bundle, so each one picks its own keys; the factory
     * itself reads only "event" and "timestamp".
     */
    private fun createDalRequestInternal(values: Bundle): DalRequest {
        val app = appSupplier?.supply(values)
        val content = contentSupplier?.supply(values)
        val device = deviceSupplier?.supply(values)
        val event = values.getString("event")
        // getLong gives 0 when "timestamp" is absent, so ts is then 0 rather than null.
        val time = values.getLong("timestamp")
        val user = userSupplier?.supply(values)
        val feature = featureSupplier?.supply(values)
        val referrer = referrerSupplier?.supply(values)
        val session = sessionSupplier?.supply(values)
        val player = playerSupplier?.supply(values)
        val sponsor = sponsorSupplier?.supply(values)

        return DalRequest(ts = time,
            app = app,
            content = content,
            device = device,
            event = event,
            user = user,
            feature = feature,
            referrer = referrer,
            session = session,
            player = player,
            sponsor = sponsor)
    }
}
