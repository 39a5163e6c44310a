/*
 * Declares the application-wide Dagger 1 module: the classes the graph may inject, the classes
 * that receive static injection, and the provider methods for shared services. The providers read
 * one stored MainApplication, and several reach back into that application's object graph to
 * inject or look up other objects, so the graph must already exist when they run. The database
 * helper, download manager, animator factory, connectivity service, authentication provider, image
 * loader and scheduled executor are singletons, created on first request and then reused.
 * Application, Context, Resources and the graph itself are looked up again on every request.
 */
package com.altetor.videobookschand;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.altetor.videobookschand.analytics.AnalyticsAppStartCloseMonitor;
import com.altetor.videobookschand.analytics.AnalyticsFolioController;
import com.altetor.videobookschand.analytics.AnalyticsOverlayTrackingMonitor;
import com.altetor.videobookschand.analytics.OmnitureTracker;
import com.altetor.videobookschand.analytics.TrackerService;
import com.altetor.videobookschand.analytics.TrackerServiceUtils;
import com.altetor.videobookschand.analytics.overlays.OverlayStartTracker;
import com.altetor.videobookschand.analytics.overlays.OverlayTracker;
import com.altetor.videobookschand.analytics.overlays.VideoOverlayTracker;
import com.altetor.videobookschand.auth.AuthProgressDialogFactory;
import com.altetor.videobookschand.auth.AuthenticationFragment;
import com.altetor.videobookschand.auth.AuthenticationHandler;
import com.altetor.videobookschand.auth.AuthenticationHandlerFactory;
import com.altetor.videobookschand.auth.AuthenticationProvider;
import com.altetor.videobookschand.configuration.SettingsService;
import com.altetor.videobookschand.content.AssetView;
import com.altetor.videobookschand.content.ContentFactory;
import com.altetor.videobookschand.content.CrossfadeView;
import com.altetor.videobookschand.content.HtmlAssetView;
import com.altetor.videobookschand.content.MediaPlaybackManager;
import com.altetor.videobookschand.content.MemoryManager;
import com.altetor.videobookschand.content.RendererFactory;
import com.altetor.videobookschand.content.delegates.ContentLifecycleDelegateFactory;
import com.altetor.videobookschand.content.overlays.AnimatorSetFactory;
import com.altetor.videobookschand.content.overlays.BackgroundAudioService;
import com.altetor.videobookschand.content.overlays.ButtonOverlayView;
import com.altetor.videobookschand.content.overlays.CrossfadeOverlayView;
import com.altetor.videobookschand.content.overlays.CustomVideoControls;
import com.altetor.videobookschand.content.overlays.CustomVideoView;
import com.altetor.videobookschand.content.overlays.FullscreenCustomVideoControls;
import com.altetor.videobookschand.content.overlays.FullscreenVideoActivity;
import com.altetor.videobookschand.content.overlays.ImageOverlayView;
import com.altetor.videobookschand.content.overlays.ImagePanOverlayView;
import com.altetor.videobookschand.content.overlays.ImageSequenceOverlayView;
import com.altetor.videobookschand.content.overlays.MultiStateOverlayView;
import com.altetor.videobookschand.content.overlays.ScrollableFrameOverlayView;
import com.altetor.videobookschand.content.overlays.SlideshowAnimator;
import com.altetor.videobookschand.content.overlays.VideoOverlayView;
import com.altetor.videobookschand.content.overlays.binding.OverlayActionTasks;
import com.altetor.videobookschand.content.overlays.binding.OverlayBindingActionService;
import com.altetor.videobookschand.content.overlays.web.WebOverlayView;
import com.altetor.videobookschand.distribution.DistributionService;
import com.altetor.videobookschand.entitlement.DirectEntitlementParser;
import com.altetor.videobookschand.entitlement.DirectEntitlementService;
import com.altetor.videobookschand.entitlement.EntitlementService;
import com.altetor.videobookschand.entitlement.EntitlementXmlParser;
import com.altetor.videobookschand.foliomodel.parser.FolioXmlReader;
import com.altetor.videobookschand.folioview.FolioActivity;
import com.altetor.videobookschand.folioview.controller.ArticleContentViewController;
import com.altetor.videobookschand.folioview.controller.ArticleViewController;
import com.altetor.videobookschand.folioview.controller.FolioViewController;
import com.altetor.videobookschand.folioview.controller.FolioViewUtils;
import com.altetor.videobookschand.folioview.controller.NavigationController;
import com.altetor.videobookschand.folioview.controller.ViewControllerFactory;
import com.altetor.videobookschand.folioview.model.ContentViewModel;
import com.altetor.videobookschand.folioview.model.FolioViewModel;
import com.altetor.videobookschand.folioview.model.VideoOverlayViewModel;
import com.altetor.videobookschand.folioview.toc.TocListAdapter;
import com.altetor.videobookschand.folioview.toc.TocListItemView;
import com.altetor.videobookschand.folioview.toc.TocListView;
import com.altetor.videobookschand.folioview.view.ArticleInfoView;
import com.altetor.videobookschand.folioview.view.ScrollView2D;
import com.altetor.videobookschand.image.BitmapFactory;
import com.altetor.videobookschand.image.BitmapPool;
import com.altetor.videobookschand.jsapi.AnalyticsApi;
import com.altetor.videobookschand.jsapi.ConfigurationApi;
import com.altetor.videobookschand.jsapi.DeviceApi;
import com.altetor.videobookschand.jsapi.DialogApi;
import com.altetor.videobookschand.jsapi.FolioDataApi;
import com.altetor.videobookschand.jsapi.JsApiMediator;
import com.altetor.videobookschand.jsapi.LibraryApi;
import com.altetor.videobookschand.jsapi.LibraryApiMediator;
import com.altetor.videobookschand.jsapi.ReadingApi;
import com.altetor.videobookschand.jsapi.ReadingApiMediator;
import com.altetor.videobookschand.jsapi.SettingsApi;
import com.altetor.videobookschand.jsapi.TransactionApi;
import com.altetor.videobookschand.library.CoverGridView;
import com.altetor.videobookschand.library.CoverView;
import com.altetor.videobookschand.library.EntitlementBannerView;
import com.altetor.videobookschand.library.FolioOpenController;
import com.altetor.videobookschand.library.HtmlLibraryView;
import com.altetor.videobookschand.library.PreviewCachingStrategyFactory;
import com.altetor.videobookschand.library.model.LibraryModel;
import com.altetor.videobookschand.library.model.LibraryViewModel;
import com.altetor.videobookschand.library.operation.ArticleParse;
import com.altetor.videobookschand.library.operation.BaseFolioDownload;
import com.altetor.videobookschand.library.operation.BaseSectionDownload;
import com.altetor.videobookschand.library.operation.DownloadManager;
import com.altetor.videobookschand.library.operation.FolioArchive;
import com.altetor.videobookschand.library.operation.FolioDownload;
import com.altetor.videobookschand.library.operation.FolioParse;
import com.altetor.videobookschand.library.operation.FolioPurchase;
import com.altetor.videobookschand.library.operation.FolioUpdate;
import com.altetor.videobookschand.library.operation.GetFolioInfo;
import com.altetor.videobookschand.library.operation.LibraryUpdate;
import com.altetor.videobookschand.library.operation.LoadPreview;
import com.altetor.videobookschand.library.operation.OperationFactory;
import com.altetor.videobookschand.library.operation.OperationManager;
import com.altetor.videobookschand.library.operation.PartDownload;
import com.altetor.videobookschand.library.operation.PersistenceUtils;
import com.altetor.videobookschand.library.operation.RegisterReceipt;
import com.altetor.videobookschand.library.operation.SectionDownload;
import com.altetor.videobookschand.library.operation.SectionUpdate;
import com.altetor.videobookschand.library.operation.SignIn;
import com.altetor.videobookschand.library.operation.SignOut;
import com.altetor.videobookschand.library.operation.StackDownloadManager;
import com.altetor.videobookschand.library.operation.Subscribe;
import com.altetor.videobookschand.library.operation.ViewFolio;
import com.altetor.videobookschand.library.preview.FolioPreviewProvider;
import com.altetor.videobookschand.library.preview.FolioPreviewProviderDependencyFactory;
import com.altetor.videobookschand.library.settings.SettingsActivity;
import com.altetor.videobookschand.library.settings.SettingsFragment;
import com.altetor.videobookschand.library.settings.StorageSelectorFragment;
import com.altetor.videobookschand.logging.LoggingService;
import com.altetor.videobookschand.model.Article;
import com.altetor.videobookschand.model.Folio;
import com.altetor.videobookschand.model.FolioFactory;
import com.altetor.videobookschand.model.OtherFolioPart;
import com.altetor.videobookschand.model.Section;
import com.altetor.videobookschand.model.Subscription;
import com.altetor.videobookschand.net.HttpUrlConnectionFactory;
import com.altetor.videobookschand.pdf.MuPdfLibrary;
import com.altetor.videobookschand.pdf.PdfManager;
import com.altetor.videobookschand.persistence.ApplicationOpenHelper;
import com.altetor.videobookschand.persistence.ModelObjectCache;
import com.altetor.videobookschand.persistence.PersistenceManager;
import com.altetor.videobookschand.persistence.UpgradeHelper;
import com.altetor.videobookschand.placeholder.SdcardBrowserActivity;
import com.altetor.videobookschand.purchasing.PurchasingServiceFactory;
import com.altetor.videobookschand.signal.SignalFactory;
import com.altetor.videobookschand.signal.collection.SignalingArrayList;
import com.altetor.videobookschand.signal.collection.SignalingHashMap;
import com.altetor.videobookschand.utils.ActivityLifecycleService;
import com.altetor.videobookschand.utils.AlertUtils;
import com.altetor.videobookschand.utils.BitmapUtils;
import com.altetor.videobookschand.utils.DeviceUtils;
import com.altetor.videobookschand.utils.ExternalIntentHandler;
import com.altetor.videobookschand.utils.FileUtils;
import com.altetor.videobookschand.utils.FolioDescriptorUtils;
import com.altetor.videobookschand.utils.HttpUtils;
import com.altetor.videobookschand.utils.JsonUtils;
import com.altetor.videobookschand.utils.MediaUtils;
import com.altetor.videobookschand.utils.NetworkUtils;
import com.altetor.videobookschand.utils.NotificationHelper;
import com.altetor.videobookschand.utils.PreferencesService;
import com.altetor.videobookschand.utils.RenditionUtils;
import com.altetor.videobookschand.utils.SharedPreferencesFactory;
import com.altetor.videobookschand.utils.StorageLocation;
import com.altetor.videobookschand.utils.StorageLocationFactory;
import com.altetor.videobookschand.utils.concurrent.BackgroundExecutor;
import com.altetor.videobookschand.utils.concurrent.ThreadUtils;
import com.altetor.videobookschand.utils.factories.ScrollerFactory;
import com.altetor.videobookschand.utils.factories.StreamFactory;
import com.altetor.videobookschand.utils.factories.ViewFactory;
import com.altetor.videobookschand.web.WebViewUtils;
import com.altetor.videobookschand.webview.DpsAbstractWebView;
import com.altetor.videobookschand.webview.DpsWebViewClient;
import com.altetor.videobookschand.webview.DpsWebViewGestureListener;
import com.altetor.videobookschand.webview.DpsWebViewJavascriptInterface;
import com.altetor.videobookschand.webview.InAppBrowserFragment;
import com.altetor.videobookschand.webview.JavascriptEventToViewerGesture;

import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import javax.inject.Singleton;

/**
 * Dagger 1 accepts injection only for the classes listed in injects, so a new class that calls
 * inject on this graph must be added here; library = true keeps unused provider methods from being
 * reported as errors. The staticInjections classes have static fields filled when the graph
 * performs static injection, which lets objects created outside Dagger, such as the model classes,
 * reach shared services.
 */
@dagger.Module(
	injects = { ActivityLifecycleService.class, AlertUtils.class, AnalyticsAppStartCloseMonitor.class, AnalyticsApi.class, AnalyticsFolioController.class, AnalyticsOverlayTrackingMonitor.class,
				ApplicationOpenHelper.class, Article.class, ArticleContentViewController.class, ArticleInfoView.class, ArticleParse.class, ArticleViewController.class, AssetView.class, AuthenticationFragment.class, 
				AuthenticationHandler.class, AuthenticationHandlerFactory.class, AuthProgressDialogFactory.class, BackgroundAudioService.class, BackgroundExecutor.class, BitmapFactory.class, BitmapPool.class, 
				BitmapUtils.class, ButtonOverlayView.class, SettingsService.class, ContentFactory.class, ContentLifecycleDelegateFactory.class, ContentViewModel.class, CoverGridView.class, CoverView.class, 
				CrossfadeOverlayView.class, CrossfadeView.class, CustomVideoControls.class, CustomVideoView.class, DeviceApi.class, ConfigurationApi.class, DeviceUtils.class, DialogApi.class, 
				DirectEntitlementParser.class, DirectEntitlementService.class, DistributionService.class, DpsAbstractWebView.class, DpsWebViewClient.class, DpsWebViewGestureListener.class, DpsWebViewJavascriptInterface.class, 
				EntitlementBannerView.class, EntitlementService.class, EntitlementXmlParser.class, ExternalIntentHandler.class, FileUtils.class, Folio.class, FolioActivity.class, FolioArchive.class, FolioDescriptorUtils.class, 
				FolioFactory.class, FolioDataApi.class, FolioDownload.class, FolioOpenController.class, FolioParse.class, FolioPreviewProvider.class, FolioPreviewProviderDependencyFactory.class, FolioPurchase.class, 
				FolioUpdate.class, FolioViewController.class, FolioViewModel.class, FolioViewUtils.class, FolioXmlReader.class, GetFolioInfo.class, FullscreenCustomVideoControls.class, FullscreenVideoActivity.class, 
				HtmlLibraryFragment.class, HtmlLibraryView.class, HtmlAssetView.class, HttpUrlConnectionFactory.class, HttpUtils.class, ImageOverlayView.class, ImagePanOverlayView.class, ImageSequenceOverlayView.class, 
				JavascriptEventToViewerGesture.class, JsApiMediator.class, JsonUtils.class, LibraryActivity.class, LibraryApi.class, LibraryApiMediator.class, LibraryModel.class, LibraryUpdate.class, 
				LibraryViewModel.class, LoadPreview.class, LoggingService.class, MediaPlaybackManager.class, MediaUtils.class, MemoryManager.class, ModelObjectCache.class, MultiStateOverlayView.class, 
				NativeLibraryFragment.class, NavigationController.class, NetworkUtils.class, NotificationHelper.class, OmnitureTracker.class, OperationFactory.class, OperationManager.class, OtherFolioPart.class, 
				OverlayActionTasks.OpenLinkActionTask.class, OverlayActionTasks.ParallelActionTask.class, OverlayBindingActionService.class, OverlayStartTracker.class, OverlayTracker.class, PartDownload.class, PdfManager.class, 
				PersistenceManager.class, PersistenceUtils.class, PreviewCachingStrategyFactory.class, PreferencesService.class, PurchasingServiceFactory.class, ReadingApi.class, ReadingApiMediator.class, 
				RegisterReceipt.class, RendererFactory.class, RenditionUtils.class, ScrollableFrameOverlayView.class, ScrollerFactory.class, ScrollView2D.class, SdcardBrowserActivity.class, 
				ViewerSdkService.SdkBinder.class, Section.class, SectionDownload.class, SectionUpdate.class, SettingsActivity.class, SettingsApi.class, SettingsFragment.class, SharedPreferencesFactory.class, 
				SignalFactory.class, SignIn.class, SignOut.class, StorageLocation.class, StorageLocationFactory.class, StorageSelectorFragment.class, StorageUtils.class, InAppBrowserFragment.class, SlideshowAnimator.class, 
				StackDownloadManager.class, StreamFactory.class, Subscription.class, Subscribe.class, TransactionApi.class, ThreadUtils.class, TocListAdapter.class, TocListView.class, TocListItemView.class, TrackerService.class, 
				TrackerServiceUtils.class, UpgradeHelper.class, VideoOverlayTracker.class, VideoOverlayView.class, VideoOverlayViewModel.class, ViewControllerFactory.class, ViewerSdkService.class,
				ViewFactory.class, ViewFolio.class, WebOverlayView.class, WebViewActivity.class, WebViewUtils.class },
	staticInjections = { BitmapFactory.class, FolioViewUtils.class, BaseFolioDownload.class, BaseSectionDownload.class, FolioArchive.class, Article.class, Folio.class, MuPdfLibrary.class, OtherFolioPart.class, Section.class, 
						 SignalingHashMap.class, SignalingArrayList.class, Subscription.class, ARApp.class }, library = true )
public class ApplicationModule {
	
	// Shared by every provider that returns the application or needs it to reach the object graph.
	// It is assigned only by the one-argument constructor and is null when the module is built
	// with the no-argument one.
	private MainApplication _app;
	
	// The constructor to use when building the application graph, because it gives the providers
	// an application to return and a graph to reach.
	public ApplicationModule(MainApplication app) {
		_app = app;
	}
	
	public ApplicationModule(){
		//Default Constructor intentionally left blank. This version of the constructor 
		//is provided for use with the module adapter
	}
	
	// Application, MainApplication and Context all return this same field, so the three keys
	// always hand out one object.
	@Provides
	Application provideApplication() {
		return _app;
	}
	
	// Lets classes that need MainApplication's own methods inject it directly instead of casting
	// Context.
	@Provides
	MainApplication provideMainApplication() {
		return _app;
	}
	
	// Hands out the application itself, so injected Context values live as long as the process
	// rather than as long as an Activity.
	@Provides
	Context provideContext() {
		return _app;
	}
	
	// Reads the application's graph at each call instead of storing it. This binding can therefore
	// exist before the graph finishes building, as long as it is not resolved before the
	// application holds the graph.
	@Provides
	ObjectGraph provideGraph(){
		return _app.getApplicationGraph();
	}
	
	// Not a singleton; each call goes back to the application for its Resources.
	@Provides
	Resources provideResources(){
		return _app.getResources();
	}
	
	
	// OrmLite, not Dagger, constructs the helper, so this method first tells OrmLite which class
	// to use, then obtains the helper, then runs member injection on it by hand. Skipping the last
	// step would leave the helper's @Inject fields unset. The Context parameter comes from
	// provideContext, so OrmLite is handed the application rather than an Activity.
	@Provides @Singleton
	ApplicationOpenHelper providesApplicationOpenHelper(Context context){
		// Must come before getHelper so that OrmLite builds ApplicationOpenHelper and not some
		// other registered helper class.
		OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
		// OrmLite's OpenHelperManager keeps one helper per process and counts how many times it is
		// handed out. Because this provider is a singleton, the graph asks for it once here and
		// shares that one reference.
		ApplicationOpenHelper openHelper = OpenHelperManager.getHelper(context, ApplicationOpenHelper.class);
		// Injects the fields of the helper OrmLite just built. This needs
		// "members/...ApplicationOpenHelper" in the injects list and requires the application
		// graph to exist before the first request for the helper.
		_app.getApplicationGraph().inject(openHelper);
		return openHelper;
	}
	
	// Passes the application to the StackDownloadManager, so the shared download manager is tied
	// to the process rather than to any screen.
	@Provides @Singleton
	DownloadManager provideDownloadManager() {
		return new StackDownloadManager(_app);
	}
	
	// Singleton, so every overlay that injects AnimatorSetFactory uses this one factory instance.
	@Provides @Singleton
	AnimatorSetFactory provideAnimatorSetFactory() {
		return new AnimatorSetFactory();
	}
	
	// Gets the Context through the static MainApplication.getAppContext() rather than the stored
	// field, so it depends on that static being set before the first request. The cast assumes
	// getSystemService returns a ConnectivityManager for CONNECTIVITY_SERVICE.
	@Provides
	@Singleton
	ConnectivityManager provideConnectivityManager() {
		return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	// Chooses the authentication backend from the settings flag: true gives DistributionService,
	// false gives EntitlementService, each taken from the application graph so that service's own
	// bindings and injections apply. Because this provider is a singleton, the choice is fixed at
	// first use; changing the flag later does not switch the provider for this graph.
	@Provides @Singleton
	AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) {
		return settingsService.isAdobeContentViewer() ? 
				_app.getApplicationGraph().get(DistributionService.class) :
				_app.getApplicationGraph().get(EntitlementService.class);
	}
	
	// Configures the image loading library's process-wide ImageLoader and returns it. Being a
	// singleton, the setup runs at most once for this graph.
	@Provides @Singleton
	ImageLoader provideImageLoader() {
		
		// Like the connectivity provider, uses the static application context rather than the
		// stored field.
		Context context = MainApplication.getAppContext();
		
		// Images are cached on disc and not in memory by default, so repeated displays read from
		// files instead of holding decoded bitmaps on the heap.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
															 .cacheOnDisc(true)
															 .cacheInMemory(false)
															 .build();
		
		// Loader threads run at Thread.NORM_PRIORITY - 2, that is 5 - 2 = 3, below normal, so
		// image decoding yields to the UI thread. The disc cache is unlimited in size and sits in
		// the app's own cache directory from StorageUtils.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
																	  .threadPriority(Thread.NORM_PRIORITY - 2)
																      .defaultDisplayImageOptions(options)
																   	  .discCache(new UnlimitedDiscCache(StorageUtils.getIndividualCacheDirectory(context), new Md5FileNameGenerator(){				
																				// Overrides the MD5 file naming so that URLs
																				// differing only in their query share one cache
																				// file. For example, "img/cover.jpg?w=200" and
																				// "img/cover.jpg?w=400" both hash "img/cover.jpg". A
																				// URI with no "?" is hashed unchanged.
																				@Override
																				public String generate(String imageUri) {			
																					// Cache key ignores the query string
																					int queryIndex = imageUri.indexOf("?");
																	    			// indexOf returns -1 when there is no "?", so the
																	    			// test is >= 0. A "?" at index 0 gives the empty
																	    			// string, which is then hashed.
																	    			String urlWithoutQuery = queryIndex >= 0 ? imageUri.substring(0, queryIndex) : imageUri;
																	    			// The parent class turns the trimmed URI into an
																	    			// MD5-based file name, so cache files depend only on
																	    			// the part before the query.
																	    			return super.generate(urlWithoutQuery);
																				}
																	    	  })
																		  )
																	  .tasksProcessingOrder(QueueProcessingType.LIFO)
																	  .build();
		
		// The configuration must be passed to init before the shared instance can display images,
		// so init comes before getInstance is returned.
		ImageLoader.getInstance().init(config);
		
		// Returns the library's shared instance rather than a new object, so code that calls
		// ImageLoader.getInstance() directly uses the same configured loader.
		return ImageLoader.getInstance();
	}
	
	// One scheduled pool for the whole graph because of the singleton flag. Its threads are named
	// through ThreadUtils' factory with the name "ScheduledExecutor".
	@Provides @Singleton
	ScheduledExecutorService provideScheduledExecutor() {
		ThreadFactory factory = ThreadUtils.getNamedThreadFactory("ScheduledExecutor");
		// Creates a pool with a core size of 6. Up to six scheduled tasks run at once and the rest
		// wait in the queue, and the core threads stay alive after they are created.
		return Executors.newScheduledThreadPool(6, factory);
	}
}
