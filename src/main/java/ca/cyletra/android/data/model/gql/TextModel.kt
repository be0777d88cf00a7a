package ca.cyletra.android.data.model.gql

/**
 * A plain text paragraph of a story body. It keeps the base default and joins ads processing;
 * the strong and paragraph-title subclasses override that.
 */
open class TextModel(
    open val content: String,
    open var wordCount: Int
) : BaseGqlModel()
