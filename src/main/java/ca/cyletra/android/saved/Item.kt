package ca.cyletra.android.saved

/**
 * A row of the saved items list: the header or a saved item.
 */
sealed class Item
