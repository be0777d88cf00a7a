package ca.cyletra.android.data.model.subscriptions

/**
 * The category a newsletter is filed under; every field may be absent.
 */
data class Category(
	val id: Int?,
	val name: String?,
	val slug: String?
)
