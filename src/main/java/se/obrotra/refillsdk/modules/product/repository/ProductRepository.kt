package se.obrotra.refillsdk.modules.product.repository

import se.obrotra.refillsdk.modules.product.entity.Catalog

class ProductRepository {

  @Volatile
  var catalogs: MutableMap<String?, List<Catalog>> = mutableMapOf()
    internal set

  /**
   * A number that was never fetched yields an empty list, not null.
   */
  fun getCatalogs(mobileNumber: String? = null): List<Catalog> = catalogs[mobileNumber] ?: emptyList()

  val allCatalogs: List<Catalog>
    get() = mutableListOf<Catalog>().apply {
      catalogs.values.onEach { value -> addAll(value) }
    }

  fun clear() = catalogs.clear()
}
