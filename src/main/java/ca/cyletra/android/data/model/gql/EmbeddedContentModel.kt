/*
 * Holds one embedded content item as a data class of mutable, nullable string fields that all
 * default to null, so an instance can be created empty and filled in field by field.
 */
package ca.cyletra.android.data.model.gql

/**
 * Does not override isIncludedInAdsProcessing, so the setting from BaseGqlModel applies.
 */
data class EmbeddedContentModel(var embeddedContentType: String? = null,
                                var introText: String? = null,
                                var id: String? = null,
                                var url: String? = null,
                                var title: String? = null,
                                var embedCode: String? = null,
                                var body: String? = null,
                                var user: String? = null,
                                var documentTitle: String? = null,
                                var documentUrl: String? = null,
                                var documentNumber: String? = null,
                                var youtubeId: String? = null
) : BaseGqlModel()
