package ca.cyletra.android.alerts.data
