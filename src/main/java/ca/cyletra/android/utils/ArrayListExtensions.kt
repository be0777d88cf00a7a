/*
 * Inserts an extra item, such as an ad or an auth prompt, into feed lists held as ArrayList<Any?>.
 * intersperse repeats the item at a fixed spacing after a leading offset, while insertAuthItem
 * places it once. In the ad mode of intersperse and in insertAuthItem, positions are counted only
 * over elements for which isInsertAd is true. That function treats a run of compacted models as
 * one slot, and elements that are not BaseGqlModel never count.
 */
package ca.cyletra.android.utils

import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.InsertedAd

/**
 * Returns this unchanged when input is null, when empty or when trailingPatterns exceeds size.
 */
@JvmOverloads
fun ArrayList<Any?>.intersperse(
    input: Any?,
    patternsBetweenInput: Int = 1,
    leadingPatterns: Int = 1,
    trailingPatterns: Int = 0,
    intersperseAds: Boolean = false
): ArrayList<Any?> {

    // Both checks throw IllegalArgumentException before the null and size checks, so a bad count
    // fails even with a null input.
    require(patternsBetweenInput > 0) { "patternsBetweenInput must be greater than 0" }
    require(leadingPatterns > 0) { "leadingPatterns must be greater than 0" }

    val list = ArrayList<Any?>()
    if (input == null) return this
    if (trailingPatterns > size || size == 0) return this
    // This branch mutates and returns the receiver with the input appended, whereas the main path
    // builds a new list and leaves the receiver untouched.
    if (size <= leadingPatterns) {
        this.add(input)
        return this
    }

    // Example without ads: leadingPatterns 1, patternsBetweenInput 2, trailingPatterns 0 on
    // [a,b,c,d] gives leadingPatternsInternal 0 and inserts at indices 0 and 2, so [a,X,b,c,X,d].
    val leadingPatternsInternal = leadingPatterns - 1

    var actualPatternCount = 0
    var displayedPatternCount = 0
    var insertedAdCount = 0
    var index = 0
    this.forEachIndexed { _, any ->
        val executeInsertion = if (intersperseAds) {
            actualPatternCount >= leadingPatternsInternal
        } else {
            index >= leadingPatternsInternal
        }

        val insertOnIteration = if (intersperseAds) {
            (actualPatternCount - leadingPatternsInternal) % patternsBetweenInput == 0
        } else {
            (index - leadingPatternsInternal) % patternsBetweenInput == 0
        }

        list.add(any)
        // size - displayedPatternCount is the number of source elements from the current one to
        // the end, so no input is added once trailingPatterns or fewer remain. For example, with
        // trailingPatterns 1 on [a,b,c], index 2 leaves 1 and is skipped.
        if (executeInsertion && insertOnIteration && size - displayedPatternCount > trailingPatterns) {
            if (intersperseAds) {
                // In ad mode, a slot that lands on an element failing isInsertAd adds nothing, and
                // actualPatternCount does not advance, so the next qualifying element sees the
                // same count and takes the ad. InsertedAd copies are numbered from 1 upwards.
                if (isInsertAd(any as? BaseGqlModel, getOrNull(index + 1) as? BaseGqlModel)) {
                    if (input is InsertedAd) {
                        list.add(InsertedAd(++insertedAdCount, input.exclusions))
                    } else {
                        list.add(input)
                    }
                }
            } else {
                list.add(input)
            }
        }

        if (isInsertAd(any as? BaseGqlModel, getOrNull(index + 1) as? BaseGqlModel)) {
            actualPatternCount += 1
        }
        index += 1
        displayedPatternCount += 1
    }

    return list
}

/**
 * A model counts only if included. A non-compacted one always counts, while a compacted one counts
 * only when followed by a model that is excluded or not compacted. So in [C1, C2, N] only C2
 * counts, and a compacted last element never does.
 */
fun isInsertAd(any: BaseGqlModel?, next: BaseGqlModel?): Boolean = when {
    any == null || !any.isIncludedInAdsProcessing -> false
    !any.isCompactedInAdsProcessing -> true
    next == null -> false
    !next.isIncludedInAdsProcessing -> true
    else -> !next.isCompactedInAdsProcessing
}

@JvmOverloads
fun ArrayList<Any?>.insertAuthItem(
    authPromptPosition: Int,
    intersperseAuth: Boolean = false,
    input: Any?
): ArrayList<Any?> {
    // When disabled, the receiver itself is returned, not a copy.
    if (!intersperseAuth) {
        return this
    }
    val list = ArrayList<Any?>()

    var patternCount = 0

    var i = 0
    // patternCount tracks qualifying elements copied so far, and the decrement cancels the
    // increment for the others. When it equals authPromptPosition, the input is added without
    // advancing i and the count passes the position, so the input goes in once. For example,
    // position 2 on three qualifying items gives [A,B,X,C].
    while (i < size) {
        if (patternCount == authPromptPosition) {
            if (input != null) {
                list.add(input)
            }
        } else {
            list.add(get(i))
            val current = get(i) as? BaseGqlModel
            i++
            if (!isInsertAd(current, getOrNull(i) as? BaseGqlModel)) {
                patternCount--
            }
        }
        patternCount++
    }

    //if for some reason our input doesn't get added (because the size of list was smaller than authPromptPosition, add the input
    if (!list.contains(input) && input != null) {
        list.add(input)
    }
    return list
}
