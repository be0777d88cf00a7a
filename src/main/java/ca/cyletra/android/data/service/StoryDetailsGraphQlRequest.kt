/*
 * Builds a GraphQL request for one content item, passing the caller's functions through to
 * GraphQlRequest along with a fixed field selection for full story details.
 */
package ca.cyletra.android.data.service

/**
 * The empty-list contains reference returns false for every string it is given. The long selection
 * asks for media and gallery images, lead media split by __typename, body, authors, section
 * tracking, advertising, corrections and clarifications.
 */
class StoryDetailsGraphQlRequest(
    functions: Map<String, Any>
) : GraphQlRequest(
    "contentItem",
    functions,
    "contentItem",
    emptyList<String>()::contains,
    null,
    null,
    "embedTypes mediaId photoGallery { images { localDescription image {sourceId title credit aspects { ratio16x9 { url  } ratio1x1 { url } } } } } sponsor{ name } type description flag sourceId title deck updatedAt publishedAt type mediaStreamType wordCount editorialSource tags { name type } concepts { type path } leadMedia { __typename ... on ContentItem { type sourceId mediaId mediaStreamType url imageLarge flag mediaStreamType mediaDuration media { duration streamType onLiveTime } photoGallery { images { localDescription }}} ... on Image { sourceId url credit description aspects { ratio16x9 { width height url } } } } body { parsed } image { aspects { ratio16x9 { url } } } relatedLinks {title sourceId url type flag} url authors { photoDerivatives { square_620 { fileurl } } name biography title links { title url } } authorDisplay section { tracking { subSection1 subSection2 subSection3 subSection4 contentArea } advertising { site zone contentCategory section category } } advertising { exclusions } corrections { epochDate correction } clarifications { epochDate clarification } byline"
)
