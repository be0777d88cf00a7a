package ca.cyletra.android.utils

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.net.URLEncoder

/**
 * Adds [input] after occurrences of the literal text [afterPattern], starting after the [leadingPatterns]th
 * occurrence and repeating every [patternsBetweenInput] occurrences.
 *
 * @param input that will be added after the matching occurrences of [afterPattern]
 * @param afterPattern that will be interspersed with [input]
 * @param patternsBetweenInput number of [afterPattern]s between two added [input]s
 * @param leadingPatterns 1 indexed number of [afterPattern]s to wait before adding the first [input]
 * @param trailingPatterns Stops adding [input] when this number of patterns remains
 */
fun String.intersperse(
    input: String,
    afterPattern: String,
    patternsBetweenInput: Int = 1,
    leadingPatterns: Int = 1,
    trailingPatterns: Int = 0
    ): String {
    // Zero or negative would make the modulo step divide by zero or never match.
    require(patternsBetweenInput > 0) { "patternsBetweenInput must be greater than 0" }
    require(leadingPatterns > 0) { "leadingPatterns must be greater than 0" }

    val totalPatterns = count(afterPattern)
    // Returning early keeps the input unchanged when there is nothing to intersperse after.
    if(totalPatterns == 0 || leadingPatterns > totalPatterns || trailingPatterns > totalPatterns) return this

    val source = this
    // A missing match (-1) jumps the cursor to the end so the loop ends and the tail is copied
    // once.
    val movPos: (matchPos: Int) -> Int = { matchPos ->
        if (matchPos == -1) source.length else minOf(matchPos + afterPattern.length, source.length)
    }
    var stringCursor = 0
    var patternNum = 0
    var searchStart = 0
    var stringCursorLast = 0

    return buildString {
        // Each pass moves the cursor to the end of the next match, or to the end of the string
        while (stringCursor < source.length) {
            // True for occurrence leadingPatterns, then every patternsBetweenInput after it;
            // leadingPatterns=2, between=3 marks occurrences 2, 5, 8.
            val patternMatch = patternNum >= (leadingPatterns - 1) && (patternNum - (leadingPatterns - 1))  % patternsBetweenInput == 0
            stringCursor = movPos(source.indexOf(afterPattern, searchStart))

            if (patternMatch) {
                append(source, stringCursorLast, stringCursor)
                // Text up to the match is still copied, only the input is withheld for the last
                // trailingPatterns occurrences.
                if ((totalPatterns - patternNum) > trailingPatterns)
                    append(input)
                stringCursorLast = stringCursor
            }

            patternNum++
            searchStart = stringCursor
        }

        // Copies whatever follows the last insertion point, or the whole string if nothing was
        // inserted.
        append(
            source,
            stringCursorLast,
            source.length
        )
    }
}

fun String.count(pattern: String): Int {
    // Guards the empty-string case; an empty pattern on a non-empty string would never advance.
    if (this.isEmpty()) return 0
    var count = 0
    var idx = this.indexOf(pattern)
    while (idx != -1) {
        count++
        idx = this.indexOf(pattern, idx + pattern.length)
    }
    return count
}

fun String.insertAfterNthPattern(input: String, pattern: String, scrollDepthPosition: Int): String {
    // A gap of Int.MAX_VALUE means only the first insertion, after occurrence scrollDepthPosition,
    // ever fires.
    return intersperse(input, pattern, Int.MAX_VALUE, scrollDepthPosition, 0)
}

fun String.toBase64(): String = Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_PADDING)

inline fun <reified T : Any> String.fromJson(): T? {
    return try {
        // Gson can still return null here, for example on empty input.
        Gson().fromJson(this, T::class.java)
    } catch (e: JsonSyntaxException) {
        null
    }
}

fun String.removeEndOfLines() = trim().lines().joinToString("")

/**
 * Trims end of lines (EOL) at each ends of the string, but allows to keep them.
 *
 * @param noOfCharsToKeepAtStart  how much end-of-line characters (\n) should be kept at the start of the string
 *                                they will be trimmed if they are more than that
 * @param noOfCharsToKeepAtEnd    how much end-of-line characters (\n) should be kept at the end of the string
 *                                they will be trimmed if they are more than that
 */
fun String.trimEndOfLineWithKeepLimit(
    noOfCharsToKeepAtStart: Int = 0,
    noOfCharsToKeepAtEnd: Int = 0
): String {
    val noOfCharsToKeepAtStartSan = noOfCharsToKeepAtStart.coerceAtLeast(0)
    val noOfCharsToKeepAtEndSan = noOfCharsToKeepAtEnd.coerceAtLeast(0)

    var numberOfNewLinesStart = 0
    var numberOfNewLinesEnd = 0

    for (i in 0 until this.length) {
        if (this[i] == '\n') numberOfNewLinesStart++ else break
    }

    // Stops before the leading newlines so an all-newline string is not counted twice from both ends.
    for (i in this.lastIndex downTo numberOfNewLinesStart) {
        if (this[i] == '\n') numberOfNewLinesEnd++ else break
    }

    // Fewer newlines than the limit are all removed, not kept; 5 with limit 2 removes 3.
    val finalNumberOfNewLinesStart = if (numberOfNewLinesStart < noOfCharsToKeepAtStartSan) numberOfNewLinesStart else numberOfNewLinesStart - noOfCharsToKeepAtStartSan
    val finalNumberOfNewLinesEnd = if (numberOfNewLinesEnd < noOfCharsToKeepAtEndSan) numberOfNewLinesEnd else numberOfNewLinesEnd - noOfCharsToKeepAtEndSan

    return this.substring(
        startIndex = finalNumberOfNewLinesStart,
        endIndex = this.length - finalNumberOfNewLinesEnd
    )
}

fun String.wordCount(): Int {
    val trimmed = trim()
    // Whitespace runs count as one separator; trimming avoids empty leading or trailing words.
    return if (trimmed.isEmpty()) 0 else trimmed.split("\\s+".toRegex()).size
}

/**
 * Split string, keeping the split characters.
 */
fun String.splitKeeping(str: String) = this
    .split(str)
    .flatMap { listOf(it, str) }
    .dropLast(1)
    .filterNot { it.isEmpty() }

/**
 * Split string, keeping the split characters.
 */
fun String.splitKeeping(vararg strs: String) = strs.fold(listOf(this)) { acc, str ->
    acc.flatMap { it.splitKeeping(str) }
}

fun String.isSourceIdFormat(): Boolean = (isPolopolyId() || is9CmsId())

/**
 * Whole string must match: one or more 9s, a dot, then exactly seven digits.
 */
fun String.is9CmsId(): Boolean = "9+\\.\\d{7}".toRegex().matches(this)
fun String.isPolopolyId(): Boolean = "1+\\.\\d{7}".toRegex().matches(this)

fun String.isValidURLForEvents() =
    this.isSourceIdFormat()

/**
 * The string helpers above in a form Java can call (`StringExtensions.wordCount(s)`), plus
 * [urlEncode].
 */
object StringExtensions {

    @JvmStatic
    fun String.urlEncode(): String = URLEncoder.encode(this, "utf-8")

    @JvmStatic
    fun isSourceIdFormat(string: String): Boolean = string.isSourceIdFormat()

    @JvmStatic
    fun isValidURLForEvents(string: String): Boolean = string.isValidURLForEvents()

    @JvmStatic
    fun wordCount(string: String): Int = string.wordCount()

    @JvmStatic
    fun intersperse(
        string: String,
        input: String,
        afterPattern: String,
        patternsBetweenInput: Int,
        leadingPatterns: Int,
        trailingPatterns: Int
    ): String = string.intersperse(input, afterPattern, patternsBetweenInput, leadingPatterns, trailingPatterns)

    @JvmStatic
    fun insertAfterNthPattern(string: String, input: String, pattern: String, scrollDepthPosition: Int): String =
        string.insertAfterNthPattern(input, pattern, scrollDepthPosition)
}
