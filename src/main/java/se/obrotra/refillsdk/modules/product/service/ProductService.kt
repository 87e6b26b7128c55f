package se.obrotra.refillsdk.modules.product.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.product.entity.Catalog

interface ProductService {
  /**
   * Both arguments are optional; a null mobileNumber requests without a number and its result is cached
   * under the null key.
   */
  suspend fun getCatalogs(mobileNumber: String? = null, customerId: String? = null): Result<List<Catalog>>
}
