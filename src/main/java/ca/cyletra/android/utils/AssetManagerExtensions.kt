package ca.cyletra.android.utils

import android.content.res.AssetManager

//Reads file from assets directory and returns file contents as a String
fun AssetManager.readAssetsFile(fileName: String): String =
    open(fileName).bufferedReader().use { it.readText() }.lines().joinToString("")
