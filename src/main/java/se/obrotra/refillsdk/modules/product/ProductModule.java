package se.obrotra.refillsdk.modules.product;

import app.coroutine.ApiClient;

import org.jetbrains.annotations.NotNull;

import se.obrotra.refillsdk.modules.product.api.PmsApi;
import se.obrotra.refillsdk.modules.product.repository.ProductRepository;
import se.obrotra.refillsdk.modules.product.service.ProductService;
import se.obrotra.refillsdk.modules.product.service.ProductServiceImpl;

import runtime.NullChecks;

import se.obrotra.refillsdk.modules.product.config.ProductModuleConfig;

public final class ProductModule {
  @NotNull private final ProductRepository repository;

  @NotNull private final ProductService service;

  /**
   * ProductModule class constructor.
   *
   * @param config required for config access.
   * @param pmsApi required for accessing REST API.
   * @param repository instance of [ProductRepository].
   * @param service instance of [ProductService].
   */
  public ProductModule(
      @NotNull ProductModuleConfig config,
      @NotNull PmsApi pmsApi,
      @NotNull ProductRepository repository,
      @NotNull ProductService service) {
    // A null argument fails here, before any field is set; the config and api are checked but only
    // used to build defaults.
    NullChecks.checkNotNullParameter("config", config);
    NullChecks.checkNotNullParameter("api", pmsApi);
    NullChecks.checkNotNullParameter("repository", repository);
    NullChecks.checkNotNullParameter("service", service);

    this.repository = repository;
    this.service = service;
  }

  /**
   * Builds the api, repository and service from the config, as RefillSdk does.
   *
   * @param config required for config access.
   */
  public ProductModule(@NotNull ProductModuleConfig config) {
    this(config, null, null, null, 14, null);
  }

  /* Fills in defaults for the arguments whose bits are set in defaultMask. */
  public /* synthetic */ ProductModule(
      ProductModuleConfig productConfig,
      PmsApi pmsApi,
      ProductRepository productRepository,
      ProductService productService,
      int defaultMask,
      kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 2 (second argument) stands for the api and bit 4 (third) for the repository. For
    // example, a mask of 14 (2 + 4 + 8) defaults the api, repository and service and keeps only
    // the config.
    this(
        productConfig,
        (defaultMask & 2) != 0
            ? ApiClient.createRetrofit(
                    "https://"
                        + productConfig.getCompany().getBaseUrlPrefix()
                        + ".topupvendor.example/Pms/")
                .create(PmsApi.class)
            : pmsApi,
        (defaultMask & 4) != 0 ? new ProductRepository() : productRepository,
        productService,
        defaultMask);
  }

  /* Builds the default service from the api and repository already resolved above. */
  private ProductModule(
      ProductModuleConfig productConfig,
      PmsApi pmsApi,
      ProductRepository productRepository,
      ProductService productService,
      int defaultMask) {
    // Bit 8 defaults the service, built from the api and repository already resolved, so the
    // service and the module share one repository.
    this(
        productConfig,
        pmsApi,
        productRepository,
        (defaultMask & 8) != 0
            ? new ProductServiceImpl(productConfig, pmsApi, productRepository)
            : productService);
  }

  @NotNull
  public final ProductRepository getRepository() {
    return this.repository;
  }

  @NotNull
  public final ProductService getService() {
    return this.service;
  }
}
