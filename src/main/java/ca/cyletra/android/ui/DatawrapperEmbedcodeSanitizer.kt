package ca.cyletra.android.ui

class DatawrapperEmbedcodeSanitizer {

    // Forces https on src attributes and strips escaping backslashes
    fun sanitize(embedCode: String): String {
        return embedCode.replace(Regex("src=\"(http:|)//"), "src=\"https://")
            .replace("\\", "")
    }
}
