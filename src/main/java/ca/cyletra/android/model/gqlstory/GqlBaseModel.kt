/*
 * Generic wrapper whose nullable data holds a GqlDataModel carrying the typed contentItem; because
 * T is covariant, a GqlBaseModel of a subtype can be used as one of its supertype.
 */
package ca.cyletra.android.model.gqlstory

data class GqlBaseModel<out T>(
    val data: GqlDataModel<T>?
)
