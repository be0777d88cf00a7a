/*
 * Supplies the Android Didomi dependency, and each read builds a fresh AndroidDidomiDependency.
 */
package com.aldavio.cmplib

import com.aldavio.cmplib.didomi.AndroidDidomiDependency
import com.aldavio.cmplib.didomi.DidomiDependency

val didomiDependency: DidomiDependency
    get() = AndroidDidomiDependency()
