package se.obrotra.refillsdk.modules.product.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.product.entity.Catalog

interface ProductService {
  /**
   * Both arguments are optional; a null catalogId requests without an id and its result is cached
   * under the null key.
   */
  suspend fun getCatalogs(catalogId: String? = null, locale: String? = null): Result<List<Catalog>>
}
