/*
 * Converts the Didomi SDK's Regulation enum into the library's own Regulation enum, mapping each
 * constant to the one with the same name. getUserStatus applies it to the SDK's current
 * regulation. It is internal, so only this module can call it. The when expression has no else
 * branch, so it must name every SDK constant to compile.
 */
@file:JvmName("AndroidDidomiDependencyKt")

package com.aldavio.cmplib.didomi

import io.didomi.sdk.Regulation

internal fun Regulation.toDomain(): com.aldavio.cmplib.domain.Regulation {
    return when(this) {
        Regulation.GDPR -> com.aldavio.cmplib.domain.Regulation.GDPR
        Regulation.CCPA -> com.aldavio.cmplib.domain.Regulation.CCPA
        Regulation.CPA -> com.aldavio.cmplib.domain.Regulation.CPA
        Regulation.CPRA -> com.aldavio.cmplib.domain.Regulation.CPRA
        Regulation.CTDPA -> com.aldavio.cmplib.domain.Regulation.CTDPA
        Regulation.UCPA -> com.aldavio.cmplib.domain.Regulation.UCPA
        Regulation.VCDPA -> com.aldavio.cmplib.domain.Regulation.VCDPA
        Regulation.DPDPA -> com.aldavio.cmplib.domain.Regulation.DPDPA
        Regulation.FDBR -> com.aldavio.cmplib.domain.Regulation.FDBR
        Regulation.IDPL -> com.aldavio.cmplib.domain.Regulation.IDPL
        Regulation.MCDPA -> com.aldavio.cmplib.domain.Regulation.MCDPA
        Regulation.NHPA -> com.aldavio.cmplib.domain.Regulation.NHPA
        Regulation.NJDPA -> com.aldavio.cmplib.domain.Regulation.NJDPA
        Regulation.OCPA -> com.aldavio.cmplib.domain.Regulation.OCPA
        Regulation.TDPSA -> com.aldavio.cmplib.domain.Regulation.TDPSA
        Regulation.NONE -> com.aldavio.cmplib.domain.Regulation.NONE
    }
}
