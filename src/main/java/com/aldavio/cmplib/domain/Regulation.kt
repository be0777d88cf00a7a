/*
 * Lists the supported regulations, with NONE meaning no regulation applies.
 */
package com.aldavio.cmplib.domain

enum class Regulation {
    GDPR,
    CCPA,
    CPA,
    CPRA,
    CTDPA,
    UCPA,
    VCDPA,
    DPDPA,
    FDBR,
    IDPL,
    MCDPA,
    NHPA,
    NJDPA,
    OCPA,
    TDPSA,
    NONE
}
