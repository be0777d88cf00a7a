/*
 * Log tag shared by the feed-management code in this package.
 */
package ca.cyletra.android.sports.managemyfeed

const val TAG = "ManageMyFeed"
