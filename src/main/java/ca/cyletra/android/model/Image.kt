/*
 * Holds one nullable Derivative, created empty by default, which Gson reads from the "derivative"
 * key.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class Image(@SerializedName("derivative") var derivative: Derivative? = Derivative())
