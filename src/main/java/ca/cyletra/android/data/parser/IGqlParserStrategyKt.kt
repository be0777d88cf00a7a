/*
 * Reified T lets the TypeToken keep full generic types such as lists of models when Gson parses
 * the JSON.
 */
package ca.cyletra.android.data.parser

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> convertStringToModel(inputString: String): T {
    return Gson().fromJson(inputString, object : TypeToken<T>() {}.type)
}
