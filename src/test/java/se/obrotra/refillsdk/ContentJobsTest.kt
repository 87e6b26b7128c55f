/*
 * Checks that the content module loads CMS texts and medias into its repository, and that the
 * product module loads catalogs whose groups and products expose their properties. Each test
 * builds its own SDK through AppSdk.init. The first test uses Finnish, so getAll loads Finnish
 * texts. It then refetches in Swedish by explicit language and category, which replaces the texts
 * held before.
 */
package se.obrotra.refillsdk

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.product.entity.Catalog

/** CMS texts and medias, and the product catalogs, through RefillSdk's content and product modules. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {

    @Test
    fun fetchesTextsAndMediasInTwoLanguages() = runBlocking {
        // The language given to init decides which texts getAll loads, hence the Finnish button
        // label below.
        val content = AppSdk.init(LanguageConfig.FINNISH).contentModule
        assertEquals(Result.Success("Medias and texts fetched"), content.service.getAll())
        assertEquals("Tallenna", content.repository.getString("_6.0_buttonSave"))
        // Only the media meant for this device is served
        assertEquals("m6", content.repository.getMedia("store_badge")?.id)
        assertTrue(content.repository.getUrl("icon_topup")!!.startsWith("https://"))

        assertTrue(content.service.getTexts("sv", listOf("products")) is Result.Success<*>)
        assertEquals("Produkter", content.repository.getString("_2.0_CatalogRegular"))
        // Fetching the Swedish products texts drops the earlier Finnish set, so a key found only
        // in that set now reads as null.
        assertNull(content.repository.getString("_6.0_buttonSave"))
        assertTrue(content.service.getMedias("sv", listOf("common")) is Result.Success<*>)
        // After getMedias for the common category the repository holds exactly these two medias,
        // in this order.
        assertEquals(listOf("logo", "store_badge"), content.repository.medias.map { it.name })
    }

    @Test
    fun fetchesTheProductCatalogs() = runBlocking {
        val products = AppSdk.init().productModule
        val catalogs = (products.service.getCatalogs() as Result.Success<*>).body as List<*>
        // getCatalogs stores what it returns, so the repository's list equals the result body.
        assertEquals(catalogs, products.repository.allCatalogs)

        // single fails unless exactly one catalog is flagged default.
        val regular = catalogs.map { it as Catalog }.single { it.isDefault }
        assertEquals("Regular", regular.name)
        val topUp = regular.getGroupById("g-topup")!!.properties!!
        assertEquals("background_topup", topUp.backgroundLargeMediaKey)
        assertTrue(topUp.autoRefill)
        val data = regular.getProductByReference("REF-DATA-5GB")!!.properties!!
        // campaign is compared as the string "true", not as a Boolean.
        assertEquals(listOf("_2.1_Data5Title", "_2.1_Data5Summary", "true"), listOf(data.titleTextKey, data.summaryTextKey, data.campaign))
        // A delta of 0.0 demands an exact match of the original amount.
        assertEquals(19.0, data.originalAmount!!, 0.0)
    }
}
