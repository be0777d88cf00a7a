/*
 * Describes an author with name, images, title, biography, source id, photo derivatives, profile
 * url and a list of title/url links; every field is nullable and defaults to null.
 */
package ca.cyletra.android.model.gqlstory

data class GqlAuthor(
    var name: String? = null,
    var smallImageUrl: String? = null,
    var largeImageUrl: String? = null,
    var title: String? = null,
    var biography: String? = null,
    var sourceId: String? = null,
    var photoDerivatives: GqlAuthorPhotoDerivatives? = null,
    var url: String? = null,
    var links: List<GqlAuthorLinks>? = null
)
