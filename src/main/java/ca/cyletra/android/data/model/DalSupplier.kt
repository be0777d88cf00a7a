/*
 * Defines the one-method contract each request part follows, turning a Bundle into a value; out T
 * lets a Content supplier stand where DalSupplier<Content?> is expected.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

import ca.cyletra.android.data.repository.RemoteAppConfigRepository

import org.koin.java.KoinJavaComponent

interface DalSupplier<out T> {
    fun supply(values: Bundle): T

    companion object {
        /**
         * Resolved from Koin once, when the companion object is first used.
         */
        val remoteAppConfigRepository: RemoteAppConfigRepository =
            KoinJavaComponent.get(RemoteAppConfigRepository::class.java)

        fun isPolopoly(contentType: String) = listOf("story", "photogallery").any {
            contentType.equals(it, true)
        }

        fun getMediaDalContentCms(source: String?): String? {
            return if (source == "9") "9cms" else source
        }
    }
}
