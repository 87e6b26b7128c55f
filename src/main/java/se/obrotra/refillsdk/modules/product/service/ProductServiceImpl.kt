package se.obrotra.refillsdk.modules.product.service

import android.util.Log

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.product.api.PmsApi
import se.obrotra.refillsdk.modules.product.entity.Catalog
import se.obrotra.refillsdk.modules.product.repository.ProductRepository

import se.obrotra.refillsdk.modules.product.config.ProductModuleConfig

internal class ProductServiceImpl(
  private val config: ProductModuleConfig,
  private val pmsApi: PmsApi,
  private val repository: ProductRepository
) : ProductService {
  /**
   * Only a successful response touches the cache; a failure leaves previously cached catalogs for
   * that number unchanged and is returned as is.
   */
  override suspend fun getCatalogs(mobileNumber: String?, customerId: String?): Result<List<Catalog>> =
    when (val result = pmsApi.getCatalogs(config.company.value, mobileNumber, customerId).getResult()) {
      is Result.Failure -> {
        // Failure details are logged only when debug mode is enabled.
        if (config.debug) Log.d(TAG, "Unable to fetch catalog data from backend: ${result.errorMessage}")
        result
      }
      is Result.Success -> {
        // Cache the fetched catalogs under the requested number and return only the payload
        result.body.data.let {
          // Replaces any earlier list stored under the same number, including the null key.
          repository.catalogs[mobileNumber] = it
          Result.Success(it)
        }
      }
    }

  companion object {
    const val TAG = "ProductModule"
  }
}
