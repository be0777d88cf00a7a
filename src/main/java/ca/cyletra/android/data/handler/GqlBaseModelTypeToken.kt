/*
 * Captures the generic type GqlBaseModel<StoryContentItem> so Gson can deserialize the
 * parameterized story response.
 */
package ca.cyletra.android.data.handler

import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.StoryContentItem

import com.google.gson.reflect.TypeToken

class GqlBaseModelTypeToken: TypeToken<GqlBaseModel<StoryContentItem>>() {}
