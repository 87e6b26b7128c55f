package se.obrotra.refillsdk.modules.content;

import android.content.Context;
import android.content.SharedPreferences;

import app.coroutine.ApiClient;

import org.jetbrains.annotations.NotNull;

import se.obrotra.refillsdk.common.preferencemanager.PreferencesErrorLogger;

import se.obrotra.refillsdk.modules.content.config.ContentModuleConfig;

import se.obrotra.refillsdk.common.preferencemanager.SharedPreferencesManager;
import se.obrotra.refillsdk.modules.content.api.CmsApi;
import se.obrotra.refillsdk.modules.content.repository.ContentRepository;
import se.obrotra.refillsdk.modules.content.service.ContentService;
import se.obrotra.refillsdk.modules.content.service.ContentServiceImpl;

import runtime.NullChecks;

public final class ContentModule {
  @NotNull private final ContentRepository repository;

  /** When set, the module's errors are logged (the app's ResultCallback kinds 3 and 4). */
  public boolean loggingEnabled;

  @NotNull private final ContentService service;

  /**
   * ContentModule class constructor.
   *
   * @param applicationContext required for accessing storage.
   * @param contentConfig required for config access.
   * @param contentApi required for accessing REST API.
   * @param repository instance of [ContentRepository] for persistent storage.
   * @param service instance of [ContentService].
   */
  public ContentModule(
      @NotNull final Context applicationContext,
      @NotNull final ContentModuleConfig contentConfig,
      @NotNull final CmsApi contentApi,
      @NotNull final ContentRepository repository,
      @NotNull final ContentService service) {
    // Each argument is checked for null before any field is set, so a null fails here instead of
    // on later use.
    NullChecks.checkNotNullParameter("applicationContext", applicationContext);
    NullChecks.checkNotNullParameter("config", contentConfig);
    NullChecks.checkNotNullParameter("api", contentApi);
    NullChecks.checkNotNullParameter("repository", repository);
    NullChecks.checkNotNullParameter("service", service);

    // The config and api are checked but not stored; only the repository and service stay in this
    // module.
    this.repository = repository;
    this.service = service;
  }

  /**
   * Builds the api, repository and service from the config, as RefillSdk does.
   *
   * @param applicationContext required for accessing storage.
   * @param contentConfig required for config access.
   */
  public ContentModule(
      @NotNull final Context applicationContext, @NotNull final ContentModuleConfig contentConfig) {
    this(applicationContext, contentConfig, null, null, null, 28, null);
  }

  /* Fills in defaults for the arguments whose bits are set in defaultMask. */
  public /* synthetic */ ContentModule(
      Context context,
      ContentModuleConfig contentConfig,
      CmsApi cmsApi,
      ContentRepository contentRepository,
      ContentService contentService,
      int defaultMask,
      kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 4 (third argument) stands for the api, and bit 8 (fourth) for the repository. For
    // example, a mask of 28 (4 + 8 + 16) defaults the api, repository and service and keeps only
    // context and config from the caller.
    this(
        context,
        contentConfig,
        (defaultMask & 4) != 0
            ? ApiClient.createRetrofit(
                    "https://"
                        + contentConfig.getCompany().getBaseUrlPrefix()
                        + ".topupvendor.example/Cms/")
                .create(CmsApi.class)
            : cmsApi,
        (defaultMask & 8) != 0
            ? createDefaultRepository(context, contentConfig)
            : contentRepository,
        contentService,
        defaultMask);
  }

  /* Builds the default service from the api and repository already resolved above. */
  private ContentModule(
      Context context,
      ContentModuleConfig contentConfig,
      CmsApi cmsApi,
      ContentRepository contentRepository,
      ContentService contentService,
      int defaultMask) {
    // The default service is built here, after the api and repository are resolved, so
    // ContentServiceImpl gets the same instances the module stores rather than the placeholders
    // passed in.
    this(
        context,
        contentConfig,
        cmsApi,
        contentRepository,
        (defaultMask & 16) != 0
            ? new ContentServiceImpl(contentRepository, cmsApi, contentConfig)
            : contentService);
  }

  /**
   * Builds the repository on its own private preferences file, so content data never shares keys
   * with the refill module's file.
   */
  private static ContentRepository createDefaultRepository(
      Context context, ContentModuleConfig contentConfig) {
    SharedPreferences sharedPreferences =
        context.getSharedPreferences(
            "se.obrotra.refillsdk.content.repository.SAVED_PREFERENCES", Context.MODE_PRIVATE);
    // A null preferences result fails here, before it is wrapped in a manager.
    NullChecks.checkNotNullExpressionValue(
        "applicationContext.getSh\u2026ODE_PRIVATE\n            )", sharedPreferences);
    return new ContentRepository(
        new SharedPreferencesManager(
            sharedPreferences,
            new PreferencesErrorLogger(3, contentConfig)));
  }

  @NotNull
  public final ContentRepository getRepository() {
    return this.repository;
  }

  @NotNull
  public final ContentService getService() {
    return this.service;
  }
}
