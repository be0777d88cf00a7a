/*
 * Names the three tooltip states; None means no tooltip should show.
 */
package ca.cyletra.android.data.repository

enum class TooltipState { None, SwitchToSportsTooltip, SwitchToOlympicsTooltip }
