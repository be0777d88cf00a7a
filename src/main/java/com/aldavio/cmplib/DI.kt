/*
 * Builds the Kodein container that wires the library's services. DidomiDependency is bound as one
 * shared instance, while every other interface gets a new object on each lookup. Constructor
 * arguments are resolved from this same container through instance().
 */
package com.aldavio.cmplib

import com.aldavio.cmplib.att.ATTValidator
import com.aldavio.cmplib.att.ATTValidatorInterface
import com.aldavio.cmplib.consentstring.ConsentStringGenerator
import com.aldavio.cmplib.consentstring.ConsentStringGeneratorInterface
import com.aldavio.cmplib.didomi.DidomiDependency
import com.aldavio.cmplib.persistence.PersistenceService
import com.aldavio.cmplib.persistence.PersistenceServiceInterface
import com.aldavio.cmplib.publisherPrivacyTreatment.PublisherPrivacyTreatment
import com.aldavio.cmplib.publisherPrivacyTreatment.PublisherPrivacyTreatmentInterface
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance

val di = DI {
    // The didomiDependency getter creates a new object on every read, so this singleton binding
    // keeps the first one for all consumers.
    bindSingleton<DidomiDependency> { didomiDependency }
    bindProvider<ConsentStringGeneratorInterface> { ConsentStringGenerator(instance()) }
    bindProvider<PersistenceServiceInterface> { PersistenceService() }
    // Both arguments are matched by the parameter types of this constructor, so each type needs
    // its own binding here.
    bindProvider<ATTValidatorInterface> { ATTValidator(instance(), instance()) }
    bindProvider<PublisherPrivacyTreatmentInterface> { PublisherPrivacyTreatment(instance()) }
}
