package ca.cyletra.android.documentcloud.models

/**
 *
 *
 * Data class that represent a Documentcloud image
 */
data class DocumentCloudImage(
        val index: Int,
        val imageUrl: String
) {
    enum class Size(val size: String) {
        LARGE("large"),
        NORMAL("normal"),
        SMALL("small"),
        THUMBNAIL("thumbnail")
    }

    companion object {
        /**
         * Create List of DocumentCloudImage objects given the parent DocumentCloud object
         *
         * The size of the images returned can be set to any one of: THUMBNAIL("thumbnail")
         * SMALL("small"), NORMAL("normal"), LARGE("large")
         */
        @JvmStatic
        fun createList(documentCloud: DocumentCloud, size: Size): List<DocumentCloudImage> {
            val documentCloudImages = ArrayList<DocumentCloudImage>()
            // A pageCount of zero or less gives an empty list.
            for (index in 0 until documentCloud.pageCount) {
                // Page numbers in the image URL are 1-based
                val pageNumber = index+1
                // Index stays 0-based while the URL page is 1-based: index 0, slug "a", SMALL
                // gives ".../documents/<id>/pages/a-p1-small.gif".
                documentCloudImages.add(DocumentCloudImage(index, "${documentCloud.assetUrl}" + "documents/" + "${documentCloud.id}" + "/pages/" + "${documentCloud.slug}" + "-p" + "$pageNumber" + "-" + "${size.size}" + ".gif"))
            }
            return documentCloudImages
        }
    }
}
