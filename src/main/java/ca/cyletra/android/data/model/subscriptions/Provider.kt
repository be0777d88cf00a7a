package ca.cyletra.android.data.model.subscriptions

/**
 * The provider that sends a newsletter; every field may be absent.
 */
data class Provider(
	val id: Int?,
	val name: String?,
	val slug: String?
)
