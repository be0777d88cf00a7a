/*
 * Checks under Robolectric that ConsentStringGenerator builds its string from the UserStatus
 * alone: a '1' and then Base64 JSON with a targetedAds and a targetedContent flag for each vendor.
 */
package com.aldavio.cmplib

import com.aldavio.cmplib.consentstring.ConsentStringGenerator
import com.aldavio.cmplib.didomi.DidomiDependency
import com.aldavio.cmplib.domain.Purpose
import com.aldavio.cmplib.domain.UserStatus
import com.aldavio.cmplib.vendor.VendorId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ConsentStringGeneratorTest {
    /**
     * Stops the global Koin context after each test, so a context started during one test does not
     * carry into the next.
     */
    @After fun tearDown() { stopKoin() }

    /**
     * The proxy answers only getUserStatus, and any other call throws, so the test fails if the
     * generator reads anything else from DidomiDependency.
     */
    private fun generator(status: UserStatus) = ConsentStringGenerator(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DidomiDependency::class.java)) { _, method, _ ->
            if (method.name == "getUserStatus") status else throw UnsupportedOperationException(method.name)
        } as DidomiDependency
    )

    @Test
    fun onlyAnExplicitRefusalOfTheVendorOrThePurposeTurnsAFlagOff() {
        val status = UserStatus(
            purposes = mapOf(Purpose.PERSONALISED_CONTENT.id to false, Purpose.PERSONALISED_ADS.id to true),
            vendors = mapOf(VendorId.LOTAME.identifier to false),
            regulation = null
        )
        val consent = generator(status).getConsentString()
        assertEquals('1', consent[0])
        // The refused content purpose turns targetedContent off for every vendor. The ads purpose
        // stays on for all vendors except the refused vendor's entry, whose own refusal turns its
        // targetedAds off.
        assertEquals(
            """{"blueconic":{"targetedAds":true,"targetedContent":false},""" +
                """"lotame":{"targetedAds":false,"targetedContent":false},""" +
                """"aldavio":{"targetedAds":true,"targetedContent":false}}""",
            String(Base64.getDecoder().decode(consent.substring(1)))
        )
    }
}
