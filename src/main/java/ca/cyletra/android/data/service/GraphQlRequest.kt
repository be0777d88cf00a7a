/*
 * Hand-builds the JSON text of a named GraphQL query so it can be sent as an OkHttp request body.
 * Each functions entry becomes one aliased call. toRequestString reads the call's arguments from
 * the value's fields by reflection, toRequestStringUpdated uses the entry itself as the argument,
 * and the toRequestBody methods wrap the results as application/json.
 */
package ca.cyletra.android.data.service

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

open class GraphQlRequest(
    val queryName: String,
    val functions: Map<String, Any>,
    val functionName: String,
    val isParameterWithEnumValue: (String) -> Boolean,
    val fragmentName: String?,
    val fragmentInterface: String?,
    val fragmentFields: String
) {

    @Throws(IllegalAccessException::class)
    fun toRequestString() = "{" +
            "\"operationName\":\"" + queryName + "\"," +
            "\"variables\":{}," +
            "\"query\":\"query " + queryName + " {" +
            StringBuilder().apply {
                functions.entries.forEach {
                    val currentFunctionValueName = it.key
                    val currentFunctionValue = it.value
                    append(" " + currentFunctionValueName + ": " + functionName + "(")
                    // Only fields declared on the value's own class are read, in the order
                    // reflection returns them, which Java does not specify; isAccessible allows
                    // private fields.
                    val fields = currentFunctionValue.javaClass.declaredFields
                    for (field in fields) {
                        field.isAccessible = true
                        val value = field.get(currentFunctionValue)
                        // Null fields are omitted, and CREATOR, the static field of Parcelable
                        // classes, is skipped.
                        if (value != null && field.name != "CREATOR") {
                            append(" "
                                    + field.name //parameter name
                                    + ": "
                                    + (if (value is String) {
                                // Strings get backslash-escaped quotes so they stay valid inside
                                // the JSON query string. Enum parameters go in bare, and other
                                // types use toString.
                                if (!isParameterWithEnumValue(field.name)) "\\\"" + value + "\\\"" else value
                            } else {
                                value
                            } )
                                    + " ")
                        }
                    }
                    append(")")
                    if(fragmentName != null) {
                        append(" { ..." + fragmentName + " }")
                    }
                }
            }.let {
                // Without both a fragment name and an interface, fragmentFields become the call's
                // selection set, as in getStory( id: \"42\" ) { title }}.
                val fragmentSnippet = if (fragmentName != null && fragmentInterface != null) {
                    " } fragment $fragmentName on " +
                            "$fragmentInterface { $fragmentFields }"
                } else {
                    " { $fragmentFields }}"
                }
                it.append(fragmentSnippet).toString()
            } +
            " \"}"

    /**
     * There is no variables key, the alias is functionName itself, and each entry is the call's
     * single argument: {id to 42} with functionName media gives media: media(id: 42).
     */
    fun toRequestStringUpdated() = "{" +
            "\"operationName\":\"" + queryName + "\"," +
            "\"query\":\"query " + queryName + " {" +
            StringBuilder().apply {
                functions.entries.forEach {
                    val functionArgumentName = it.key
                    val functionArgumentValue = it.value
                    append(functionName + ": " + functionName + "(")
                    append(functionArgumentName + ": "
                        + (if (functionArgumentValue is String) {
                            if (!isParameterWithEnumValue(functionArgumentName)) {
                                "\\\"" + functionArgumentValue + "\\\""
                            } else functionArgumentValue
                        } else functionArgumentValue)
                    )
                    append(")")
                    if(fragmentName != null) {
                        append(" { ..." + fragmentName + " }")
                    }
                }
            }.let {
                // This branch closes the query's outer brace as well.
                val fragmentSnippet = if (fragmentName != null && fragmentInterface != null) {
                    " } fragment $fragmentName on " +
                            "$fragmentInterface { $fragmentFields }"
                } else {
                    " { $fragmentFields }}"
                }
                it.append(fragmentSnippet).toString()
            } +
            " \"}"

    /**
     * The OkHttp extension encodes the string as UTF-8.
     */
    @Throws(IllegalAccessException::class)
    fun toRequestBody() : RequestBody =
        toRequestString().toRequestBody("application/json".toMediaTypeOrNull())


    fun toRequestBodyUpdated() : RequestBody =
        toRequestStringUpdated().toRequestBody("application/json".toMediaTypeOrNull())
}
