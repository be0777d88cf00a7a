/*
 * Holds a mutable list of images that starts empty but may be set to null.
 */
package ca.cyletra.android.model.gqlstory

data class GqlPhotoGallery(
    var images: ArrayList<GqlImages>? = ArrayList()
)
