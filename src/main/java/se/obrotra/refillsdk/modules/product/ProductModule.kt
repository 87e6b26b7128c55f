package se.obrotra.refillsdk.modules.product

import app.coroutine.ApiClient

import se.obrotra.refillsdk.modules.product.api.PmsApi
import se.obrotra.refillsdk.modules.product.repository.ProductRepository
import se.obrotra.refillsdk.modules.product.service.ProductService
import se.obrotra.refillsdk.modules.product.service.ProductServiceImpl

import product.ProductModuleConfig

/**
 * ProductModule class constructor.
 *
 * A null argument fails here, before any field is set; the config and api are checked but only
 * used to build defaults.
 *
 * @param config required for config access.
 * @param pmsApi required for accessing REST API.
 * @param repository instance of [ProductRepository].
 * @param service instance of [ProductService].
 */
class ProductModule internal constructor(
    config: ProductModuleConfig,
    pmsApi: PmsApi = ApiClient.createRetrofit(
        "https://"
            + config.company.getBaseUrlPrefix()
            + ".topupvendor.example/Pms/")
        .create(PmsApi::class.java),
    val repository: ProductRepository = ProductRepository(),
    // The default service is built from the api and repository already resolved, so the service
    // and the module share one repository.
    val service: ProductService = ProductServiceImpl(config, pmsApi, repository)
)
