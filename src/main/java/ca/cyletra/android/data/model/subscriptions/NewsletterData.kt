/*
 * Holds one newsletter's identifiers, display texts, flags, ordering and optional linked objects
 * as an immutable value.
 */
package ca.cyletra.android.data.model.subscriptions

/**
 * Only category, provider, both logos and has_message may be null, so readers must handle their
 * absence.
 */
data class NewsletterData(
	val id: Int,
	val newsletter_id: String,
	val name: String,
	val slug: String,
	val description_widget: String,
	val description_subscription_centre: String,
	val description_subscription_page: String,
	val button_text: String,
	val success_message: String,
	val active: Boolean,
	val `public`: Boolean,
	val show_sample: Boolean,
	val list_order: Int,
	val category: Category?,
	val provider: Provider?,
	val logo_image: LogoImage?,
	val logo_image_apple_news: LogoImageAppleNews?,
	val has_message: Boolean?
)
