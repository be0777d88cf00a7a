/*
 * Registers player dependencies with Koin; each get() resolves a constructor argument from the
 * container.
 */
package ca.cyletra.android.data.di

import ca.cyletra.android.player.utils.CbcLoadErrorHandlingPolicy
import ca.cyletra.android.player.utils.PlayerManager
import org.koin.dsl.module

object PlayerModule {
    val player =
        module {
            single { PlayerManager.getInstance(get()) }
            // Unlike single, factory builds a new policy each time one is injected.
            factory { CbcLoadErrorHandlingPolicy(get()) }
        }
}
