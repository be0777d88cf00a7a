/*
 * Turns sets of subjects into query strings joined by | or ^, or into id sets. Subjects whose
 * subject is null are dropped in every case.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.entities.Subject

class SubjectsTransformer {
    fun joinByOr(subjects: Set<Subject>): String {
        return subjects.joinToString("|")
    }

    fun joinByAnd(subjects: Set<Subject>): String {
        return subjects.joinToString("^")
    }

    fun mapToIds(subjects: Set<Subject>): Set<String> {
        return subjects.filter { it.subject != null }.map { it.id.toString() }.toSet()
    }

    /**
     * Used by joinByOr and joinByAnd. For example, subjects x and y give "x|y" or "x^y".
     */
    private fun Set<Subject>.joinToString(separator: String): String {
        return filter { it.subject != null }.map { it.subject }.joinToString(separator)
    }

    /**
     * For example, andWith("a", {x, y}) gives "a^(x|y)", and an empty set gives "a^()".
     */
    fun andWith(ander: String, subjects: Set<Subject>): String {
        return "$ander^(${joinByOr(subjects)})"
    }
}
