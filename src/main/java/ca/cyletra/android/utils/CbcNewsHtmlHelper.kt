/*
 * Splits article HTML so that each table becomes one piece, then moves the tables into a queue and
 * leaves a [TABLE] marker in each one's place in the remaining HTML. processHtmlTables runs
 * preprocessHtmlTables and then extractHtmlTablesInfo. The queue order matches the marker order,
 * so the n-th marker belongs to the n-th table taken from the queue.
 */
package ca.cyletra.android.utils

import java.util.LinkedList
import java.util.Queue

fun preprocessHtmlTables(htmlContent: String): List<String> {
    val elements = htmlContent.splitKeeping("<table", "</table>")
    val mergedList = mutableListOf<String>()
    var tableCounter = 0

    // Expects splitKeeping to yield each "<table" and "</table>" as its own piece. tableCounter
    // tracks nesting, so inner tables and their text stay in the outermost table's piece. For
    // example, the pieces <p>a</p>, <table, ><tr></tr>, </table> become <p>a</p> and
    // <table><tr></tr></table>.
    elements.forEach { current ->
        when {
            // A "<table" is appended to the last piece when that piece starts with "<table"
            // (ignoring case). This also joins a table that directly follows a closed one with no
            // text between.
            current == "<table" -> {
                tableCounter++
                if (mergedList.lastIndex >= 0 && mergedList[mergedList.lastIndex].startsWith("<table", true)) {
                    mergedList[mergedList.lastIndex] += current
                } else {
                    mergedList.add(current)
                }
            }
            current == "</table>" -> {
                tableCounter--
                if (mergedList.lastIndex >= 0) {
                    mergedList[mergedList.lastIndex] = mergedList[mergedList.lastIndex] + current
                }
            }
            tableCounter > 0 -> {
                // Content inside a table is appended to the table element opened last,
                // including when the table is the only element so far.
                if (mergedList.lastIndex >= 0) {
                    mergedList[mergedList.lastIndex] = mergedList[mergedList.lastIndex] + current
                }
            }
            else -> {
                mergedList.add(current)
            }
        }
    }

    return mergedList
}

fun extractHtmlTablesInfo(list: List<String>): Pair<Queue<String>, String> {
    val tableQueue: Queue<String> = LinkedList<String>()
    val htmlWithMarkers: MutableList<String> = mutableListOf()

    // Detection here trims whitespace and is case-sensitive, unlike the check in
    // preprocessHtmlTables, and the pieces are rejoined with no separator.
    list.forEach { current ->
        if (current.trim().startsWith("<table")) {
            tableQueue.add(current)
            htmlWithMarkers.add("[TABLE]")
        } else {
            htmlWithMarkers.add(current)
        }
    }

    return tableQueue to htmlWithMarkers.joinToString("")
}

fun processHtmlTables(htmlContent: String): Pair<Queue<String>, String> {
    val mergedTables = preprocessHtmlTables(htmlContent)
    return extractHtmlTablesInfo(mergedTables)
}
