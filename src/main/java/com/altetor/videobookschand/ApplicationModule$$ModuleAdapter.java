/*
 * Registers ApplicationModule's provider methods with Dagger 1 under string keys, so that an
 * ObjectGraph can resolve them. getBindings maps each fully qualified type name to a nested
 * Binding whose get() calls the matching method on the module instance held by the base adapter.
 * The two bindings whose methods take parameters first ask the Linker, in attach(), for the
 * bindings of those parameters and read them only in get(), so linking must finish before any
 * get() call. The constant arrays tell Dagger which classes this module can member-inject or
 * statically inject, and each binding's singleton flag decides whether its result is cached.
 */
package com.altetor.videobookschand;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.altetor.videobookschand.auth.AuthenticationProvider;
import com.altetor.videobookschand.configuration.SettingsService;
import com.altetor.videobookschand.content.overlays.AnimatorSetFactory;
import com.altetor.videobookschand.folioview.controller.FolioViewUtils;
import com.altetor.videobookschand.image.BitmapFactory;
import com.altetor.videobookschand.library.operation.BaseFolioDownload;
import com.altetor.videobookschand.library.operation.BaseSectionDownload;
import com.altetor.videobookschand.library.operation.DownloadManager;
import com.altetor.videobookschand.library.operation.FolioArchive;
import com.altetor.videobookschand.model.Article;
import com.altetor.videobookschand.model.Folio;
import com.altetor.videobookschand.model.OtherFolioPart;
import com.altetor.videobookschand.model.Section;
import com.altetor.videobookschand.model.Subscription;
import com.altetor.videobookschand.pdf.MuPdfLibrary;
import com.altetor.videobookschand.persistence.ApplicationOpenHelper;
import com.altetor.videobookschand.signal.collection.SignalingArrayList;
import com.altetor.videobookschand.signal.collection.SignalingHashMap;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for ApplicationModule.
 * @see ApplicationModule
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Dagger 1 keys for the classes this module lets the graph inject into, one per entry of the
   * module annotation's injects list. The "members/" prefix marks a members-injection key rather
   * than a provision key. Because the adapter is built as complete, these are the entry points
   * whose dependencies are checked when the graph is validated. A class added to the annotation
   * must also get a matching string here, spelled with its exact binary name, nested classes
   * included with "$" as in OverlayActionTasks$OpenLinkActionTask, or the graph will not accept it
   * as an entry point.
   */
  private static final String[] INJECTS = { "members/com.altetor.videobookschand.utils.ActivityLifecycleService", "members/com.altetor.videobookschand.utils.AlertUtils",
    "members/com.altetor.videobookschand.analytics.AnalyticsAppStartCloseMonitor", "members/com.altetor.videobookschand.jsapi.AnalyticsApi",
    "members/com.altetor.videobookschand.analytics.AnalyticsFolioController", "members/com.altetor.videobookschand.analytics.AnalyticsOverlayTrackingMonitor",
    "members/com.altetor.videobookschand.persistence.ApplicationOpenHelper", "members/com.altetor.videobookschand.model.Article",
    "members/com.altetor.videobookschand.folioview.controller.ArticleContentViewController", "members/com.altetor.videobookschand.folioview.view.ArticleInfoView",
    "members/com.altetor.videobookschand.library.operation.ArticleParse", "members/com.altetor.videobookschand.folioview.controller.ArticleViewController",
    "members/com.altetor.videobookschand.content.AssetView", "members/com.altetor.videobookschand.auth.AuthenticationFragment",
    "members/com.altetor.videobookschand.auth.AuthenticationHandler", "members/com.altetor.videobookschand.auth.AuthenticationHandlerFactory",
    "members/com.altetor.videobookschand.auth.AuthProgressDialogFactory", "members/com.altetor.videobookschand.content.overlays.BackgroundAudioService",
    "members/com.altetor.videobookschand.utils.concurrent.BackgroundExecutor", "members/com.altetor.videobookschand.image.BitmapFactory",
    "members/com.altetor.videobookschand.image.BitmapPool", "members/com.altetor.videobookschand.utils.BitmapUtils",
    "members/com.altetor.videobookschand.content.overlays.ButtonOverlayView", "members/com.altetor.videobookschand.configuration.SettingsService",
    "members/com.altetor.videobookschand.content.ContentFactory", "members/com.altetor.videobookschand.content.delegates.ContentLifecycleDelegateFactory",
    "members/com.altetor.videobookschand.folioview.model.ContentViewModel", "members/com.altetor.videobookschand.library.CoverGridView",
    "members/com.altetor.videobookschand.library.CoverView", "members/com.altetor.videobookschand.content.overlays.CrossfadeOverlayView",
    "members/com.altetor.videobookschand.content.CrossfadeView", "members/com.altetor.videobookschand.content.overlays.CustomVideoControls",
    "members/com.altetor.videobookschand.content.overlays.CustomVideoView", "members/com.altetor.videobookschand.jsapi.DeviceApi",
    "members/com.altetor.videobookschand.jsapi.ConfigurationApi", "members/com.altetor.videobookschand.utils.DeviceUtils",
    "members/com.altetor.videobookschand.jsapi.DialogApi", "members/com.altetor.videobookschand.entitlement.DirectEntitlementParser",
    "members/com.altetor.videobookschand.entitlement.DirectEntitlementService", "members/com.altetor.videobookschand.distribution.DistributionService",
    "members/com.altetor.videobookschand.webview.DpsAbstractWebView", "members/com.altetor.videobookschand.webview.DpsWebViewClient",
    "members/com.altetor.videobookschand.webview.DpsWebViewGestureListener", "members/com.altetor.videobookschand.webview.DpsWebViewJavascriptInterface",
    "members/com.altetor.videobookschand.library.EntitlementBannerView", "members/com.altetor.videobookschand.entitlement.EntitlementService",
    "members/com.altetor.videobookschand.entitlement.EntitlementXmlParser", "members/com.altetor.videobookschand.utils.ExternalIntentHandler",
    "members/com.altetor.videobookschand.utils.FileUtils", "members/com.altetor.videobookschand.model.Folio",
    "members/com.altetor.videobookschand.folioview.FolioActivity", "members/com.altetor.videobookschand.library.operation.FolioArchive",
    "members/com.altetor.videobookschand.utils.FolioDescriptorUtils", "members/com.altetor.videobookschand.model.FolioFactory",
    "members/com.altetor.videobookschand.jsapi.FolioDataApi", "members/com.altetor.videobookschand.library.operation.FolioDownload",
    "members/com.altetor.videobookschand.library.FolioOpenController", "members/com.altetor.videobookschand.library.operation.FolioParse",
    "members/com.altetor.videobookschand.library.preview.FolioPreviewProvider", "members/com.altetor.videobookschand.library.preview.FolioPreviewProviderDependencyFactory",
    "members/com.altetor.videobookschand.library.operation.FolioPurchase", "members/com.altetor.videobookschand.library.operation.FolioUpdate",
    "members/com.altetor.videobookschand.folioview.controller.FolioViewController",
    "members/com.altetor.videobookschand.folioview.model.FolioViewModel", "members/com.altetor.videobookschand.folioview.controller.FolioViewUtils",
    "members/com.altetor.videobookschand.foliomodel.parser.FolioXmlReader", "members/com.altetor.videobookschand.library.operation.GetFolioInfo",
    "members/com.altetor.videobookschand.content.overlays.FullscreenCustomVideoControls", "members/com.altetor.videobookschand.content.overlays.FullscreenVideoActivity",
    "members/com.altetor.videobookschand.HtmlLibraryFragment", "members/com.altetor.videobookschand.library.HtmlLibraryView",
    "members/com.altetor.videobookschand.content.HtmlAssetView", "members/com.altetor.videobookschand.net.HttpUrlConnectionFactory",
    "members/com.altetor.videobookschand.utils.HttpUtils", "members/com.altetor.videobookschand.content.overlays.ImageOverlayView",
    "members/com.altetor.videobookschand.content.overlays.ImagePanOverlayView", "members/com.altetor.videobookschand.content.overlays.ImageSequenceOverlayView",
    "members/com.altetor.videobookschand.webview.JavascriptEventToViewerGesture", "members/com.altetor.videobookschand.jsapi.JsApiMediator",
    "members/com.altetor.videobookschand.utils.JsonUtils", "members/com.altetor.videobookschand.LibraryActivity",
    "members/com.altetor.videobookschand.jsapi.LibraryApi", "members/com.altetor.videobookschand.jsapi.LibraryApiMediator",
    "members/com.altetor.videobookschand.library.model.LibraryModel", "members/com.altetor.videobookschand.library.operation.LibraryUpdate",
    "members/com.altetor.videobookschand.library.model.LibraryViewModel", "members/com.altetor.videobookschand.library.operation.LoadPreview",
    "members/com.altetor.videobookschand.logging.LoggingService", "members/com.altetor.videobookschand.content.MediaPlaybackManager",
    "members/com.altetor.videobookschand.utils.MediaUtils", "members/com.altetor.videobookschand.content.MemoryManager",
    "members/com.altetor.videobookschand.persistence.ModelObjectCache", "members/com.altetor.videobookschand.content.overlays.MultiStateOverlayView",
    "members/com.altetor.videobookschand.NativeLibraryFragment", "members/com.altetor.videobookschand.folioview.controller.NavigationController",
    "members/com.altetor.videobookschand.utils.NetworkUtils", "members/com.altetor.videobookschand.utils.NotificationHelper",
    "members/com.altetor.videobookschand.analytics.OmnitureTracker", "members/com.altetor.videobookschand.library.operation.OperationFactory",
    "members/com.altetor.videobookschand.library.operation.OperationManager", "members/com.altetor.videobookschand.model.OtherFolioPart",
    "members/com.altetor.videobookschand.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask",
    "members/com.altetor.videobookschand.content.overlays.binding.OverlayActionTasks$ParallelActionTask",
    "members/com.altetor.videobookschand.content.overlays.binding.OverlayBindingActionService",
    "members/com.altetor.videobookschand.analytics.overlays.OverlayStartTracker", "members/com.altetor.videobookschand.analytics.overlays.OverlayTracker",
    "members/com.altetor.videobookschand.library.operation.PartDownload", "members/com.altetor.videobookschand.pdf.PdfManager",
    "members/com.altetor.videobookschand.persistence.PersistenceManager", "members/com.altetor.videobookschand.library.operation.PersistenceUtils",
    "members/com.altetor.videobookschand.library.PreviewCachingStrategyFactory", "members/com.altetor.videobookschand.utils.PreferencesService",
    "members/com.altetor.videobookschand.purchasing.PurchasingServiceFactory", "members/com.altetor.videobookschand.jsapi.ReadingApi",
    "members/com.altetor.videobookschand.jsapi.ReadingApiMediator", "members/com.altetor.videobookschand.library.operation.RegisterReceipt",
    "members/com.altetor.videobookschand.content.RendererFactory", "members/com.altetor.videobookschand.utils.RenditionUtils",
    "members/com.altetor.videobookschand.content.overlays.ScrollableFrameOverlayView", "members/com.altetor.videobookschand.utils.factories.ScrollerFactory",
    "members/com.altetor.videobookschand.folioview.view.ScrollView2D", "members/com.altetor.videobookschand.placeholder.SdcardBrowserActivity",
    "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder", "members/com.altetor.videobookschand.model.Section",
    "members/com.altetor.videobookschand.library.operation.SectionDownload", "members/com.altetor.videobookschand.library.operation.SectionUpdate",
    "members/com.altetor.videobookschand.library.settings.SettingsActivity", "members/com.altetor.videobookschand.jsapi.SettingsApi",
    "members/com.altetor.videobookschand.library.settings.SettingsFragment", "members/com.altetor.videobookschand.utils.SharedPreferencesFactory",
    "members/com.altetor.videobookschand.signal.SignalFactory", "members/com.altetor.videobookschand.library.operation.SignIn",
    "members/com.altetor.videobookschand.library.operation.SignOut", "members/com.altetor.videobookschand.utils.StorageLocation",
    "members/com.altetor.videobookschand.utils.StorageLocationFactory", "members/com.altetor.videobookschand.library.settings.StorageSelectorFragment",
    "members/com.nostra13.universalimageloader.utils.StorageUtils", "members/com.altetor.videobookschand.webview.InAppBrowserFragment",
    "members/com.altetor.videobookschand.content.overlays.SlideshowAnimator", "members/com.altetor.videobookschand.library.operation.StackDownloadManager",
    "members/com.altetor.videobookschand.utils.factories.StreamFactory", "members/com.altetor.videobookschand.model.Subscription",
    "members/com.altetor.videobookschand.library.operation.Subscribe", "members/com.altetor.videobookschand.jsapi.TransactionApi",
    "members/com.altetor.videobookschand.utils.concurrent.ThreadUtils", "members/com.altetor.videobookschand.folioview.toc.TocListAdapter",
    "members/com.altetor.videobookschand.folioview.toc.TocListView", "members/com.altetor.videobookschand.folioview.toc.TocListItemView",
    "members/com.altetor.videobookschand.analytics.TrackerService", "members/com.altetor.videobookschand.analytics.TrackerServiceUtils",
    "members/android.support.v4.util.TimeUtils", "members/com.altetor.videobookschand.persistence.UpgradeHelper",
    "members/com.altetor.videobookschand.analytics.overlays.VideoOverlayTracker", "members/com.altetor.videobookschand.content.overlays.VideoOverlayView",
    "members/com.altetor.videobookschand.folioview.model.VideoOverlayViewModel", "members/com.altetor.videobookschand.folioview.controller.ViewControllerFactory",
    "members/com.adobe.dps.sdk.ViewerSdkService", "members/com.altetor.videobookschand.utils.factories.ViewFactory",
    "members/com.altetor.videobookschand.library.operation.ViewFolio", "members/com.altetor.videobookschand.content.overlays.web.WebOverlayView",
    "members/com.altetor.videobookschand.WebViewActivity", "members/com.altetor.videobookschand.web.WebViewUtils"
  };

  /**
   * Classes whose static fields the graph fills when static injection is requested, mirroring the
   * annotation's staticInjections list. Several of these, such as the model classes and the
   * signaling collections, are also created outside Dagger, so static injection is how they reach
   * shared services. The entries are Class objects, not string keys, because static injection
   * works on the class itself.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { BitmapFactory.class, FolioViewUtils.class, BaseFolioDownload.class, BaseSectionDownload.class,
    FolioArchive.class, Article.class, Folio.class, MuPdfLibrary.class, OtherFolioPart.class, Section.class,
    SignalingHashMap.class, SignalingArrayList.class, Subscription.class, ARApp.class
  };

  /**
   * Empty because ApplicationModule includes no other modules, so every binding it needs but does
   * not provide must come from elsewhere in the graph.
   */
  private static final Class<?>[] INCLUDES = {  };

  /**
   * The arguments are, in order, the entry-point keys, the static-injection classes, overrides =
   * false (these bindings may not replace others with the same key), the included modules,
   * complete = true (all dependencies of the entry points must resolve inside the graph), and
   * library = true (bindings nobody uses are not reported as errors).
   */
  public ApplicationModule$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Uses the no-argument constructor, so a module made this way has no MainApplication set. The
   * providers that read the application field only return something useful when the graph is built
   * from a module constructed with the application instead.
   */
  @Override protected ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Each key is the fully qualified name of the type the provider returns. Lookups in the graph
   * match on this exact string, so a key that differs from the injected type's name, even in
   * package, leaves that injection point unresolved. Each adapter receives the same module
   * instance, so all providers share its state.
   */
  @Override public void getBindings(Map<String, Binding<?>> bindings) {
    // Application, MainApplication and Context are registered separately because Dagger 1 matches
    // keys exactly and does not walk the type hierarchy. An injection point asking for Context
    // would not find the Application binding.
    bindings.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    bindings.put("com.altetor.videobookschand.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    bindings.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    bindings.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    bindings.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // This binding and the AuthenticationProvider binding are the only ones below that declare
    // parameters, so these two are the only adapters that need linking before get() works.
    bindings.put("com.altetor.videobookschand.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    bindings.put("com.altetor.videobookschand.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    bindings.put("com.altetor.videobookschand.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    bindings.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    bindings.put("com.altetor.videobookschand.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    bindings.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    // Registered last, but the order of puts does not matter because the map is keyed by type
    // name. A second put with the same key would silently replace the earlier binding.
    bindings.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * A {@code Binding<ScheduledExecutorService>} for
   * {@code @Provides ApplicationModule.provideScheduledExecutor()}.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
    /**
     * Module instance whose provideScheduledExecutor method does the work; it is passed in by
     * getBindings.
     */
    private final ApplicationModule module;

    /**
     * The arguments are the provision key, no members key (this binding only provides), singleton
     * = true, and a description of the provider method that Dagger uses when it reports errors.
     * Because of the singleton flag, the linker caches the first executor, so the whole graph
     * shares one thread pool.
     */
    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      super("java.util.concurrent.ScheduledExecutorService", null, true, "com.altetor.videobookschand.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Called at most once per graph because of the singleton flag; each later injection receives
     * the cached executor.
     */
    @Override public ScheduledExecutorService get() {
      return module.provideScheduledExecutor();
    }
  }

  /**
   * A {@code Binding<ImageLoader>} for
   * {@code @Provides ApplicationModule.provideImageLoader()}.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader> implements Provider<ImageLoader> {
    private final ApplicationModule module;

    /**
     * Marked as a singleton, which matters because provideImageLoader configures the library's
     * shared ImageLoader instance; caching the binding keeps that configuration from running again
     * for this graph.
     */
    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "com.altetor.videobookschand.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the configured shared loader. The configuration happens inside the module call, not
     * here.
     */
    @Override public ImageLoader get() {
      return module.provideImageLoader();
    }
  }

  /**
   * A {@code Binding<AuthenticationProvider>} for
   * {@code @Provides ApplicationModule.provideAuthenticationProvider(SettingsService)}.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Filled in by attach(). It stays null until then, so calling get() before the graph is linked
     * fails with a NullPointerException.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      // The description names the method without its SettingsService parameter, unlike the class
      // comment. It is used only in error messages, so the mismatch does not affect resolution.
      super("com.altetor.videobookschand.auth.AuthenticationProvider", null, true, "com.altetor.videobookschand.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Asks the linker for the SettingsService binding by its exact type-name key and names
     * ApplicationModule as the requester, which is what an unresolved dependency error will point
     * to. Linking happens before any get() call.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      settingsService = (Binding<SettingsService>) linker.requestBinding("com.altetor.videobookschand.configuration.SettingsService", ApplicationModule.class);
    }

    /**
     * Reports SettingsService as a provision dependency so graph validation checks it. It goes in
     * getBindings rather than injectMembersBindings because the provider needs a finished
     * instance, not field injection.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settingsService);
    }

    /**
     * Resolves SettingsService at call time and passes it to the module. Because this binding is a
     * singleton, the provider's choice between the two authentication services is made only once
     * per graph.
     */
    @Override public AuthenticationProvider get() {
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * A {@code Binding<ConnectivityManager>} for
   * {@code @Provides ApplicationModule.provideConnectivityManager()}.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    /**
     * Singleton, so the system service lookup in provideConnectivityManager happens once and every
     * injection shares the result.
     */
    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      super("android.net.ConnectivityManager", null, true, "com.altetor.videobookschand.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns whatever getSystemService produced, which is cast in the module; this adapter adds
     * no null check.
     */
    @Override public ConnectivityManager get() {
      return module.provideConnectivityManager();
    }
  }

  /**
   * A {@code Binding<AnimatorSetFactory>} for
   * {@code @Provides ApplicationModule.provideAnimatorSetFactory()}.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    /**
     * Singleton flag set, so all injections of AnimatorSetFactory share the one instance the
     * module creates.
     */
    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      super("com.altetor.videobookschand.content.overlays.AnimatorSetFactory", null, true, "com.altetor.videobookschand.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Called at most once per graph; each later request receives the cached factory.
     */
    @Override public AnimatorSetFactory get() {
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * A {@code Binding<DownloadManager>} for
   * {@code @Provides ApplicationModule.provideDownloadManager()}.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager> implements Provider<DownloadManager> {
    private final ApplicationModule module;

    /**
     * Singleton, so the single StackDownloadManager the module builds is shared by every class
     * that injects DownloadManager.
     */
    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      super("com.altetor.videobookschand.library.operation.DownloadManager", null, true, "com.altetor.videobookschand.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The declared type is the DownloadManager interface or base class, while the module returns a
     * StackDownloadManager; callers see only the declared type.
     */
    @Override public DownloadManager get() {
      return module.provideDownloadManager();
    }
  }

  /**
   * A {@code Binding<ApplicationOpenHelper>} for
   * {@code @Provides ApplicationModule.providesApplicationOpenHelper(Context)}.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    private final ApplicationModule module;
    /**
     * Context binding obtained in attach(). It resolves to ProvideContextProvidesAdapter from this
     * same module, so the open helper receives the application object.
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      // Singleton, so the OrmLite helper lookup and the member injection that follows it in the
      // module run only once per graph.
      super("com.altetor.videobookschand.persistence.ApplicationOpenHelper", null, true, "com.altetor.videobookschand.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Requests the Context binding by its key. The linker returns the binding registered under
     * "android.content.Context" in getBindings, so removing that put would break this adapter.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    /**
     * Declaring Context here lets validation confirm that the Context binding exists before the
     * helper is first requested.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContext);
    }

    /**
     * Reads the Context only now, so the application object is fetched at first use rather than at
     * linking time.
     */
    @Override public ApplicationOpenHelper get() {
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * A {@code Binding<Resources>} for
   * {@code @Provides ApplicationModule.provideResources()}.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      // Not a singleton: every injection calls provideResources again. It still returns the
      // application's Resources each time, so callers share state without the graph caching it.
      super("android.content.res.Resources", null, false, "com.altetor.videobookschand.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * A {@code Binding<ObjectGraph>} for
   * {@code @Provides ApplicationModule.provideGraph()}.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph> implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      // Not a singleton, so each request calls provideGraph again and reads the application's
      // current graph rather than a cached reference.
      super("dagger.ObjectGraph", null, false, "com.altetor.videobookschand.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Hands out the graph that contains this binding, so injected classes can look up or inject
     * further objects themselves.
     */
    @Override public ObjectGraph get() {
      return module.provideGraph();
    }
  }

  /**
   * A {@code Binding<Context>} for
   * {@code @Provides ApplicationModule.provideContext()}.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // Not a singleton; caching would add nothing because provideContext returns the same
      // application object on every call.
      super("android.content.Context", null, false, "com.altetor.videobookschand.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideContext();
    }
  }

  /**
   * A {@code Binding<MainApplication>} for
   * {@code @Provides ApplicationModule.provideMainApplication()}.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication> implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      // Not cached, for the same reason as Context: the module returns its single stored
      // MainApplication each time.
      super("com.altetor.videobookschand.MainApplication", null, false, "com.altetor.videobookschand.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public MainApplication get() {
      return module.provideMainApplication();
    }
  }

  /**
   * A {@code Binding<Application>} for
   * {@code @Provides ApplicationModule.provideApplication()}.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Not a singleton. Together with the MainApplication and Context bindings, this exposes the
      // one application object under three separate keys.
      super("android.app.Application", null, false, "com.altetor.videobookschand.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the module's stored application field, the same object the Context and
     * MainApplication bindings hand out.
     */
    @Override public Application get() {
      return module.provideApplication();
    }
  }
}
