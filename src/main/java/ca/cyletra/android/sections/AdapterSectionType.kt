/*
 * Lists the two section kinds that choose ItemAdapter's row layout.
 */
package ca.cyletra.android.sections

enum class AdapterSectionType {
    SPORTS,
    OLYMPICS
}
