package se.obrotra.refillsdk.modules.content;

import android.content.Context;
import android.content.SharedPreferences;

import app.coroutine.ApiClient;

import org.jetbrains.annotations.NotNull;

import preferences.PreferenceKeyProvider;

import contentconfig.ContentConfig;

import se.obrotra.refillsdk.common.preferencemanager.SharedPreferencesManager;
import se.obrotra.refillsdk.modules.content.api.CmsApi;
import se.obrotra.refillsdk.modules.content.repository.ContentRepository;
import se.obrotra.refillsdk.modules.content.service.ContentService;
import se.obrotra.refillsdk.modules.content.service.ContentServiceImpl;

import u6.e_2;

public final class ContentModule {
  @NotNull private final ContentRepository repository;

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
      @NotNull final ContentConfig contentConfig,
      @NotNull final CmsApi contentApi,
      @NotNull final ContentRepository repository,
      @NotNull final ContentService service) {
    // Each argument is checked for null before any field is set, so a null fails here instead of
    // on later use.
    e_2.o("applicationContext", applicationContext);
    e_2.o("config", contentConfig);
    e_2.o("api", contentApi);
    e_2.o("repository", repository);
    e_2.o("service", service);

    // The config and api are checked but not stored; only the repository and service stay in this
    // module.
    this.repository = repository;
    this.service = service;
  }

  /* Fills in defaults for the arguments whose bits are set in defaultMask. */
  public /* synthetic */ ContentModule(
      Context context,
      ContentConfig contentConfig,
      CmsApi cmsApi,
      ContentRepository contentRepository,
      ContentService contentService,
      int defaultMask,
      e7.e_2 defaultConstructorMarker) {
    // Bit 4 (third argument) stands for the api, and bit 8 (fourth) for the repository. For
    // example, a mask of 28 (4 + 8 + 16) defaults the api, repository and service and keeps only
    // context and config from the caller.
    this(
        context,
        contentConfig,
        (defaultMask & 4) != 0
            ? ApiClient.createRetrofit(
                    "https://"
                        + contentConfig.environmentConfig.getBaseUrlPrefix()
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
      ContentConfig contentConfig,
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
      Context context, ContentConfig contentConfig) {
    SharedPreferences sharedPreferences =
        context.getSharedPreferences(
            "se.obrotra.refillsdk.content.repository.SAVED_PREFERENCES", 0);
    // A null preferences result fails here, before it is wrapped in a manager.
    e_2.n("applicationContext.getSh\u2026ODE_PRIVATE\n            )", sharedPreferences);
    return new ContentRepository(
        new SharedPreferencesManager(
            sharedPreferences,
            null,
            new PreferenceKeyProvider(3, contentConfig),
            2,
            null));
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
