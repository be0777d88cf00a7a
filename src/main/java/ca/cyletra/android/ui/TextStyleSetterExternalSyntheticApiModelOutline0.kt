package ca.cyletra.android.ui
