package ca.cyletra.android.utils;

/**
 * Utility class for string manipulations
 */
public final class StringUtils {

    private StringUtils() {

    }

    /**
     * Ellipsizes a string so that it's a certain length using an "…".
     * <p>
     * Keeps the beginning of the string and the last {@code charactersAfterEllipsis} characters,
     * with the ellipsis in between, so the result is {@code maxCharacters} long.
     * </p>
     *
     * @param input                   the string
     * @param maxCharacters           a value of at least 1
     * @param charactersAfterEllipsis how many characters to keep after the ellipsis
     * @throws IllegalArgumentException if {@code maxCharacters} is less than 1 or if {@code maxCharacters - 1} is less than {@code charactersAfterEllipsis}
     */
    public static String ellipsize(String input, int maxCharacters, int charactersAfterEllipsis) {
        // Only values below 1 are rejected, although the message says 3. The ellipsis is a single
        // character, U+2026.
        if (maxCharacters < 1) {
            throw new IllegalArgumentException(
                    "maxCharacters must be at least 3 because the ellipsis already take up 3 characters"
            );
        }

        int maxCharactersWithoutEllipsis = maxCharacters - 1;
        // Allows charactersAfterEllipsis equal to maxCharacters - 1, in which case nothing is kept
        // before the ellipsis.
        if (maxCharactersWithoutEllipsis < charactersAfterEllipsis) {
            throw new IllegalArgumentException(
                    "charactersAfterEllipsis must be less than maxCharacters"
            );
        }

        // is there too many characters?
        if (input == null || input.length() < maxCharacters) {
            return input;
        }

        // Example: "abcdefghij", max 6, after 2 gives "abc" + "…" + "ij", 6 characters in total.
        return input.substring(0, maxCharactersWithoutEllipsis - charactersAfterEllipsis)
                + "\u2026"
                + input.substring(input.length() - charactersAfterEllipsis);
    }

    // Inserts toInsert after each of the given occurrence counts of pattern
    public static String insertStringAfterNthOccurrences(String toInsert, String toBeInsertedInto, String pattern, int[] nthOccurrences) {

        String remaining = toBeInsertedInto;

        int occurrencesFound = 0;
        int offset = 0;
        for (int nth : nthOccurrences) {
            boolean found;
            while (true) {
                if (occurrencesFound >= nth) {
                    found = true;
                    break;
                }
                int pos = remaining.indexOf(pattern);
                if (pos == -1) {
                    found = false;
                    break;
                }
                int advance = pos + pattern.length();
                offset += advance;
                remaining = remaining.substring(advance);
                occurrencesFound++;
            }

            // The first entry gets inserted even when not found, at the current offset. Later
            // entries shift by toInsert.length() to account for earlier insertions.
            if (found || nth == nthOccurrences[0]) {
                if (nth != nthOccurrences[0])
                    offset += toInsert.length();
                toBeInsertedInto = toBeInsertedInto.substring(0, offset) + toInsert + toBeInsertedInto.substring(offset);
            }
            // Counts the target as reached even if the pattern ran out, so later entries can only
            // match further occurrences.
            occurrencesFound = nth;
        }
        return toBeInsertedInto;
    }

    public static String removeAllSpaces(String s) {
        return s.replaceAll("\\s+", "");
    }
}
