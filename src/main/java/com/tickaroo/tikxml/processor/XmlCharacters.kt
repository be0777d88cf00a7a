package com.tickaroo.tikxml.processor

internal object XmlCharacters {

    /**
     * This Regular Expression determines if the [toCheck] String contains
     * XML characters like <, > or "'".
     */
    private val preservedXmlCharacters = "<|>|\"|'".toRegex()

    /**
     * Checks if the passed String argument contains XML characters.
     * This operation may be expensive.
     * @Param The String that need to be checked.
     * @return Returns a boolean as result.
     */
    fun containsXmlCharacter(toCheck: String): Boolean = toCheck.contains(preservedXmlCharacters)

}
