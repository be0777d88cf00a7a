/*
 * Reads a named JSON asset with Moshi and maps its items through sectionItem. It stores them with
 * the DAO, then returns the DAO's items for that filename.
 */
package ca.cyletra.android.sections

import android.content.Context
import android.util.Log
import com.squareup.moshi.JsonAdapter
import java.io.FileNotFoundException

class LocalConfigSectionsRepository(
        private val context: Context,
        private val remoteSectionConfigAdapter: JsonAdapter<RemoteConfigSection>,
        private val dao: SectionItemDao
) : SectionsRepository {
    val tag = LocalConfigSectionsRepository::class.java.simpleName

    /**
     * A missing asset is only logged, and a null parse skips the write. In both cases the DAO is
     * still read.
     */
    override suspend fun getSectionItems(filename: String): List<SectionItem> {
        try {
            val json = context.assets.open(filename)
                    .bufferedReader()
                    .use { it.readText() }
            remoteSectionConfigAdapter.fromJson(json)?.items?.let {
                dao.replaceSectionItems(filename, it.map { item -> sectionItem(item, filename) })
            }
        } catch (e: FileNotFoundException) {
            e.message?.let { Log.d(tag, it) }
        }
        return dao.getSectionItems(filename)
    }
}
