/*
 * Wraps one nullable sport name, read by Gson from the "name" key.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class Sports(@SerializedName("name") var name: String? = null)
