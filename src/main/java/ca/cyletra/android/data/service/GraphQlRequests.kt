package ca.cyletra.android.data.service
