/*
 * Builds the Hilt dependency graph for the app: one singleton component created from the
 * application context module, plus builders for activity-retained, activity, fragment, view,
 * view-model and service components that each hold a reference back to it. Each singleton binding
 * sits in a Provider field, and most are wrapped in DoubleCheck, so the first get() builds the
 * object and later calls return the same one. Helper methods without caching assemble small
 * dependency bundles anew on every call. Object creation runs through nested SwitchingProvider
 * classes whose get() switches on an integer id, so the id a field is given decides what it
 * builds. Workers, ViewModels, the application, MainActivity and two services receive their
 * objects through the worker map, the ViewModel maps and the member-injection methods, all of
 * which read the shared SingletonCImpl fields.
 */
package com.ixtetra.app;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.ixtetra.app.auth.GoogleAuthClientImpl;
import com.ixtetra.app.auth.GoogleSignInDemoActivity;
import com.ixtetra.app.auth.LoginViewModel;
import com.ixtetra.app.auth.LoginViewModel_HiltModules;
import com.ixtetra.app.auth.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.app.auth.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.app.core.di.ContextModule_ProvideAppContextFactory;
import com.ixtetra.app.core.di.ContextModule_ProvideNotificationManagerFactory;
import com.ixtetra.app.core.di.CoroutineScopeModule_ProvideAnalyticsCoroutineScopeFactory;
import com.ixtetra.app.core.di.CoroutineScopeModule_ProvideDefaultCoroutineScopeFactory;
import com.ixtetra.app.core.di.FirebaseAuthModule_ProvideFirebaseAuthFactoryFactory;
import com.ixtetra.app.core.di.FirebaseProviders_ProvideFirebaseAnalyticsFactory;
import com.ixtetra.app.core.di.FirebaseProviders_ProvideFirebaseAuthFactory;
import com.ixtetra.app.core.di.FirebaseProviders_ProvideFirebaseFirestoreFactory;
import com.ixtetra.app.core.di.FirebaseProviders_ProvideFirebaseFunctionsFactory;
import com.ixtetra.app.core.di.FirebaseProviders_ProvideGoogleSignInClientFactory;
import com.ixtetra.app.core.di.LocationModule_ProvideClockFactory;
import com.ixtetra.app.core.di.LocationModule_ProvideFusedLocationProviderClientFactory;
import com.ixtetra.app.core.di.LocationRepositories;
import com.ixtetra.app.core.di.LocationRepositoryConfigModule_ProvideProximityRepositoriesFactory;
import com.ixtetra.app.core.di.LocationServices;
import com.ixtetra.app.core.di.LoggerModule_ProvideLoggerFactory;
import com.ixtetra.app.core.di.NetworkModule_ProvidePushApiFactory;
import com.ixtetra.app.core.di.NetworkModule_ProvideRetrofitFactory;
import com.ixtetra.app.core.di.ProximityRepositories;
import com.ixtetra.app.core.network.IxtetraFirebaseMessagingService;
import com.ixtetra.app.core.network.IxtetraFirebaseMessagingService_MembersInjector;
import com.ixtetra.app.core.work.LocationWorkRuntime;
import com.ixtetra.app.core.work.LocationWorker_AssistedFactory;
import com.ixtetra.app.core.work.LocationWorker_AssistedFactory_Impl;
import com.ixtetra.app.core.work.LocationWorker_Factory;
import com.ixtetra.app.core.work.SyncWorker_AssistedFactory;
import com.ixtetra.app.core.work.SyncWorker_AssistedFactory_Impl;
import com.ixtetra.app.core.work.SyncWorker_Factory;
import com.ixtetra.app.di.AuthModule_Companion_ProvideGoogleServerClientIdFactory;
import com.ixtetra.app.navigation.DeepLinkHandler;
import com.ixtetra.app.navigation.NavigationStateMachine;
import com.ixtetra.app.startup.DefaultStartupPlan;
import com.ixtetra.app.startup.StartupPlan;
import com.ixtetra.core.Clock;
import com.ixtetra.core.analytics.AnalyticsConsentManager;
import com.ixtetra.core.analytics.AnalyticsManager;
import com.ixtetra.core.analytics.AnalyticsOperationExecutor;
import com.ixtetra.core.analytics.DefaultInviteAnalytics;
import com.ixtetra.core.analytics.EventLogger;
import com.ixtetra.core.analytics.FirebaseAnalyticsClient;
import com.ixtetra.core.analytics.HomeAnalyticsImpl;
import com.ixtetra.core.analytics.InviteAnalytics;
import com.ixtetra.core.analytics.NotificationAnalyticsImpl;
import com.ixtetra.core.analytics.PermissionAnalyticsImpl;
import com.ixtetra.core.analytics.PushAnalytics;
import com.ixtetra.core.analytics.PushAnalyticsDependencies;
import com.ixtetra.core.analytics.PushPerformanceAnalyticsHandler;
import com.ixtetra.core.analytics.PushPerformanceMonitor;
import com.ixtetra.core.analytics.PushPermissionAndDeliveryHandler;
import com.ixtetra.core.analytics.PushRegistrationAnalyticsHandler;
import com.ixtetra.core.analytics.ShareAnalyticsImpl;
import com.ixtetra.core.analytics.TokenAnalyticsHandler;
import com.ixtetra.core.analytics.loggers.AppEventLogger;
import com.ixtetra.core.analytics.loggers.AuthEventLogger;
import com.ixtetra.core.analytics.loggers.DeepLinkEventLogger;
import com.ixtetra.core.analytics.loggers.FriendEventLogger;
import com.ixtetra.core.analytics.loggers.HomeEventLogger;
import com.ixtetra.core.analytics.loggers.InviteEventLogger;
import com.ixtetra.core.analytics.loggers.LocationBannerEventLogger;
import com.ixtetra.core.analytics.loggers.NotificationEventLogger;
import com.ixtetra.core.analytics.loggers.PermissionEventLogger;
import com.ixtetra.core.analytics.loggers.QrEventLogger;
import com.ixtetra.core.analytics.loggers.ShareEventLogger;
import com.ixtetra.core.analytics.loggers.UpdateEventLogger;
import com.ixtetra.core.background.LocationCleanupWorker_AssistedFactory;
import com.ixtetra.core.background.LocationCleanupWorker_AssistedFactory_Impl;
import com.ixtetra.core.background.LocationCleanupWorker_Factory;
import com.ixtetra.core.background.LocationForegroundService;
import com.ixtetra.core.background.LocationForegroundService_MembersInjector;
import com.ixtetra.core.background.LocationServiceNotificationManager;
import com.ixtetra.core.background.LocationServicePermissionHandler;
import com.ixtetra.core.background.LocationUpdateManager;
import com.ixtetra.core.background.LocationUpdateWorkerDependencies;
import com.ixtetra.core.background.LocationUpdateWorker_AssistedFactory;
import com.ixtetra.core.background.LocationUpdateWorker_AssistedFactory_Impl;
import com.ixtetra.core.background.LocationUpdateWorker_Factory;
import com.ixtetra.core.background.PassiveLocationHandler;
import com.ixtetra.core.data.IxtetraDataStore;
import com.ixtetra.core.data.IxtetraDatabase;
import com.ixtetra.core.data.DataStoreKeyValueStore;
import com.ixtetra.core.data.dao.AnalyticsEventDao;
import com.ixtetra.core.data.dao.BumpDao;
import com.ixtetra.core.data.dao.FriendRequestDao;
import com.ixtetra.core.data.dao.NotificationDao;
import com.ixtetra.core.data.dao.SyncQueueDao;
import com.ixtetra.core.data.dao.UserDao;
import com.ixtetra.core.data.friends.BlockedFriendsHandler;
import com.ixtetra.core.data.friends.FriendInviteHandler;
import com.ixtetra.core.data.friends.FriendManagementHandler;
import com.ixtetra.core.data.friends.FriendProfileHandler;
import com.ixtetra.core.data.friends.FriendProfileListener;
import com.ixtetra.core.data.friends.FriendSearchAndStatusHandler;
import com.ixtetra.core.data.friends.FriendSearchHandler;
import com.ixtetra.core.data.friends.FriendsFirebaseDependencies;
import com.ixtetra.core.data.friends.FriendsHandlerDependencies;
import com.ixtetra.core.data.friends.FriendsRepositoryDependencies;
import com.ixtetra.core.data.friends.FriendsRepositoryImpl;
import com.ixtetra.core.data.location.LocationRepositoryDependencies;
import com.ixtetra.core.data.location.LocationRepositoryImpl;
import com.ixtetra.core.data.location.LocationRepositoryImpl_Factory;
import com.ixtetra.core.data.location.LocationRepositoryImpl_MembersInjector;
import com.ixtetra.core.data.location.LocationUpdateHandler;
import com.ixtetra.core.data.location.ProximitySettingsHandler;
import com.ixtetra.core.data.location.ProximitySettingsParser;
import com.ixtetra.core.data.location.ProximityThresholdHandler;
import com.ixtetra.core.data.notification.NotificationBackendImpl;
import com.ixtetra.core.data.repository.BumpRepository;
import com.ixtetra.core.data.repository.BumpRepositoryImpl;
import com.ixtetra.core.data.repository.FriendRequestRepository;
import com.ixtetra.core.data.repository.FriendRequestRepositoryImpl;
import com.ixtetra.core.data.repository.NotificationRepository;
import com.ixtetra.core.data.repository.NotificationRepositoryImpl;
import com.ixtetra.core.data.repository.OfflineFirstUserRepository;
import com.ixtetra.core.data.repository.UserManagementRepository;
import com.ixtetra.core.data.repository.UserQueryRepository;
import com.ixtetra.core.data.repository.UserRepositoryImpl;
import com.ixtetra.core.data.repository.UserSyncOperationsHandler;
import com.ixtetra.core.data.updates.ApkDownloadHandler;
import com.ixtetra.core.data.updates.ApkErrorHandler;
import com.ixtetra.core.data.updates.ApkInstallationHandler;
import com.ixtetra.core.data.updates.ApkInstallerDependencies;
import com.ixtetra.core.data.updates.ApkInstallerHandlers;
import com.ixtetra.core.data.updates.ApkInstallerImpl;
import com.ixtetra.core.data.updates.ApkVerificationHandler;
import com.ixtetra.core.data.updates.VersionPreferences;
import com.ixtetra.core.data.updates.VersionRepositoryImpl;
import com.ixtetra.core.di.ContentDaoModule_ProvideBumpDaoFactory;
import com.ixtetra.core.di.ContentDaoModule_ProvideNotificationDaoFactory;
import com.ixtetra.core.di.CoreModule_ProvideApplicationScopeFactory;
import com.ixtetra.core.di.CoreModule_ProvideClockFactory;
import com.ixtetra.core.di.CoreModule_ProvideDataStoreFactory;
import com.ixtetra.core.di.CoreModule_ProvideDispatcherProviderFactory;
import com.ixtetra.core.di.DatabaseCoreModule_ProvideDatabaseFactory;
import com.ixtetra.core.di.DatabaseModule_ProvideAnalyticsEventDaoFactory;
import com.ixtetra.core.di.DatabaseModule_ProvideSyncQueueDaoFactory;
import com.ixtetra.core.di.DispatcherModule_ProvideIoDispatcherFactory;
import com.ixtetra.core.di.DispatcherModule_ProvideMainDispatcherFactory;
import com.ixtetra.core.di.FeatureFlagModule_ProvideFeatureFlagManagerFactory;
import com.ixtetra.core.di.FeatureFlagModule_ProvideFirebaseRemoteConfigFactory;
import com.ixtetra.core.di.FirebasePerformanceModule_ProvideFirebasePerformanceFactory;
import com.ixtetra.core.di.PermissionChecker;
import com.ixtetra.core.di.PermissionModule_ProvidePermissionCheckerFactory;
import com.ixtetra.core.di.PermissionModule_ProvideSdkIntProviderFactory;
import com.ixtetra.core.di.RepositoryModule_Companion_ProvideGsonFactory;
import com.ixtetra.core.di.SdkIntProvider;
import com.ixtetra.core.di.UserDaoModule_ProvideFriendRequestDaoFactory;
import com.ixtetra.core.di.UserDaoModule_ProvideUserDaoFactory;
import com.ixtetra.core.domain.updates.VersionCheckerImpl;
import com.ixtetra.core.domain.usecase.BumpUseCases;
import com.ixtetra.core.domain.usecase.FriendRequestUseCases;
import com.ixtetra.core.domain.usecase.NotificationUseCases;
import com.ixtetra.core.domain.usecase.SignOutUseCase;
import com.ixtetra.core.featureflags.DefaultFeatureFlags;
import com.ixtetra.core.featureflags.FeatureFlagErrorHandler;
import com.ixtetra.core.featureflags.FeatureFlagInitializer;
import com.ixtetra.core.featureflags.FeatureFlagManager;
import com.ixtetra.core.featureflags.FeatureFlagRolloutManager;
import com.ixtetra.core.featureflags.FeatureFlagValueHandler;
import com.ixtetra.core.firebase.DefaultFirebaseBootstrapper;
import com.ixtetra.core.firebase.DefaultFirebaseServiceVerifier;
import com.ixtetra.core.firebase.FirebaseBootstrapper;
import com.ixtetra.core.firebase.FirebaseManager;
import com.ixtetra.core.firebase.FirebaseServiceVerifier;
import com.ixtetra.core.navigation.AppLinkParser;
import com.ixtetra.core.navigation.AuthSessionValidatorImpl;
import com.ixtetra.core.navigation.AuthStateProvider;
import com.ixtetra.core.navigation.InviteLinkParser;
import com.ixtetra.core.navigation.NavigationModule_Companion_ProvideAuthStateProviderFactory;
import com.ixtetra.core.network.AnalyticsService;
import com.ixtetra.core.network.FirebaseInstallationsManager;
import com.ixtetra.core.network.InviteApiImpl;
import com.ixtetra.core.network.PinnedHttpClientFactory;
import com.ixtetra.core.network.PushApi;
import com.ixtetra.core.network.analytics.AnalyticsServiceDependencies;
import com.ixtetra.core.network.analytics.PermissionAnalyticsService;
import com.ixtetra.core.notification.NotificationChannelManager;
import com.ixtetra.core.permission.InstallPermissionManager;
import com.ixtetra.core.permission.LocationPermissionChecker;
import com.ixtetra.core.permission.LocationPermissionFlowCoordinator;
import com.ixtetra.core.permission.LocationPermissionManager;
import com.ixtetra.core.permission.NotificationPermissionManager;
import com.ixtetra.core.resilience.CircuitBreakerConfig;
import com.ixtetra.core.system.DefaultAppVersionProvider;
import com.ixtetra.core.types.FirebaseAuthFactory;
import com.ixtetra.core.util.CrashlyticsReporter;
import com.ixtetra.core.util.DispatcherProvider;
import com.ixtetra.core.util.Logger;
import com.ixtetra.core.util.RegexLogRedactor;
import com.ixtetra.coreui.components.FriendConfirmationViewModel;
import com.ixtetra.coreui.components.FriendConfirmationViewModel_HiltModules;
import com.ixtetra.coreui.components.FriendConfirmationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.coreui.components.FriendConfirmationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.datainvite.InviteRepositoryDeps;
import com.ixtetra.datainvite.InviteRepositoryImpl;
import com.ixtetra.datapush.PushRegistrationDependencies;
import com.ixtetra.datapush.PushRegistrationRepositoryImpl;
import com.ixtetra.datapush.di.PushDataModule_Companion_ProvidePushRegistrationDependenciesFactory;
import com.ixtetra.datapush.di.PushObserversModule_ProvideAnalyticsObserverFactory;
import com.ixtetra.datapush.di.PushObserversModule_ProvidePerformanceObserverFactory;
import com.ixtetra.datapush.observers.PushRegistrationObserver;
import com.ixtetra.datapush.worker.UploadFcmTokenWorker_AssistedFactory;
import com.ixtetra.datapush.worker.UploadFcmTokenWorker_AssistedFactory_Impl;
import com.ixtetra.datapush.worker.UploadFcmTokenWorker_Factory;
import com.ixtetra.feature.auth.AuthErrorMapper;
import com.ixtetra.feature.auth.AuthHandlers;
import com.ixtetra.feature.auth.AuthServiceImpl;
import com.ixtetra.feature.auth.AuthStateDependencies;
import com.ixtetra.feature.auth.AuthStateManager;
import com.ixtetra.feature.auth.AuthViewModel;
import com.ixtetra.feature.auth.AuthViewModelDependencies;
import com.ixtetra.feature.auth.AuthViewModel_HiltModules;
import com.ixtetra.feature.auth.AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.auth.AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.auth.CredentialManagerService;
import com.ixtetra.feature.auth.CredentialOperations;
import com.ixtetra.feature.auth.EmailAuthHandler;
import com.ixtetra.feature.auth.GoogleSignInHandler;
import com.ixtetra.feature.auth.GoogleSignInState;
import com.ixtetra.feature.auth.domain.AuthInteractor;
import com.ixtetra.feature.bumps.BumpsViewModel;
import com.ixtetra.feature.bumps.BumpsViewModel_HiltModules;
import com.ixtetra.feature.bumps.BumpsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.bumps.BumpsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.friends.FriendsViewModel;
import com.ixtetra.feature.friends.FriendsViewModel_HiltModules;
import com.ixtetra.feature.friends.FriendsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.friends.FriendsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.friends.InviteViewModel;
import com.ixtetra.feature.friends.InviteViewModel_HiltModules;
import com.ixtetra.feature.friends.InviteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.friends.InviteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.friends.InvitesViewModel;
import com.ixtetra.feature.friends.InvitesViewModel_HiltModules;
import com.ixtetra.feature.friends.InvitesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.friends.InvitesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.friends.RequestsViewModel;
import com.ixtetra.feature.friends.connection.ConnectionViewModel;
import com.ixtetra.feature.friends.connection.ConnectionViewModel_HiltModules;
import com.ixtetra.feature.friends.connection.ConnectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.friends.connection.ConnectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.friends.domain.FriendsInteractor;
import com.ixtetra.feature.home.HomeViewModel;
import com.ixtetra.feature.home.HomeViewModel_HiltModules;
import com.ixtetra.feature.home.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.home.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.home.NotificationsViewModel;
import com.ixtetra.feature.home.NotificationsViewModelData;
import com.ixtetra.feature.home.NotificationsViewModel_HiltModules;
import com.ixtetra.feature.home.NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.home.NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.home.analytics.HomeAnalytics;
import com.ixtetra.feature.home.analytics.HomePerformanceMetricsImpl;
import com.ixtetra.feature.home.data.GeocodingServiceImpl;
import com.ixtetra.feature.home.data.HomePreferencesImpl;
import com.ixtetra.feature.home.data.QrGeneratorImpl;
import com.ixtetra.feature.home.di.HomeProvidesModule_Companion_ProvideNotificationsViewModelDataFactory;
import com.ixtetra.feature.home.interactor.ErrorHandler;
import com.ixtetra.feature.home.interactor.FirebaseStateObserver;
import com.ixtetra.feature.home.interactor.GeocodingHandler;
import com.ixtetra.feature.home.interactor.ImmediateLocationHandler;
import com.ixtetra.feature.home.interactor.InviteDataHandler;
import com.ixtetra.feature.home.interactor.InviteInteractor;
import com.ixtetra.feature.home.interactor.InviteSharingHandler;
import com.ixtetra.feature.home.interactor.LocationBannerHandler;
import com.ixtetra.feature.home.interactor.LocationInteractor;
import com.ixtetra.feature.home.interactor.LocationInteractorHandlers;
import com.ixtetra.feature.home.interactor.LocationPermissionHandler;
import com.ixtetra.feature.home.interactor.LocationUpdatesHandler;
import com.ixtetra.feature.home.interactor.NotificationHandler;
import com.ixtetra.feature.home.location.HomeLocationController;
import com.ixtetra.feature.home.location.HomeLocationCoordinator;
import com.ixtetra.feature.home.location.HomeLocationCoordinatorDependencies;
import com.ixtetra.feature.home.location.HomeLocationCoordinators;
import com.ixtetra.feature.home.location.LocationStateManager;
import com.ixtetra.feature.home.location.LocationStateManagerDependencies;
import com.ixtetra.feature.home.location.LocationUpdateProcessor;
import com.ixtetra.feature.home.location.PassiveLocationCoordinator;
import com.ixtetra.feature.home.state.HomeLocationStateMapper;
import com.ixtetra.feature.onboarding.OnboardingViewModel;
import com.ixtetra.feature.onboarding.OnboardingViewModel_HiltModules;
import com.ixtetra.feature.onboarding.OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.onboarding.OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.requests.RequestsViewModel_HiltModules;
import com.ixtetra.feature.requests.RequestsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.requests.RequestsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.settings.NotificationFcmManager;
import com.ixtetra.feature.settings.NotificationPreferencesViewModel;
import com.ixtetra.feature.settings.NotificationPreferencesViewModel_HiltModules;
import com.ixtetra.feature.settings.NotificationPreferencesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.settings.NotificationPreferencesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.settings.ProximitySettingsDependencies;
import com.ixtetra.feature.settings.ProximitySettingsViewModel;
import com.ixtetra.feature.settings.ProximitySettingsViewModel_HiltModules;
import com.ixtetra.feature.settings.ProximitySettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.settings.ProximitySettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.settings.QuietHoursManager;
import com.ixtetra.feature.settings.SettingsDependencies;
import com.ixtetra.feature.settings.SettingsViewModel;
import com.ixtetra.feature.settings.SettingsViewModel_HiltModules;
import com.ixtetra.feature.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixtetra.feature.settings.domain.InviteRegenerationCoordinator;
import com.ixtetra.feature.settings.domain.NotificationPermissionCoordinator;
import com.ixtetra.feature.settings.domain.NotificationPreferencesInteractor;
import com.ixtetra.feature.settings.domain.ProximitySettingsInteractor;
import com.ixtetra.feature.settings.domain.SettingsInteractor;
import com.ixtetra.feature.settings.domain.SettingsInteractorDependencies;
import com.ixtetra.feature.settings.domain.UpdateCheckCoordinator;
import com.ixtetra.feature.settings.permissions.LocationPermissionViewModel;
import com.ixtetra.feature.settings.permissions.LocationPermissionViewModel_HiltModules;
import com.ixtetra.feature.settings.permissions.LocationPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixtetra.feature.settings.permissions.LocationPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

/**
 * The raw Provider casts in the worker and ViewModel maps and the (T) casts in every switch case
 * need the unchecked and rawtypes suppressions to compile without warnings.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerIxtetraApplication_HiltComponents_SingletonC {
  // Never instantiated; the outer class only hosts the builder and the nested component classes,
  // and builder() is the single way in.
  private DaggerIxtetraApplication_HiltComponents_SingletonC() {
  }

  // Each call starts a fresh Builder, and each build() creates a separate SingletonCImpl with its
  // own DoubleCheck caches, so two builds would give two independent graphs with two loggers, two
  // databases and so on.
  public static Builder builder() {
    return new Builder();
  }

  // Only the application context module can be supplied; every other binding is fixed by the
  // provider wiring in SingletonCImpl.
  public static final class Builder {
    /**
     * The one required input; build() refuses to run while this is still null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws at once on a null argument, so a null module fails at this
     * setter rather than later inside build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public IxtetraApplication_HiltComponents.SingletonC build() {
      // checkBuilderRequirement throws an IllegalStateException naming ApplicationContextModule
      // when the setter was never called, so a half-configured builder cannot produce a component.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Construction only wires providers; no binding object is created until some caller first
      // invokes get() on a provider.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Holds every application-scoped provider plus the helper methods that assemble per-call
  // dependency bundles; the child components and both kinds of SwitchingProvider read its
  // package-private fields directly rather than through accessors.
  private static final class SingletonCImpl extends IxtetraApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to each SwitchingProvider so a switch case can read sibling provider
     * fields and helper methods through it.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Cached Logger from case 0; read by most other bindings and set on the application,
     * MainActivity and both services during member injection.
     */
    Provider<Logger> provideLoggerProvider;

    /**
     * Cached system NotificationManager from case 2; case 1 is its only reader, so it exists
     * solely to feed the channel manager.
     */
    Provider<NotificationManager> provideNotificationManagerProvider;

    /**
     * Cached channel manager from case 1; the application is the only receiver shown here.
     */
    Provider<NotificationChannelManager> notificationChannelManagerProvider;

    /**
     * The cached redactor and Crashlytics reporter of cases 4 and 5 take no inputs and are read
     * only by case 3 when it builds the ReleaseTree.
     */
    Provider<RegexLogRedactor> regexLogRedactorProvider;

    Provider<CrashlyticsReporter> crashlyticsReporterProvider;

    /**
     * Cached ReleaseTree from case 3; only the application receives it.
     */
    Provider<ReleaseTree> releaseTreeProvider;

    /**
     * Raw, unscoped provider for case 7; nothing reads it except the alias in the next field, so
     * all users share the one bootstrapper cached there.
     */
    Provider<DefaultFirebaseBootstrapper> defaultFirebaseBootstrapperProvider;

    /**
     * Cached interface view of the bootstrapper; FirebaseManager in case 6 reads this alias, not
     * the raw provider, which keeps the bootstrapper single.
     */
    Provider<FirebaseBootstrapper> bindFirebaseBootstrapperProvider;

    /**
     * Same raw-plus-alias pattern as the bootstrapper: case 8 builds the verifier and the next
     * field caches it for FirebaseManager.
     */
    Provider<DefaultFirebaseServiceVerifier> defaultFirebaseServiceVerifierProvider;

    Provider<FirebaseServiceVerifier> bindFirebaseServiceVerifierProvider;

    /**
     * Cached FirebaseManager from case 6; the Firestore, Functions, Analytics and FirebaseAuth
     * bindings of cases 59, 60, 79 and 90 are all obtained through it, and the home
     * FirebaseStateObserver and the application receive it too.
     */
    Provider<FirebaseManager> firebaseManagerProvider;

    /**
     * Cached scope from case 10; case 9 is its only reader, so other code reaches it only through
     * the default scope derived from it.
     */
    Provider<CoroutineScope> provideAnalyticsCoroutineScopeProvider;

    /**
     * Cached default scope from case 9; coroutineScope() returns it and
     * analyticsServiceDependencies() passes it to the permission analytics service.
     */
    Provider<CoroutineScope> provideDefaultCoroutineScopeProvider;

    /**
     * Raw provider for case 11; the alias in the next field is the cached one that startupPlan()
     * returns.
     */
    Provider<DefaultStartupPlan> defaultStartupPlanProvider;

    Provider<StartupPlan> bindStartupPlanProvider;

    /**
     * Cached object from case 12 built with no inputs; MainActivity and each GoogleSignInHandler
     * receive this same instance.
     */
    Provider<GoogleSignInState> googleSignInStateProvider;

    /**
     * Cached context from case 15. Some bindings take this one, while many cases call
     * ApplicationContextModule directly for the module's own context, so the two paths are not
     * interchangeable by field name.
     */
    Provider<Context> provideAppContextProvider;

    /**
     * Cached EventLogger from case 16; its only reader is FirebaseAnalyticsClient in case 14.
     */
    Provider<EventLogger> eventLoggerProvider;

    /**
     * Cached client from case 14; the analytics manager, the consent manager and the home, share,
     * permission and notification analytics implementations all receive this one instance.
     */
    Provider<FirebaseAnalyticsClient> firebaseAnalyticsClientProvider;

    Provider<DataStore<Preferences>> provideDataStoreProvider;

    /**
     * Cached wrapper from case 17 over the shared DataStore; the analytics manager and the
     * settings interactor dependencies read it.
     */
    Provider<IxtetraDataStore> ixtetraDataStoreProvider;

    /**
     * Cached manager from case 13. Its executor and consent manager come from helper methods that
     * nothing else calls, so those helpers also exist once in practice.
     */
    Provider<AnalyticsManager> analyticsManagerProvider;

    /**
     * The cached permission checker and SDK-level source of cases 20 and 21 are read only by the
     * two location-permission helper methods.
     */
    Provider<PermissionChecker> providePermissionCheckerProvider;

    Provider<SdkIntProvider> provideSdkIntProvider;

    /**
     * Cached manager from case 19, shared by the location repository handlers, the home and
     * settings code, the background service handler, the location workers' dependencies, several
     * ViewModels and MainActivity.
     */
    Provider<LocationPermissionManager> locationPermissionManagerProvider;

    /**
     * Cached store from case 23 over the shared DataStore; it feeds the navigation state machine
     * and the invite repository dependencies.
     */
    Provider<DataStoreKeyValueStore> dataStoreKeyValueStoreProvider;

    /**
     * Cached state machine from case 22; DeepLinkHandler and MainActivity receive the same
     * instance.
     */
    Provider<NavigationStateMachine> navigationStateMachineProvider;

    /**
     * Cached client from case 25; AuthServiceImpl and MainActivity both receive it.
     */
    Provider<GoogleSignInClient> provideGoogleSignInClientProvider;

    /**
     * Cached String from case 28; CredentialOperations in case 27 is its only reader.
     */
    Provider<String> provideGoogleServerClientIdProvider;

    Provider<CredentialOperations> credentialOperationsProvider;

    Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

    /**
     * The cached error handler, defaults, rollout manager, initializer and value handler of cases
     * 31 to 35 exist to be passed into the feature flag manager; the value handler also reuses the
     * error handler and defaults.
     */
    Provider<FeatureFlagErrorHandler> featureFlagErrorHandlerProvider;

    Provider<DefaultFeatureFlags> defaultFeatureFlagsProvider;

    Provider<FeatureFlagRolloutManager> featureFlagRolloutManagerProvider;

    Provider<FeatureFlagInitializer> featureFlagInitializerProvider;

    Provider<FeatureFlagValueHandler> featureFlagValueHandlerProvider;

    /**
     * Cached manager from case 29, assembled from remote config, the logger and five cached
     * helpers; featureFlagManager(), CredentialManagerService and CircuitBreakerConfig read it.
     */
    Provider<FeatureFlagManager> provideFeatureFlagManagerProvider;

    Provider<CredentialManagerService> credentialManagerServiceProvider;

    /**
     * Cached auth service from case 24, shared very widely. Its first get() also builds the
     * credential manager service and, through that, the feature flag manager and remote config.
     */
    Provider<AuthServiceImpl> authServiceImplProvider;

    Provider<AuthSessionValidatorImpl> authSessionValidatorImplProvider;

    /**
     * Case 38 builds the application scope from the cached dispatcher provider of case 39; the
     * auth state provider in case 36 is the only reader of that scope.
     */
    Provider<DispatcherProvider> provideDispatcherProvider;

    Provider<CoroutineScope> provideApplicationScopeProvider;

    /**
     * Cached provider from case 36; MainActivity, the notifications data bundle and the
     * requests-package RequestsViewModel read it.
     */
    Provider<AuthStateProvider> provideAuthStateProvider;

    Provider<DeepLinkHandler> deepLinkHandlerProvider;

    /**
     * Cached IO dispatcher from case 43. The main dispatcher of case 55 has the same
     * CoroutineDispatcher type, so only the field name tells them apart when wiring a new
     * consumer.
     */
    Provider<CoroutineDispatcher> provideIoDispatcherProvider;

    /**
     * Cached version repository, preferences and app-version source (cases 42, 44 and 45) are read
     * only by VersionCheckerImpl in case 41.
     */
    Provider<VersionRepositoryImpl> versionRepositoryImplProvider;

    Provider<VersionPreferences> versionPreferencesProvider;

    Provider<DefaultAppVersionProvider> defaultAppVersionProvider;

    Provider<FirebasePerformance> provideFirebasePerformanceProvider;

    /**
     * Cached checker from case 41; MainActivity and the settings UpdateCheckCoordinator share it.
     */
    Provider<VersionCheckerImpl> versionCheckerImplProvider;

    /**
     * Cached factory from case 49; the same object backs APK downloads in case 48 and the Retrofit
     * instance in case 112.
     */
    Provider<PinnedHttpClientFactory> pinnedHttpClientFactoryProvider;

    /**
     * The four cached APK handlers of cases 48, 50, 51 and 52 reach ApkInstallerImpl only through
     * apkInstallerHandlers().
     */
    Provider<ApkDownloadHandler> apkDownloadHandlerProvider;

    Provider<ApkVerificationHandler> apkVerificationHandlerProvider;

    Provider<ApkInstallationHandler> apkInstallationHandlerProvider;

    Provider<ApkErrorHandler> apkErrorHandlerProvider;

    Provider<InstallPermissionManager> installPermissionManagerProvider;

    /**
     * Cached installer from case 47; only MainActivity receives it.
     */
    Provider<ApkInstallerImpl> apkInstallerImplProvider;

    /**
     * Cached interactor from case 54; the email and Google sign-in handlers and the AuthViewModel
     * dependency bundle read it.
     */
    Provider<AuthInteractor> authInteractorProvider;

    /**
     * Cached main dispatcher from case 55, used by the settings coordinators and several
     * ViewModels.
     */
    Provider<CoroutineDispatcher> provideMainDispatcherProvider;

    /**
     * Cached database from case 57; every DAO helper method asks the module for a DAO from this
     * single instance.
     */
    Provider<IxtetraDatabase> provideDatabaseProvider;

    /**
     * Raw provider for case 56; the bindBumpRepoProvider alias below caches it, and the view-model
     * bump use cases and the messaging service read that alias.
     */
    Provider<BumpRepositoryImpl> bumpRepositoryImplProvider;

    Provider<BumpRepository> bindBumpRepoProvider;

    Provider<FirebaseFirestore> provideFirebaseFirestoreProvider;

    Provider<FirebaseFunctions> provideFirebaseFunctionsProvider;

    /**
     * Handler from core.data.location, injected into LocationRepositoryImpl; it is a different
     * type from the core.background handler held in locationUpdateHandlerProvider2.
     */
    Provider<LocationUpdateHandler> locationUpdateHandlerProvider;

    /**
     * The cached proximity settings handler, threshold handler and parser of cases 62 to 64 are
     * read only by injectLocationRepositoryImpl.
     */
    Provider<ProximitySettingsHandler> proximitySettingsHandlerProvider;

    Provider<ProximityThresholdHandler> proximityThresholdHandlerProvider;

    Provider<ProximitySettingsParser> proximitySettingsParserProvider;

    /**
     * Cached repository from case 58 that fills many location roles at once: update, proximity and
     * utility repositories, the foreground service's two repository members, the location workers
     * and several ViewModels.
     */
    Provider<LocationRepositoryImpl> locationRepositoryImplProvider;

    /**
     * The six cached friend handlers reach FriendsRepositoryImpl through
     * friendsHandlerDependencies(); FriendInviteHandler is also handed directly to
     * ConnectionViewModel and InviteViewModel.
     */
    Provider<FriendProfileListener> friendProfileListenerProvider;

    Provider<FriendManagementHandler> friendManagementHandlerProvider;

    /**
     * Cached search handler from case 69; case 68 is its only reader and wraps it.
     */
    Provider<FriendSearchHandler> friendSearchHandlerProvider;

    Provider<FriendSearchAndStatusHandler> friendSearchAndStatusHandlerProvider;

    Provider<FriendInviteHandler> friendInviteHandlerProvider;

    Provider<BlockedFriendsHandler> blockedFriendsHandlerProvider;

    Provider<FriendProfileHandler> friendProfileHandlerProvider;

    /**
     * Cached repository from case 65; FriendsInteractor, the invite repository,
     * ProximitySettingsViewModel's bundle and several friends ViewModels all share it.
     */
    Provider<FriendsRepositoryImpl> friendsRepositoryImplProvider;

    Provider<FriendsInteractor> friendsInteractorProvider;

    Provider<InviteApiImpl> inviteApiImplProvider;

    /**
     * Cached core Clock from case 76; only inviteRepositoryDeps() reads it.
     */
    Provider<Clock> provideClockProvider;

    /**
     * Cached invite repository from case 74; the settings interactor, the home invite handlers and
     * InviteViewModel share it.
     */
    Provider<InviteRepositoryImpl> inviteRepositoryImplProvider;

    Provider<QrGeneratorImpl> qrGeneratorImplProvider;

    Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    /**
     * Cached config from case 80, built from the feature flag manager;
     * analyticsServiceDependencies() is its only reader.
     */
    Provider<CircuitBreakerConfig> circuitBreakerConfigProvider;

    /**
     * Cached service from case 78; only the home NotificationHandler reads it.
     */
    Provider<PermissionAnalyticsService> permissionAnalyticsServiceProvider;

    /**
     * Cached preferences from case 81, read by the home location bundles, the home handlers and
     * HomeViewModel.
     */
    Provider<HomePreferencesImpl> homePreferencesImplProvider;

    /**
     * Cached manager from case 82; the location interactors, the proximity settings interactor and
     * the location services bundle share it.
     */
    Provider<LocationUpdateManager> locationUpdateManagerProvider;

    Provider<GeocodingServiceImpl> geocodingServiceImplProvider;

    Provider<FusedLocationProviderClient> provideFusedLocationProviderClientProvider;

    Provider<PassiveLocationHandler> passiveLocationHandlerProvider;

    Provider<HomeLocationStateMapper> homeLocationStateMapperProvider;

    /**
     * java.time.Clock from case 88, read by the home location dependency bundles and the location
     * update processor; the invite repository uses the core Clock field instead.
     */
    Provider<java.time.Clock> provideClockProvider2;

    /**
     * Raw provider for case 86; the controller alias in the next field is the cached view that
     * HomeViewModel receives.
     */
    Provider<HomeLocationCoordinator> homeLocationCoordinatorProvider;

    Provider<HomeLocationController> bindHomeLocationController$feature_home_debugProvider;

    /**
     * Cached FirebaseAuth from case 90; GoogleAuthClientImpl in case 89 is its only reader, and
     * LoginViewModel is the only reader of that client.
     */
    Provider<FirebaseAuth> provideFirebaseAuthProvider;

    Provider<GoogleAuthClientImpl> googleAuthClientImplProvider;

    /**
     * Cached backend from case 92, shared by the notification preferences interactor and the
     * messaging service.
     */
    Provider<NotificationBackendImpl> notificationBackendImplProvider;

    /**
     * The cached FCM manager and quiet hours manager of cases 93 and 94 are read only by the
     * preferences interactor of case 91.
     */
    Provider<NotificationFcmManager> notificationFcmManagerProvider;

    Provider<QuietHoursManager> quietHoursManagerProvider;

    Provider<NotificationPreferencesInteractor> notificationPreferencesInteractorProvider;

    Provider<NotificationPermissionManager> notificationPermissionManagerProvider;

    /**
     * Raw provider for case 96; the alias below caches it, and the notifications data bundle,
     * HomeViewModel's NotificationUseCases and the messaging service read that alias.
     */
    Provider<NotificationRepositoryImpl> notificationRepositoryImplProvider;

    Provider<NotificationRepository> bindNotificationRepositoryProvider;

    /**
     * The four cached home, share, permission and notification analytics implementations are
     * combined into a new HomeAnalytics each time homeAnalytics() runs.
     */
    Provider<HomeAnalyticsImpl> homeAnalyticsImplProvider;

    Provider<ShareAnalyticsImpl> shareAnalyticsImplProvider;

    Provider<PermissionAnalyticsImpl> permissionAnalyticsImplProvider;

    Provider<NotificationAnalyticsImpl> notificationAnalyticsImplProvider;

    /**
     * Cached interactor from case 101; ProximitySettingsViewModel is its only reader.
     */
    Provider<ProximitySettingsInteractor> proximitySettingsInteractorProvider;

    /**
     * Raw provider for case 102; the alias below caches it for the per-ViewModel
     * FriendRequestUseCases.
     */
    Provider<FriendRequestRepositoryImpl> friendRequestRepositoryImplProvider;

    Provider<FriendRequestRepository> bindFriendRequestRepoProvider;

    /**
     * Raw, unscoped provider for case 104. bindUserManagementRepoProvider and
     * bindUserQueryRepoProvider each wrap it in their own DoubleCheck, so the management and query
     * views each cache a separate UserRepositoryImpl over the same database.
     */
    Provider<UserRepositoryImpl> userRepositoryImplProvider;

    Provider<UserManagementRepository> bindUserManagementRepoProvider;

    /**
     * Raw provider for case 105; the alias below caches it and only
     * settingsInteractorDependencies() reads that alias.
     */
    Provider<DefaultInviteAnalytics> defaultInviteAnalyticsProvider;

    Provider<InviteAnalytics> bindInviteAnalyticsProvider;

    Provider<UserQueryRepository> bindUserQueryRepoProvider;

    /**
     * Cached interactor from case 103; InviteRegenerationCoordinator and the settings ViewModel
     * bundle share it.
     */
    Provider<SettingsInteractor> settingsInteractorProvider;

    /**
     * The cached notification-permission, update-check and invite-regeneration coordinators of
     * cases 106 to 108 are read only by settingsDependencies().
     */
    Provider<NotificationPermissionCoordinator> notificationPermissionCoordinatorProvider;

    Provider<UpdateCheckCoordinator> updateCheckCoordinatorProvider;

    Provider<InviteRegenerationCoordinator> inviteRegenerationCoordinatorProvider;

    /**
     * Cached Retrofit from case 112 is used only to create PushApi in case 111, and only the push
     * registration dependencies read PushApi.
     */
    Provider<Retrofit> provideRetrofitProvider;

    Provider<PushApi> providePushApiProvider;

    /**
     * Cached manager from case 113; the push registration dependency bundle is its only reader.
     */
    Provider<FirebaseInstallationsManager> firebaseInstallationsManagerProvider;

    /**
     * Cached service from case 115 over FirebaseAnalytics; the four push analytics handlers and
     * PushAnalyticsDependencies share it.
     */
    Provider<AnalyticsService> analyticsServiceProvider;

    Provider<TokenAnalyticsHandler> tokenAnalyticsHandlerProvider;

    Provider<PushPerformanceAnalyticsHandler> pushPerformanceAnalyticsHandlerProvider;

    Provider<PushPermissionAndDeliveryHandler> pushPermissionAndDeliveryHandlerProvider;

    Provider<PushRegistrationAnalyticsHandler> pushRegistrationAnalyticsHandlerProvider;

    /**
     * Cached PushAnalytics and PushPerformanceMonitor each back one of the two push registration
     * observers, and the monitor itself is built over PushAnalytics.
     */
    Provider<PushAnalytics> pushAnalyticsProvider;

    Provider<PushPerformanceMonitor> pushPerformanceMonitorProvider;

    /**
     * Cached bundle from case 110 and the repository from case 109 built on it; the upload-token
     * worker and the messaging service share that repository.
     */
    Provider<PushRegistrationDependencies> providePushRegistrationDependenciesProvider;

    Provider<PushRegistrationRepositoryImpl> pushRegistrationRepositoryImplProvider;

    /**
     * The cached permission handler, notification manager and background update handler of cases
     * 121 to 123 exist for LocationForegroundService's member injection.
     */
    Provider<LocationServicePermissionHandler> locationServicePermissionHandlerProvider;

    Provider<LocationServiceNotificationManager> locationServiceNotificationManagerProvider;

    Provider<com.ixtetra.core.background.LocationUpdateHandler> locationUpdateHandlerProvider2;

    /**
     * Cached chain used only by LocationWorker: the runtime of case 124 holds the services of case
     * 125, which hold the repositories of case 126, which hold the proximity repositories of case
     * 127.
     */
    Provider<ProximityRepositories> provideProximityRepositoriesProvider;

    Provider<LocationRepositories> locationRepositoriesProvider;

    Provider<LocationServices> locationServicesProvider;

    Provider<LocationWorkRuntime> locationWorkRuntimeProvider;

    /**
     * OfflineFirstUserRepository from case 128 is shared by SyncWorker, AuthInteractor and
     * GoogleAuthClientImpl; its sync handler is the only reader of Gson.
     */
    Provider<Gson> provideGsonProvider;

    Provider<UserSyncOperationsHandler> userSyncOperationsHandlerProvider;

    Provider<OfflineFirstUserRepository> offlineFirstUserRepositoryProvider;

    /**
     * Cached metrics from case 132; each InviteInteractor receives this instance.
     */
    Provider<HomePerformanceMetricsImpl> homePerformanceMetricsImplProvider;

    /**
     * Unscoped provider for case 131 with no DoubleCheck wrapper; LocationUpdateWorker's factory
     * is its only holder.
     */
    Provider<LocationUpdateWorkerDependencies> locationUpdateWorkerDependenciesProvider;

    /**
     * Worker factories are stored as concrete factory objects rather than Provider fields, and
     * each assisted-factory provider field after one wraps the factory before it.
     */
    LocationCleanupWorker_Factory locationCleanupWorkerProvider;

    Provider<LocationCleanupWorker_AssistedFactory> locationCleanupWorker_AssistedFactoryProvider;

    LocationUpdateWorker_Factory locationUpdateWorkerProvider;

    Provider<LocationUpdateWorker_AssistedFactory> locationUpdateWorker_AssistedFactoryProvider;

    LocationWorker_Factory locationWorkerProvider;

    Provider<LocationWorker_AssistedFactory> locationWorker_AssistedFactoryProvider;

    SyncWorker_Factory syncWorkerProvider;

    Provider<SyncWorker_AssistedFactory> syncWorker_AssistedFactoryProvider;

    UploadFcmTokenWorker_Factory uploadFcmTokenWorkerProvider;

    Provider<UploadFcmTokenWorker_AssistedFactory> uploadFcmTokenWorker_AssistedFactoryProvider;

    /**
     * All seven initialize steps must finish before any provider is used. SwitchingProvider reads
     * these fields only when get() runs, so their order inside the steps does not matter. The
     * exception is the alias wrappers, which read their raw provider when assigned. A get() before
     * the constructor returns would hit null fields.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // Kept for the many cases and helpers that call
      // ApplicationContextModule_ProvideContextFactory.provideContext directly, which reads the
      // context held by this module rather than a cached binding.
      this.applicationContextModule = applicationContextModuleParam;
      // The first six steps only assign SwitchingProvider and DoubleCheck wrappers, and neither of
      // those builds anything until get(), so no binding object exists when the constructor
      // returns.
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);
      initialize3(applicationContextModuleParam);
      initialize4(applicationContextModuleParam);
      initialize5(applicationContextModuleParam);
      initialize6(applicationContextModuleParam);
      initialize7(applicationContextModuleParam);
    }

    /**
     * One assisted factory per @HiltWorker, keyed by the worker's class name, which is the name
     * WorkManager asks the factory for.
     */
    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // Five entries, one per worker class wired in initialize7; the keys are fully qualified
      // class-name strings, so moving or renaming a worker class must be matched here. The raw
      // Provider casts let each concrete assisted-factory provider fit the wildcard map value
      // type.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.ixtetra.app.core.work.LocationWorker", ((Provider) locationWorker_AssistedFactoryProvider), "com.ixtetra.app.core.work.SyncWorker", ((Provider) syncWorker_AssistedFactoryProvider), "com.ixtetra.core.background.LocationCleanupWorker", ((Provider) locationCleanupWorker_AssistedFactoryProvider), "com.ixtetra.core.background.LocationUpdateWorker", ((Provider) locationUpdateWorker_AssistedFactoryProvider), "com.ixtetra.datapush.worker.UploadFcmTokenWorker", ((Provider) uploadFcmTokenWorker_AssistedFactoryProvider));
    }

    /**
     * A new factory object is created on every call; the assisted factories in its map are shared.
     */
    HiltWorkerFactory hiltWorkerFactory() {
      // injectIxtetraApplication2 is the only caller shown, so one factory is made each time the
      // application is injected.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Builds a new executor on each call; case 13 is its only caller, and that result lives inside
     * the cached AnalyticsManager.
     */
    AnalyticsOperationExecutor analyticsOperationExecutor() {
      return new AnalyticsOperationExecutor(provideLoggerProvider.get());
    }

    /**
     * Also called only from case 13, so the single cached AnalyticsManager holds the one consent
     * manager in use.
     */
    AnalyticsConsentManager analyticsConsentManager() {
      return new AnalyticsConsentManager(firebaseAnalyticsClientProvider.get(), provideLoggerProvider.get());
    }

    /**
     * Case 19 is the only caller; the checker combines the cached permission checker and SDK-level
     * source.
     */
    LocationPermissionChecker locationPermissionChecker() {
      return new LocationPermissionChecker(providePermissionCheckerProvider.get(), provideSdkIntProvider.get());
    }

    /**
     * Takes the module's raw application context rather than the cached context of case 15; case
     * 19 is the only caller.
     */
    LocationPermissionFlowCoordinator locationPermissionFlowCoordinator() {
      return new LocationPermissionFlowCoordinator(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideLoggerProvider.get(), provideSdkIntProvider.get());
    }

    /**
     * Nothing is cached here: each call asks the module again, so AuthServiceImpl,
     * CredentialManagerService, AuthSessionValidatorImpl, MainActivity and the messaging service
     * each get the result of their own module call.
     */
    FirebaseAuthFactory firebaseAuthFactory() {
      return FirebaseAuthModule_ProvideFirebaseAuthFactoryFactory.provideFirebaseAuthFactory(provideLoggerProvider.get());
    }

    /**
     * A one-element set holding a new InviteLinkParser on each call; DeepLinkHandler in case 40 is
     * the only consumer and is cached, so one parser is in use.
     */
    Set<AppLinkParser> setOfAppLinkParser() {
      return ImmutableSet.<AppLinkParser>of(new InviteLinkParser());
    }

    /**
     * Bundles the four cached APK handlers; the bundle itself is new per call, and case 47 is the
     * only caller.
     */
    ApkInstallerHandlers apkInstallerHandlers() {
      return new ApkInstallerHandlers(apkDownloadHandlerProvider.get(), apkVerificationHandlerProvider.get(), apkInstallationHandlerProvider.get(), apkErrorHandlerProvider.get());
    }

    /**
     * Case 47 is the only caller; the install permission manager and IO dispatcher reach
     * ApkInstallerImpl through this bundle.
     */
    ApkInstallerDependencies apkInstallerDependencies() {
      return new ApkInstallerDependencies(installPermissionManagerProvider.get(), provideLoggerProvider.get(), provideIoDispatcherProvider.get());
    }

    /**
     * Asks the module for a DAO over the cached database on each call; case 56 is the only caller,
     * so the cached bump repository keeps one DAO.
     */
    BumpDao bumpDao() {
      return ContentDaoModule_ProvideBumpDaoFactory.provideBumpDao(provideDatabaseProvider.get());
    }

    /**
     * Bundle for case 58; the Firestore, Functions, auth service and permission manager inside it
     * are the cached singletons.
     */
    LocationRepositoryDependencies locationRepositoryDependencies() {
      return new LocationRepositoryDependencies(provideFirebaseFirestoreProvider.get(), provideFirebaseFunctionsProvider.get(), authServiceImplProvider.get(), locationPermissionManagerProvider.get(), provideLoggerProvider.get());
    }

    /**
     * New bundle per call over the cached Firestore and Functions; friendsRepositoryDependencies()
     * is its only caller.
     */
    FriendsFirebaseDependencies friendsFirebaseDependencies() {
      return new FriendsFirebaseDependencies(provideFirebaseFirestoreProvider.get(), provideFirebaseFunctionsProvider.get());
    }

    /**
     * New bundle per call over the six cached friend handlers.
     */
    FriendsHandlerDependencies friendsHandlerDependencies() {
      return new FriendsHandlerDependencies(friendProfileListenerProvider.get(), friendManagementHandlerProvider.get(), friendSearchAndStatusHandlerProvider.get(), friendInviteHandlerProvider.get(), blockedFriendsHandlerProvider.get(), friendProfileHandlerProvider.get());
    }

    /**
     * Composes the two bundles above freshly, plus the cached auth service and logger; case 65 is
     * the only caller.
     */
    FriendsRepositoryDependencies friendsRepositoryDependencies() {
      return new FriendsRepositoryDependencies(friendsFirebaseDependencies(), friendsHandlerDependencies(), authServiceImplProvider.get(), provideLoggerProvider.get());
    }

    /**
     * Case 74 is the only caller; it passes the core Clock of case 76 and the cached friends
     * repository and invite API.
     */
    InviteRepositoryDeps inviteRepositoryDeps() {
      return new InviteRepositoryDeps(provideAppContextProvider.get(), dataStoreKeyValueStoreProvider.get(), friendsRepositoryImplProvider.get(), inviteApiImplProvider.get(), provideLoggerProvider.get(), provideClockProvider.get());
    }

    /**
     * A new DAO request per call against the cached database; analyticsServiceDependencies() is
     * the only caller.
     */
    AnalyticsEventDao analyticsEventDao() {
      return DatabaseModule_ProvideAnalyticsEventDaoFactory.provideAnalyticsEventDao(provideDatabaseProvider.get());
    }

    /**
     * Case 78 is the only caller; the bundle mixes the cached FirebaseAnalytics,
     * CircuitBreakerConfig and default scope with a new AnalyticsEventDao.
     */
    AnalyticsServiceDependencies analyticsServiceDependencies() {
      return new AnalyticsServiceDependencies(provideFirebaseAnalyticsProvider.get(), provideLoggerProvider.get(), circuitBreakerConfigProvider.get(), analyticsEventDao(), provideDefaultCoroutineScopeProvider.get());
    }

    /**
     * These location helpers have the same bodies as the ones in ViewModelCImpl; the ones here
     * serve the home location coordinator bindings, and those serve HomeViewModel.
     */
    LocationPermissionHandler locationPermissionHandler() {
      return new LocationPermissionHandler(locationPermissionManagerProvider.get(), provideLoggerProvider.get());
    }

    LocationUpdatesHandler locationUpdatesHandler() {
      return new LocationUpdatesHandler(locationUpdateManagerProvider.get(), locationRepositoryImplProvider.get(), provideLoggerProvider.get());
    }

    GeocodingHandler geocodingHandler() {
      return new GeocodingHandler(geocodingServiceImplProvider.get(), provideLoggerProvider.get());
    }

    ImmediateLocationHandler immediateLocationHandler() {
      return new ImmediateLocationHandler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideFusedLocationProviderClientProvider.get(), locationRepositoryImplProvider.get(), provideLoggerProvider.get());
    }

    /**
     * Each call builds new permission, updates, geocoding and immediate-location handlers around
     * the cached repository, passive handler and logger.
     */
    LocationInteractorHandlers locationInteractorHandlers() {
      return new LocationInteractorHandlers(locationRepositoryImplProvider.get(), locationPermissionHandler(), locationUpdatesHandler(), geocodingHandler(), immediateLocationHandler(), passiveLocationHandlerProvider.get(), provideLoggerProvider.get());
    }

    /**
     * Builds a whole new interactor tree per call. homeLocationCoordinatorDependencies,
     * locationStateManagerDependencies, locationUpdateProcessor and passiveLocationCoordinator
     * each call it, so one run of case 86 creates four separate LocationInteractor objects.
     */
    LocationInteractor locationInteractor() {
      return new LocationInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), locationInteractorHandlers());
    }

    /**
     * Takes the same argument list as locationStateManagerDependencies() but produces a different
     * bundle type, and each builds its own interactor.
     */
    HomeLocationCoordinatorDependencies homeLocationCoordinatorDependencies() {
      return new HomeLocationCoordinatorDependencies(locationInteractor(), locationPermissionManagerProvider.get(), homePreferencesImplProvider.get(), homeLocationStateMapperProvider.get(), provideLoggerProvider.get(), provideClockProvider2.get());
    }

    LocationStateManagerDependencies locationStateManagerDependencies() {
      return new LocationStateManagerDependencies(locationInteractor(), locationPermissionManagerProvider.get(), homePreferencesImplProvider.get(), homeLocationStateMapperProvider.get(), provideLoggerProvider.get(), provideClockProvider2.get());
    }

    /**
     * Wraps a new dependency bundle; only homeLocationCoordinators() calls it.
     */
    LocationStateManager locationStateManager() {
      return new LocationStateManager(locationStateManagerDependencies());
    }

    /**
     * Uses the java.time.Clock of case 88, not the core Clock.
     */
    LocationUpdateProcessor locationUpdateProcessor() {
      return new LocationUpdateProcessor(locationInteractor(), provideLoggerProvider.get(), provideClockProvider2.get());
    }

    PassiveLocationCoordinator passiveLocationCoordinator() {
      return new PassiveLocationCoordinator(locationInteractor(), provideLoggerProvider.get());
    }

    /**
     * Assembles the three coordinators that case 86 passes alongside its dependency bundle.
     */
    HomeLocationCoordinators homeLocationCoordinators() {
      return new HomeLocationCoordinators(locationStateManager(), locationUpdateProcessor(), passiveLocationCoordinator());
    }

    /**
     * UserSyncOperationsHandler in case 129 is the only caller.
     */
    SyncQueueDao syncQueueDao() {
      return DatabaseModule_ProvideSyncQueueDaoFactory.provideSyncQueueDao(provideDatabaseProvider.get());
    }

    /**
     * Case 96 is the only caller, so the cached notification repository keeps one DAO.
     */
    NotificationDao notificationDao() {
      return ContentDaoModule_ProvideNotificationDaoFactory.provideNotificationDao(provideDatabaseProvider.get());
    }

    /**
     * New facade per call over the four cached analytics implementations;
     * notificationsViewModelData() and each InviteInteractor get their own.
     */
    HomeAnalytics homeAnalytics() {
      return new HomeAnalytics(homeAnalyticsImplProvider.get(), shareAnalyticsImplProvider.get(), permissionAnalyticsImplProvider.get(), notificationAnalyticsImplProvider.get());
    }

    /**
     * Obtained through a module function; NotificationsViewModel calls this once for each
     * ViewModel it builds, with a new HomeAnalytics each time.
     */
    NotificationsViewModelData notificationsViewModelData() {
      return HomeProvidesModule_Companion_ProvideNotificationsViewModelDataFactory.provideNotificationsViewModelData(bindNotificationRepositoryProvider.get(), authServiceImplProvider.get(), provideAuthStateProvider.get(), homeAnalytics(), provideLoggerProvider.get());
    }

    /**
     * Case 102 is the only caller.
     */
    FriendRequestDao friendRequestDao() {
      return UserDaoModule_ProvideFriendRequestDaoFactory.provideFriendRequestDao(provideDatabaseProvider.get());
    }

    /**
     * Called by cases 104, 128 and 129, so up to three DAO requests are made against the one
     * cached database.
     */
    UserDao userDao() {
      return UserDaoModule_ProvideUserDaoFactory.provideUserDao(provideDatabaseProvider.get());
    }

    /**
     * New per call, combining the cached auth service with the management alias of the user
     * repository; settingsInteractorDependencies() is the only caller.
     */
    SignOutUseCase signOutUseCase() {
      return new SignOutUseCase(authServiceImplProvider.get(), bindUserManagementRepoProvider.get());
    }

    /**
     * Nine inputs for case 103; the user repository passed here is the query alias, while the
     * sign-out use case inside receives the management alias.
     */
    SettingsInteractorDependencies settingsInteractorDependencies() {
      return new SettingsInteractorDependencies(signOutUseCase(), authServiceImplProvider.get(), locationPermissionManagerProvider.get(), analyticsManagerProvider.get(), ixtetraDataStoreProvider.get(), inviteRepositoryImplProvider.get(), bindInviteAnalyticsProvider.get(), bindUserQueryRepoProvider.get(), locationRepositoryImplProvider.get());
    }

    /**
     * Case 114 is the only caller; the four push handlers share the same cached AnalyticsService
     * that is also passed directly.
     */
    PushAnalyticsDependencies pushAnalyticsDependencies() {
      return new PushAnalyticsDependencies(analyticsServiceProvider.get(), provideLoggerProvider.get(), tokenAnalyticsHandlerProvider.get(), pushPerformanceAnalyticsHandlerProvider.get(), pushPermissionAndDeliveryHandlerProvider.get(), pushRegistrationAnalyticsHandlerProvider.get());
    }

    /**
     * Wraps the cached PushAnalytics as a registration observer.
     */
    PushRegistrationObserver provideAnalyticsObserver() {
      return PushObserversModule_ProvideAnalyticsObserverFactory.provideAnalyticsObserver(pushAnalyticsProvider.get());
    }

    /**
     * Wraps the cached PushPerformanceMonitor as a registration observer.
     */
    PushRegistrationObserver providePerformanceObserver() {
      return PushObserversModule_ProvidePerformanceObserverFactory.providePerformanceObserver(pushPerformanceMonitorProvider.get());
    }

    /**
     * Exactly two observers, analytics first and performance second; case 110 is the only reader
     * and is cached, so the set is built once in practice.
     */
    Set<PushRegistrationObserver> setOfPushRegistrationObserver() {
      return ImmutableSet.<PushRegistrationObserver>of(provideAnalyticsObserver(), providePerformanceObserver());
    }

    /**
     * Core infrastructure: logging, notification channels, crash reporting, Firebase startup,
     * coroutine scopes, analytics, the preferences store and location permission.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideLoggerProvider = DoubleCheck.provider(new SwitchingProvider<Logger>(singletonCImpl, 0));
      this.provideNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationManager>(singletonCImpl, 2));
      this.notificationChannelManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationChannelManager>(singletonCImpl, 1));
      this.regexLogRedactorProvider = DoubleCheck.provider(new SwitchingProvider<RegexLogRedactor>(singletonCImpl, 4));
      this.crashlyticsReporterProvider = DoubleCheck.provider(new SwitchingProvider<CrashlyticsReporter>(singletonCImpl, 5));
      this.releaseTreeProvider = DoubleCheck.provider(new SwitchingProvider<ReleaseTree>(singletonCImpl, 3));
      // Raw provider kept only so the alias on the next line can wrap it; the alias captures this
      // field's value when assigned, so reversing the two lines would wrap null.
      this.defaultFirebaseBootstrapperProvider = new SwitchingProvider<>(singletonCImpl, 7);
      this.bindFirebaseBootstrapperProvider = DoubleCheck.provider((Provider) defaultFirebaseBootstrapperProvider);
      this.defaultFirebaseServiceVerifierProvider = new SwitchingProvider<>(singletonCImpl, 8);
      this.bindFirebaseServiceVerifierProvider = DoubleCheck.provider((Provider) defaultFirebaseServiceVerifierProvider);
      this.firebaseManagerProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseManager>(singletonCImpl, 6));
      this.provideAnalyticsCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 10));
      this.provideDefaultCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 9));
      // Same raw-then-alias order as the Firebase bootstrapper.
      this.defaultStartupPlanProvider = new SwitchingProvider<>(singletonCImpl, 11);
      this.bindStartupPlanProvider = DoubleCheck.provider((Provider) defaultStartupPlanProvider);
      this.googleSignInStateProvider = DoubleCheck.provider(new SwitchingProvider<GoogleSignInState>(singletonCImpl, 12));
      this.provideAppContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 15));
      this.eventLoggerProvider = DoubleCheck.provider(new SwitchingProvider<EventLogger>(singletonCImpl, 16));
      this.firebaseAnalyticsClientProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalyticsClient>(singletonCImpl, 14));
      this.provideDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 18));
      this.ixtetraDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<IxtetraDataStore>(singletonCImpl, 17));
      this.analyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsManager>(singletonCImpl, 13));
      this.providePermissionCheckerProvider = DoubleCheck.provider(new SwitchingProvider<PermissionChecker>(singletonCImpl, 20));
      this.provideSdkIntProvider = DoubleCheck.provider(new SwitchingProvider<SdkIntProvider>(singletonCImpl, 21));
      this.locationPermissionManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocationPermissionManager>(singletonCImpl, 19));
    }

    /**
     * Navigation, sign-in, feature flags, auth, dispatchers, deep links and version checking.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.dataStoreKeyValueStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStoreKeyValueStore>(singletonCImpl, 23));
      this.navigationStateMachineProvider = DoubleCheck.provider(new SwitchingProvider<NavigationStateMachine>(singletonCImpl, 22));
      this.provideGoogleSignInClientProvider = DoubleCheck.provider(new SwitchingProvider<GoogleSignInClient>(singletonCImpl, 25));
      this.provideGoogleServerClientIdProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 28));
      this.credentialOperationsProvider = DoubleCheck.provider(new SwitchingProvider<CredentialOperations>(singletonCImpl, 27));
      this.provideFirebaseRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseRemoteConfig>(singletonCImpl, 30));
      this.featureFlagErrorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<FeatureFlagErrorHandler>(singletonCImpl, 31));
      this.defaultFeatureFlagsProvider = DoubleCheck.provider(new SwitchingProvider<DefaultFeatureFlags>(singletonCImpl, 32));
      this.featureFlagRolloutManagerProvider = DoubleCheck.provider(new SwitchingProvider<FeatureFlagRolloutManager>(singletonCImpl, 33));
      this.featureFlagInitializerProvider = DoubleCheck.provider(new SwitchingProvider<FeatureFlagInitializer>(singletonCImpl, 34));
      this.featureFlagValueHandlerProvider = DoubleCheck.provider(new SwitchingProvider<FeatureFlagValueHandler>(singletonCImpl, 35));
      this.provideFeatureFlagManagerProvider = DoubleCheck.provider(new SwitchingProvider<FeatureFlagManager>(singletonCImpl, 29));
      this.credentialManagerServiceProvider = DoubleCheck.provider(new SwitchingProvider<CredentialManagerService>(singletonCImpl, 26));
      this.authServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<AuthServiceImpl>(singletonCImpl, 24));
      this.authSessionValidatorImplProvider = DoubleCheck.provider(new SwitchingProvider<AuthSessionValidatorImpl>(singletonCImpl, 37));
      this.provideDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<DispatcherProvider>(singletonCImpl, 39));
      this.provideApplicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 38));
      this.provideAuthStateProvider = DoubleCheck.provider(new SwitchingProvider<AuthStateProvider>(singletonCImpl, 36));
      this.deepLinkHandlerProvider = DoubleCheck.provider(new SwitchingProvider<DeepLinkHandler>(singletonCImpl, 40));
      this.provideIoDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 43));
      this.versionRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<VersionRepositoryImpl>(singletonCImpl, 42));
      this.versionPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<VersionPreferences>(singletonCImpl, 44));
      this.defaultAppVersionProvider = DoubleCheck.provider(new SwitchingProvider<DefaultAppVersionProvider>(singletonCImpl, 45));
      this.provideFirebasePerformanceProvider = DoubleCheck.provider(new SwitchingProvider<FirebasePerformance>(singletonCImpl, 46));
      this.versionCheckerImplProvider = DoubleCheck.provider(new SwitchingProvider<VersionCheckerImpl>(singletonCImpl, 41));
    }

    /**
     * APK install, databases, Firestore and Functions, location repository handlers and most
     * friend handlers.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final ApplicationContextModule applicationContextModuleParam) {
      this.pinnedHttpClientFactoryProvider = DoubleCheck.provider(new SwitchingProvider<PinnedHttpClientFactory>(singletonCImpl, 49));
      this.apkDownloadHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ApkDownloadHandler>(singletonCImpl, 48));
      this.apkVerificationHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ApkVerificationHandler>(singletonCImpl, 50));
      this.apkInstallationHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ApkInstallationHandler>(singletonCImpl, 51));
      this.apkErrorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ApkErrorHandler>(singletonCImpl, 52));
      this.installPermissionManagerProvider = DoubleCheck.provider(new SwitchingProvider<InstallPermissionManager>(singletonCImpl, 53));
      this.apkInstallerImplProvider = DoubleCheck.provider(new SwitchingProvider<ApkInstallerImpl>(singletonCImpl, 47));
      this.authInteractorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInteractor>(singletonCImpl, 54));
      this.provideMainDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 55));
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<IxtetraDatabase>(singletonCImpl, 57));
      // Raw provider assigned before its cached alias, which captures it on the next line.
      this.bumpRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 56);
      this.bindBumpRepoProvider = DoubleCheck.provider((Provider) bumpRepositoryImplProvider);
      this.provideFirebaseFirestoreProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseFirestore>(singletonCImpl, 59));
      this.provideFirebaseFunctionsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseFunctions>(singletonCImpl, 60));
      this.locationUpdateHandlerProvider = DoubleCheck.provider(new SwitchingProvider<LocationUpdateHandler>(singletonCImpl, 61));
      this.proximitySettingsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ProximitySettingsHandler>(singletonCImpl, 62));
      this.proximityThresholdHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ProximityThresholdHandler>(singletonCImpl, 63));
      this.proximitySettingsParserProvider = DoubleCheck.provider(new SwitchingProvider<ProximitySettingsParser>(singletonCImpl, 64));
      this.locationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<LocationRepositoryImpl>(singletonCImpl, 58));
      this.friendProfileListenerProvider = DoubleCheck.provider(new SwitchingProvider<FriendProfileListener>(singletonCImpl, 66));
      this.friendManagementHandlerProvider = DoubleCheck.provider(new SwitchingProvider<FriendManagementHandler>(singletonCImpl, 67));
      this.friendSearchHandlerProvider = DoubleCheck.provider(new SwitchingProvider<FriendSearchHandler>(singletonCImpl, 69));
      this.friendSearchAndStatusHandlerProvider = DoubleCheck.provider(new SwitchingProvider<FriendSearchAndStatusHandler>(singletonCImpl, 68));
      this.friendInviteHandlerProvider = DoubleCheck.provider(new SwitchingProvider<FriendInviteHandler>(singletonCImpl, 70));
      this.blockedFriendsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<BlockedFriendsHandler>(singletonCImpl, 71));
    }

    /**
     * Friends repository, invites, home location, Firebase auth and notification preferences.
     */
    @SuppressWarnings("unchecked")
    private void initialize4(final ApplicationContextModule applicationContextModuleParam) {
      this.friendProfileHandlerProvider = DoubleCheck.provider(new SwitchingProvider<FriendProfileHandler>(singletonCImpl, 72));
      this.friendsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<FriendsRepositoryImpl>(singletonCImpl, 65));
      this.friendsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<FriendsInteractor>(singletonCImpl, 73));
      this.inviteApiImplProvider = DoubleCheck.provider(new SwitchingProvider<InviteApiImpl>(singletonCImpl, 75));
      this.provideClockProvider = DoubleCheck.provider(new SwitchingProvider<Clock>(singletonCImpl, 76));
      this.inviteRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<InviteRepositoryImpl>(singletonCImpl, 74));
      this.qrGeneratorImplProvider = DoubleCheck.provider(new SwitchingProvider<QrGeneratorImpl>(singletonCImpl, 77));
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 79));
      this.circuitBreakerConfigProvider = DoubleCheck.provider(new SwitchingProvider<CircuitBreakerConfig>(singletonCImpl, 80));
      this.permissionAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<PermissionAnalyticsService>(singletonCImpl, 78));
      this.homePreferencesImplProvider = DoubleCheck.provider(new SwitchingProvider<HomePreferencesImpl>(singletonCImpl, 81));
      this.locationUpdateManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocationUpdateManager>(singletonCImpl, 82));
      this.geocodingServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<GeocodingServiceImpl>(singletonCImpl, 83));
      this.provideFusedLocationProviderClientProvider = DoubleCheck.provider(new SwitchingProvider<FusedLocationProviderClient>(singletonCImpl, 84));
      this.passiveLocationHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PassiveLocationHandler>(singletonCImpl, 85));
      this.homeLocationStateMapperProvider = DoubleCheck.provider(new SwitchingProvider<HomeLocationStateMapper>(singletonCImpl, 87));
      this.provideClockProvider2 = DoubleCheck.provider(new SwitchingProvider<java.time.Clock>(singletonCImpl, 88));
      // Raw provider assigned before the cached controller alias that wraps it.
      this.homeLocationCoordinatorProvider = new SwitchingProvider<>(singletonCImpl, 86);
      this.bindHomeLocationController$feature_home_debugProvider = DoubleCheck.provider((Provider) homeLocationCoordinatorProvider);
      this.provideFirebaseAuthProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAuth>(singletonCImpl, 90));
      this.googleAuthClientImplProvider = DoubleCheck.provider(new SwitchingProvider<GoogleAuthClientImpl>(singletonCImpl, 89));
      this.notificationBackendImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationBackendImpl>(singletonCImpl, 92));
      this.notificationFcmManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationFcmManager>(singletonCImpl, 93));
      this.quietHoursManagerProvider = DoubleCheck.provider(new SwitchingProvider<QuietHoursManager>(singletonCImpl, 94));
      this.notificationPreferencesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<NotificationPreferencesInteractor>(singletonCImpl, 91));
    }

    /**
     * Notification repository, analytics implementations, settings coordinators and the push
     * networking pieces.
     */
    @SuppressWarnings("unchecked")
    private void initialize5(final ApplicationContextModule applicationContextModuleParam) {
      this.notificationPermissionManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationPermissionManager>(singletonCImpl, 95));
      // Raw provider assigned before the notification repository alias that captures it.
      this.notificationRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 96);
      this.bindNotificationRepositoryProvider = DoubleCheck.provider((Provider) notificationRepositoryImplProvider);
      this.homeAnalyticsImplProvider = DoubleCheck.provider(new SwitchingProvider<HomeAnalyticsImpl>(singletonCImpl, 97));
      this.shareAnalyticsImplProvider = DoubleCheck.provider(new SwitchingProvider<ShareAnalyticsImpl>(singletonCImpl, 98));
      this.permissionAnalyticsImplProvider = DoubleCheck.provider(new SwitchingProvider<PermissionAnalyticsImpl>(singletonCImpl, 99));
      this.notificationAnalyticsImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationAnalyticsImpl>(singletonCImpl, 100));
      this.proximitySettingsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<ProximitySettingsInteractor>(singletonCImpl, 101));
      // Raw provider assigned before the friend request alias that captures it.
      this.friendRequestRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 102);
      this.bindFriendRequestRepoProvider = DoubleCheck.provider((Provider) friendRequestRepositoryImplProvider);
      // Both user repository aliases below capture this raw provider, so it has to be assigned
      // first.
      this.userRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 104);
      this.bindUserManagementRepoProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
      // Raw provider assigned before the invite analytics alias that captures it.
      this.defaultInviteAnalyticsProvider = new SwitchingProvider<>(singletonCImpl, 105);
      this.bindInviteAnalyticsProvider = DoubleCheck.provider((Provider) defaultInviteAnalyticsProvider);
      // Second alias over the same raw provider as bindUserManagementRepoProvider, with its own
      // separate DoubleCheck cache.
      this.bindUserQueryRepoProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
      this.settingsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<SettingsInteractor>(singletonCImpl, 103));
      this.notificationPermissionCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider<NotificationPermissionCoordinator>(singletonCImpl, 106));
      this.updateCheckCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider<UpdateCheckCoordinator>(singletonCImpl, 107));
      this.inviteRegenerationCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider<InviteRegenerationCoordinator>(singletonCImpl, 108));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 112));
      this.providePushApiProvider = DoubleCheck.provider(new SwitchingProvider<PushApi>(singletonCImpl, 111));
      this.firebaseInstallationsManagerProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseInstallationsManager>(singletonCImpl, 113));
      this.analyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsService>(singletonCImpl, 115));
      this.tokenAnalyticsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<TokenAnalyticsHandler>(singletonCImpl, 116));
      this.pushPerformanceAnalyticsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PushPerformanceAnalyticsHandler>(singletonCImpl, 117));
    }

    /**
     * Push analytics and registration, and the pieces of LocationForegroundService.
     */
    @SuppressWarnings("unchecked")
    private void initialize6(final ApplicationContextModule applicationContextModuleParam) {
      this.pushPermissionAndDeliveryHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PushPermissionAndDeliveryHandler>(singletonCImpl, 118));
      this.pushRegistrationAnalyticsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PushRegistrationAnalyticsHandler>(singletonCImpl, 119));
      this.pushAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<PushAnalytics>(singletonCImpl, 114));
      this.pushPerformanceMonitorProvider = DoubleCheck.provider(new SwitchingProvider<PushPerformanceMonitor>(singletonCImpl, 120));
      this.providePushRegistrationDependenciesProvider = DoubleCheck.provider(new SwitchingProvider<PushRegistrationDependencies>(singletonCImpl, 110));
      this.pushRegistrationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PushRegistrationRepositoryImpl>(singletonCImpl, 109));
      this.locationServicePermissionHandlerProvider = DoubleCheck.provider(new SwitchingProvider<LocationServicePermissionHandler>(singletonCImpl, 121));
      this.locationServiceNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocationServiceNotificationManager>(singletonCImpl, 122));
      this.locationUpdateHandlerProvider2 = DoubleCheck.provider(new SwitchingProvider<com.ixtetra.core.background.LocationUpdateHandler>(singletonCImpl, 123));
    }

    /**
     * The worker factories capture the providers assigned in the earlier steps, so this step runs
     * last.
     */
    @SuppressWarnings("unchecked")
    private void initialize7(final ApplicationContextModule applicationContextModuleParam) {
      this.provideProximityRepositoriesProvider = DoubleCheck.provider(new SwitchingProvider<ProximityRepositories>(singletonCImpl, 127));
      this.locationRepositoriesProvider = DoubleCheck.provider(new SwitchingProvider<LocationRepositories>(singletonCImpl, 126));
      this.locationServicesProvider = DoubleCheck.provider(new SwitchingProvider<LocationServices>(singletonCImpl, 125));
      this.locationWorkRuntimeProvider = DoubleCheck.provider(new SwitchingProvider<LocationWorkRuntime>(singletonCImpl, 124));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 130));
      this.userSyncOperationsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<UserSyncOperationsHandler>(singletonCImpl, 129));
      this.offlineFirstUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OfflineFirstUserRepository>(singletonCImpl, 128));
      this.homePerformanceMetricsImplProvider = DoubleCheck.provider(new SwitchingProvider<HomePerformanceMetricsImpl>(singletonCImpl, 132));
      // Not wrapped in DoubleCheck, so each get() builds a new LocationUpdateWorkerDependencies
      // over the cached repository, permission manager and logger.
      this.locationUpdateWorkerDependenciesProvider = new SwitchingProvider<>(singletonCImpl, 131);
      // Receives the cached Firestore and logger providers, so cleanup workers use the shared
      // Firestore instance.
      this.locationCleanupWorkerProvider = LocationCleanupWorker_Factory.create(provideFirebaseFirestoreProvider, provideLoggerProvider);
      this.locationCleanupWorker_AssistedFactoryProvider = LocationCleanupWorker_AssistedFactory_Impl.createFactoryProvider(locationCleanupWorkerProvider);
      this.locationUpdateWorkerProvider = LocationUpdateWorker_Factory.create(locationUpdateWorkerDependenciesProvider);
      this.locationUpdateWorker_AssistedFactoryProvider = LocationUpdateWorker_AssistedFactory_Impl.createFactoryProvider(locationUpdateWorkerProvider);
      // LocationWorker receives only the runtime, which carries the whole cached location services
      // chain.
      this.locationWorkerProvider = LocationWorker_Factory.create(locationWorkRuntimeProvider);
      this.locationWorker_AssistedFactoryProvider = LocationWorker_AssistedFactory_Impl.createFactoryProvider(locationWorkerProvider);
      // SyncWorker shares OfflineFirstUserRepository with AuthInteractor and GoogleAuthClientImpl.
      this.syncWorkerProvider = SyncWorker_Factory.create(offlineFirstUserRepositoryProvider, provideLoggerProvider);
      this.syncWorker_AssistedFactoryProvider = SyncWorker_AssistedFactory_Impl.createFactoryProvider(syncWorkerProvider);
      // The upload-token worker uses the same cached PushRegistrationRepositoryImpl that the
      // messaging service receives.
      this.uploadFcmTokenWorkerProvider = UploadFcmTokenWorker_Factory.create((Provider) pushRegistrationRepositoryImplProvider);
      this.uploadFcmTokenWorker_AssistedFactoryProvider = UploadFcmTokenWorker_AssistedFactory_Impl.createFactoryProvider(uploadFcmTokenWorkerProvider);
    }

    @Override
    public void injectIxtetraApplication(IxtetraApplication ixtetraApplication) {
      // Delegates to the private injector, which sets five members on the application.
      injectIxtetraApplication2(ixtetraApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Members are set after IxtetraApplication is constructed. The worker factory is a fresh object
     * here, and the logger, channel manager, release tree and Firebase manager are the cached
     * singletons.
     */
    private IxtetraApplication injectIxtetraApplication2(IxtetraApplication instance) {
      IxtetraApplication_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
      IxtetraApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      IxtetraApplication_MembersInjector.injectNotificationChannelManager(instance, notificationChannelManagerProvider.get());
      IxtetraApplication_MembersInjector.injectReleaseTree(instance, releaseTreeProvider.get());
      IxtetraApplication_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
      return instance;
    }

    private LocationRepositoryImpl injectLocationRepositoryImpl(LocationRepositoryImpl instance) {
      // Runs right after the constructor in case 58, so the four handler fields are still unset
      // while the constructor runs and are filled here from their cached providers.
      LocationRepositoryImpl_MembersInjector.injectLocationUpdateHandler(instance, locationUpdateHandlerProvider.get());
      LocationRepositoryImpl_MembersInjector.injectProximitySettingsHandler(instance, proximitySettingsHandlerProvider.get());
      LocationRepositoryImpl_MembersInjector.injectProximityThresholdHandler(instance, proximityThresholdHandlerProvider.get());
      LocationRepositoryImpl_MembersInjector.injectProximitySettingsParser(instance, proximitySettingsParserProvider.get());
      return instance;
    }

    /**
     * These four overrides expose cached singletons to code that reads the component directly
     * instead of through injection.
     */
    @Override
    public Logger logger() {
      return provideLoggerProvider.get();
    }

    @Override
    public CoroutineScope coroutineScope() {
      return provideDefaultCoroutineScopeProvider.get();
    }

    @Override
    public FeatureFlagManager featureFlagManager() {
      return provideFeatureFlagManagerProvider.get();
    }

    @Override
    public StartupPlan startupPlan() {
      return bindStartupPlanProvider.get();
    }

    /**
     * One class serves all 133 singleton bindings: each instance carries an id from 0 to 132 and
     * get() builds that binding, reading its dependencies through singletonCImpl's fields at call
     * time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction; the id alone links a field to its case, so changing an id in an
       * initialize step changes what that field builds.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // A bare SwitchingProvider builds a new object on each get(); the caching comes only from
        // the DoubleCheck wrappers in the initialize steps.
        switch (id) {
          // Comes from a module function with no inputs, so it can be built before anything else.
          case 0: // com.ixtetra.core.util.Logger
          return (T) LoggerModule_ProvideLoggerFactory.provideLogger();

          // Getting the channel manager forces the NotificationManager of case 2 to be built
          // first.
          case 1: // com.ixtetra.core.notification.NotificationChannelManager
          return (T) new NotificationChannelManager(singletonCImpl.provideNotificationManagerProvider.get(), singletonCImpl.provideLoggerProvider.get());

          // Uses the module's raw application context to look up the system service.
          case 2: // android.app.NotificationManager
          return (T) ContextModule_ProvideNotificationManagerFactory.provideNotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Depends only on the redactor and reporter, which take no inputs.
          case 3: // com.ixtetra.app.ReleaseTree
          return (T) new ReleaseTree(singletonCImpl.regexLogRedactorProvider.get(), singletonCImpl.crashlyticsReporterProvider.get());

          case 4: // com.ixtetra.core.util.RegexLogRedactor
          return (T) new RegexLogRedactor();

          case 5: // com.ixtetra.core.util.CrashlyticsReporter
          return (T) new CrashlyticsReporter();

          // Reads the cached aliases of cases 7 and 8, not their raw providers, so the
          // bootstrapper and verifier stay single.
          case 6: // com.ixtetra.core.firebase.FirebaseManager
          return (T) new FirebaseManager(singletonCImpl.bindFirebaseBootstrapperProvider.get(), singletonCImpl.bindFirebaseServiceVerifierProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 7: // com.ixtetra.core.firebase.DefaultFirebaseBootstrapper
          return (T) new DefaultFirebaseBootstrapper();

          case 8: // com.ixtetra.core.firebase.DefaultFirebaseServiceVerifier
          return (T) new DefaultFirebaseServiceVerifier();

          // The default scope is derived from the analytics scope of case 10; asking for it builds
          // the analytics scope first.
          case 9: // kotlinx.coroutines.CoroutineScope
          return (T) CoroutineScopeModule_ProvideDefaultCoroutineScopeFactory.provideDefaultCoroutineScope(singletonCImpl.provideAnalyticsCoroutineScopeProvider.get());

          case 10: // kotlinx.coroutines.CoroutineScope
          return (T) CoroutineScopeModule_ProvideAnalyticsCoroutineScopeFactory.provideAnalyticsCoroutineScope();

          case 11: // com.ixtetra.app.startup.DefaultStartupPlan
          return (T) new DefaultStartupPlan(singletonCImpl.provideLoggerProvider.get());

          case 12: // com.ixtetra.feature.auth.GoogleSignInState
          return (T) new GoogleSignInState();

          // Gets fresh executor and consent manager objects from the two helper methods; since
          // this case runs once behind DoubleCheck, they are made once.
          case 13: // com.ixtetra.core.analytics.AnalyticsManager
          return (T) new AnalyticsManager(singletonCImpl.firebaseAnalyticsClientProvider.get(), singletonCImpl.ixtetraDataStoreProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.analyticsOperationExecutor(), singletonCImpl.analyticsConsentManager());

          // Uses the cached context of case 15 rather than the raw module context most other cases
          // take.
          case 14: // com.ixtetra.core.analytics.FirebaseAnalyticsClient
          return (T) new FirebaseAnalyticsClient(singletonCImpl.provideAppContextProvider.get(), singletonCImpl.eventLoggerProvider.get());

          // Passes the raw application context through ContextModule, and the result is then
          // cached by DoubleCheck.
          case 15: // android.content.Context
          return (T) ContextModule_ProvideAppContextFactory.provideAppContext(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // All twelve area loggers are created new inside this one call and take no arguments.
          case 16: // com.ixtetra.core.analytics.EventLogger
          return (T) new EventLogger(new AppEventLogger(), new AuthEventLogger(), new InviteEventLogger(), new FriendEventLogger(), new PermissionEventLogger(), new NotificationEventLogger(), new DeepLinkEventLogger(), new HomeEventLogger(), new QrEventLogger(), new LocationBannerEventLogger(), new ShareEventLogger(), new UpdateEventLogger());

          case 17: // com.ixtetra.core.data.IxtetraDataStore
          return (T) new IxtetraDataStore(singletonCImpl.provideDataStoreProvider.get());

          case 18: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
          // IxtetraDataStore, DataStoreKeyValueStore and VersionPreferences all receive this one
          // cached DataStore. androidx DataStore allows only one active instance per file, so this
          // binding must stay behind DoubleCheck.
          return (T) CoreModule_ProvideDataStoreFactory.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Both helper calls build new checker and coordinator objects, which stay alive only
          // inside this cached manager.
          case 19: // com.ixtetra.core.permission.LocationPermissionManager
          return (T) new LocationPermissionManager(singletonCImpl.locationPermissionChecker(), singletonCImpl.locationPermissionFlowCoordinator(), singletonCImpl.provideLoggerProvider.get());

          case 20: // com.ixtetra.core.di.PermissionChecker
          return (T) PermissionModule_ProvidePermissionCheckerFactory.providePermissionChecker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // com.ixtetra.core.di.SdkIntProvider
          return (T) PermissionModule_ProvideSdkIntProviderFactory.provideSdkIntProvider();

          // Reads the key-value store of case 23, which sits on the shared DataStore of case 18.
          case 22: // com.ixtetra.app.navigation.NavigationStateMachine
          return (T) new NavigationStateMachine(singletonCImpl.provideLoggerProvider.get(), singletonCImpl.dataStoreKeyValueStoreProvider.get());

          case 23: // com.ixtetra.core.data.DataStoreKeyValueStore
          return (T) new DataStoreKeyValueStore(singletonCImpl.provideDataStoreProvider.get());

          // Building the auth service pulls in the Google sign-in client of case 25 and the
          // credential manager service of case 26, which in turn needs the feature flag manager of
          // case 29; the auth factory comes from a fresh module call.
          case 24: // com.ixtetra.feature.auth.AuthServiceImpl
          return (T) new AuthServiceImpl(singletonCImpl.firebaseAuthFactory(), singletonCImpl.provideGoogleSignInClientProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.credentialManagerServiceProvider.get());

          case 25: // com.google.android.gms.auth.api.signin.GoogleSignInClient
          return (T) FirebaseProviders_ProvideGoogleSignInClientFactory.provideGoogleSignInClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Depends on the feature flag manager, so it cannot be built before remote config and
          // the five flag helpers.
          case 26: // com.ixtetra.feature.auth.CredentialManagerService
          return (T) new CredentialManagerService(singletonCImpl.provideLoggerProvider.get(), singletonCImpl.firebaseAuthFactory(), singletonCImpl.credentialOperationsProvider.get(), singletonCImpl.provideFeatureFlagManagerProvider.get());

          case 27: // com.ixtetra.feature.auth.CredentialOperations
          return (T) new CredentialOperations(singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideGoogleServerClientIdProvider.get());

          // Module function with no inputs; CredentialOperations in case 27 is its only reader.
          case 28: // java.lang.String
          return (T) AuthModule_Companion_ProvideGoogleServerClientIdFactory.provideGoogleServerClientId();

          // Seven inputs; remote config is also shared with the value handler of case 35 and the
          // version repository of case 42.
          case 29: // com.ixtetra.core.featureflags.FeatureFlagManager
          return (T) FeatureFlagModule_ProvideFeatureFlagManagerFactory.provideFeatureFlagManager(singletonCImpl.provideFirebaseRemoteConfigProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.featureFlagErrorHandlerProvider.get(), singletonCImpl.defaultFeatureFlagsProvider.get(), singletonCImpl.featureFlagRolloutManagerProvider.get(), singletonCImpl.featureFlagInitializerProvider.get(), singletonCImpl.featureFlagValueHandlerProvider.get());

          case 30: // com.google.firebase.remoteconfig.FirebaseRemoteConfig
          return (T) FeatureFlagModule_ProvideFirebaseRemoteConfigFactory.provideFirebaseRemoteConfig();

          case 31: // com.ixtetra.core.featureflags.FeatureFlagErrorHandler
          return (T) new FeatureFlagErrorHandler(singletonCImpl.provideLoggerProvider.get());

          case 32: // com.ixtetra.core.featureflags.DefaultFeatureFlags
          return (T) new DefaultFeatureFlags();

          case 33: // com.ixtetra.core.featureflags.FeatureFlagRolloutManager
          return (T) new FeatureFlagRolloutManager(singletonCImpl.provideLoggerProvider.get());

          case 34: // com.ixtetra.core.featureflags.FeatureFlagInitializer
          return (T) new FeatureFlagInitializer(singletonCImpl.provideLoggerProvider.get());

          // Reuses the same cached remote config, error handler and defaults that the flag manager
          // receives.
          case 35: // com.ixtetra.core.featureflags.FeatureFlagValueHandler
          return (T) new FeatureFlagValueHandler(singletonCImpl.provideFirebaseRemoteConfigProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.featureFlagErrorHandlerProvider.get(), singletonCImpl.defaultFeatureFlagsProvider.get());

          // Ties the session validator of case 37 to the application scope of case 38.
          case 36: // com.ixtetra.core.navigation.AuthStateProvider
          return (T) NavigationModule_Companion_ProvideAuthStateProviderFactory.provideAuthStateProvider(singletonCImpl.provideLoggerProvider.get(), singletonCImpl.authSessionValidatorImplProvider.get(), singletonCImpl.provideApplicationScopeProvider.get());

          case 37: // com.ixtetra.core.navigation.AuthSessionValidatorImpl
          return (T) new AuthSessionValidatorImpl(singletonCImpl.firebaseAuthFactory(), singletonCImpl.provideLoggerProvider.get());

          // Built from the cached dispatcher provider of case 39.
          case 38: // kotlinx.coroutines.CoroutineScope
          return (T) CoreModule_ProvideApplicationScopeFactory.provideApplicationScope(singletonCImpl.provideDispatcherProvider.get());

          case 39: // com.ixtetra.core.util.DispatcherProvider
          return (T) CoreModule_ProvideDispatcherProviderFactory.provideDispatcherProvider();

          // The parser set is built during this one call and kept by the cached handler.
          case 40: // com.ixtetra.app.navigation.DeepLinkHandler
          return (T) new DeepLinkHandler(singletonCImpl.provideLoggerProvider.get(), singletonCImpl.navigationStateMachineProvider.get(), singletonCImpl.setOfAppLinkParser());

          // Six inputs, including the cached analytics manager, Firebase Performance and the IO
          // dispatcher.
          case 41: // com.ixtetra.core.domain.updates.VersionCheckerImpl
          return (T) new VersionCheckerImpl(singletonCImpl.versionRepositoryImplProvider.get(), singletonCImpl.versionPreferencesProvider.get(), singletonCImpl.defaultAppVersionProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.provideFirebasePerformanceProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          // Shares the cached remote config with the feature flag manager.
          case 42: // com.ixtetra.core.data.updates.VersionRepositoryImpl
          return (T) new VersionRepositoryImpl(singletonCImpl.provideFirebaseRemoteConfigProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          case 43: // kotlinx.coroutines.CoroutineDispatcher
          return (T) DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher();

          // Third reader of the shared DataStore, after IxtetraDataStore and
          // DataStoreKeyValueStore.
          case 44: // com.ixtetra.core.data.updates.VersionPreferences
          return (T) new VersionPreferences(singletonCImpl.provideDataStoreProvider.get());

          case 45: // com.ixtetra.core.system.DefaultAppVersionProvider
          return (T) new DefaultAppVersionProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 46: // com.google.firebase.perf.FirebasePerformance
          return (T) FirebasePerformanceModule_ProvideFirebasePerformanceFactory.provideFirebasePerformance();

          // Both bundles are assembled here from the cached handlers and managers.
          case 47: // com.ixtetra.core.data.updates.ApkInstallerImpl
          return (T) new ApkInstallerImpl(singletonCImpl.apkInstallerHandlers(), singletonCImpl.apkInstallerDependencies());

          // Uses the same PinnedHttpClientFactory that Retrofit in case 112 is built with.
          case 48: // com.ixtetra.core.data.updates.ApkDownloadHandler
          return (T) new ApkDownloadHandler(singletonCImpl.provideAppContextProvider.get(), singletonCImpl.pinnedHttpClientFactoryProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 49: // com.ixtetra.core.network.PinnedHttpClientFactory
          return (T) new PinnedHttpClientFactory();

          case 50: // com.ixtetra.core.data.updates.ApkVerificationHandler
          return (T) new ApkVerificationHandler(singletonCImpl.provideLoggerProvider.get());

          case 51: // com.ixtetra.core.data.updates.ApkInstallationHandler
          return (T) new ApkInstallationHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggerProvider.get());

          case 52: // com.ixtetra.core.data.updates.ApkErrorHandler
          return (T) new ApkErrorHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggerProvider.get());

          case 53: // com.ixtetra.core.permission.InstallPermissionManager
          return (T) new InstallPermissionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          // Reads offlineFirstUserRepositoryProvider, which is assigned only in initialize7; this
          // works because the field is read when get() runs, not when this provider is wired.
          case 54: // com.ixtetra.feature.auth.domain.AuthInteractor
          return (T) new AuthInteractor(singletonCImpl.authServiceImplProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.credentialManagerServiceProvider.get(), singletonCImpl.offlineFirstUserRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 55: // kotlinx.coroutines.CoroutineDispatcher
          return (T) DispatcherModule_ProvideMainDispatcherFactory.provideMainDispatcher();

          // Reached only through bindBumpRepoProvider; this case has no cache of its own.
          case 56: // com.ixtetra.core.data.repository.BumpRepositoryImpl
          return (T) new BumpRepositoryImpl(singletonCImpl.bumpDao());

          // Uses the raw module context; every DAO in this component comes from this cached
          // database.
          case 57: // com.ixtetra.core.data.IxtetraDatabase
          return (T) DatabaseCoreModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Builds the repository through its factory's newInstance and then passes it to
          // injectLocationRepositoryImpl, so the handlers of cases 61 to 64 are set only after the
          // constructor returns.
          case 58: // com.ixtetra.core.data.location.LocationRepositoryImpl
          return (T) singletonCImpl.injectLocationRepositoryImpl(LocationRepositoryImpl_Factory.newInstance(singletonCImpl.locationRepositoryDependencies()));

          // Firestore comes from the cached FirebaseManager, so the first Firestore request also
          // builds the manager with its bootstrapper and verifier.
          case 59: // com.google.firebase.firestore.FirebaseFirestore
          return (T) FirebaseProviders_ProvideFirebaseFirestoreFactory.provideFirebaseFirestore(singletonCImpl.firebaseManagerProvider.get());

          // Functions also come through the cached FirebaseManager.
          case 60: // com.google.firebase.functions.FirebaseFunctions
          return (T) FirebaseProviders_ProvideFirebaseFunctionsFactory.provideFirebaseFunctions(singletonCImpl.firebaseManagerProvider.get());

          // The core.data.location handler, distinct from the core.background one built in case
          // 123.
          case 61: // com.ixtetra.core.data.location.LocationUpdateHandler
          return (T) new LocationUpdateHandler(singletonCImpl.authServiceImplProvider.get(), singletonCImpl.locationPermissionManagerProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 62: // com.ixtetra.core.data.location.ProximitySettingsHandler
          return (T) new ProximitySettingsHandler(singletonCImpl.authServiceImplProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 63: // com.ixtetra.core.data.location.ProximityThresholdHandler
          return (T) new ProximityThresholdHandler(singletonCImpl.authServiceImplProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 64: // com.ixtetra.core.data.location.ProximitySettingsParser
          return (T) new ProximitySettingsParser(singletonCImpl.provideLoggerProvider.get());

          // Assembles both friends bundles during this one call; they then live only inside the
          // cached repository.
          case 65: // com.ixtetra.core.data.friends.FriendsRepositoryImpl
          return (T) new FriendsRepositoryImpl(singletonCImpl.friendsRepositoryDependencies());

          case 66: // com.ixtetra.core.data.friends.FriendProfileListener
          return (T) new FriendProfileListener(singletonCImpl.provideLoggerProvider.get());

          case 67: // com.ixtetra.core.data.friends.FriendManagementHandler
          return (T) new FriendManagementHandler(singletonCImpl.provideLoggerProvider.get());

          // Wraps the cached FriendSearchHandler of case 69.
          case 68: // com.ixtetra.core.data.friends.FriendSearchAndStatusHandler
          return (T) new FriendSearchAndStatusHandler(singletonCImpl.provideFirebaseFirestoreProvider.get(), singletonCImpl.authServiceImplProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.friendSearchHandlerProvider.get());

          case 69: // com.ixtetra.core.data.friends.FriendSearchHandler
          return (T) new FriendSearchHandler(singletonCImpl.provideFirebaseFirestoreProvider.get(), singletonCImpl.authServiceImplProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 70: // com.ixtetra.core.data.friends.FriendInviteHandler
          return (T) new FriendInviteHandler(singletonCImpl.provideFirebaseFunctionsProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get(), singletonCImpl.authServiceImplProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 71: // com.ixtetra.core.data.friends.BlockedFriendsHandler
          return (T) new BlockedFriendsHandler(singletonCImpl.provideFirebaseFirestoreProvider.get(), singletonCImpl.authServiceImplProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 72: // com.ixtetra.core.data.friends.FriendProfileHandler
          return (T) new FriendProfileHandler(singletonCImpl.provideFirebaseFunctionsProvider.get(), singletonCImpl.provideLoggerProvider.get());

          // The same cached FriendsRepositoryImpl is passed for all four parameters.
          case 73: // com.ixtetra.feature.friends.domain.FriendsInteractor
          return (T) new FriendsInteractor(singletonCImpl.friendsRepositoryImplProvider.get(), singletonCImpl.friendsRepositoryImplProvider.get(), singletonCImpl.friendsRepositoryImplProvider.get(), singletonCImpl.friendsRepositoryImplProvider.get());

          // Reads the core Clock of case 76 through inviteRepositoryDeps().
          case 74: // com.ixtetra.datainvite.InviteRepositoryImpl
          return (T) new InviteRepositoryImpl(singletonCImpl.inviteRepositoryDeps());

          case 75: // com.ixtetra.core.network.InviteApiImpl
          return (T) new InviteApiImpl(singletonCImpl.provideFirebaseFirestoreProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 76: // com.ixtetra.core.Clock
          // This is com.ixtetra.core.Clock, used by the invite repository. It is a different type
          // from the java.time.Clock in case 88.
          return (T) CoreModule_ProvideClockFactory.provideClock();

          case 77: // com.ixtetra.feature.home.data.QrGeneratorImpl
          return (T) new QrGeneratorImpl(singletonCImpl.provideLoggerProvider.get());

          // Its bundle pulls the cached FirebaseAnalytics, CircuitBreakerConfig and default scope,
          // plus a new AnalyticsEventDao.
          case 78: // com.ixtetra.core.network.analytics.PermissionAnalyticsService
          return (T) new PermissionAnalyticsService(singletonCImpl.analyticsServiceDependencies());

          // FirebaseAnalytics is obtained through the cached FirebaseManager as well.
          case 79: // com.google.firebase.analytics.FirebaseAnalytics
          return (T) FirebaseProviders_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(singletonCImpl.firebaseManagerProvider.get());

          // Depends on the feature flag manager, so building the permission analytics path can
          // also trigger the feature flag setup of case 29.
          case 80: // com.ixtetra.core.resilience.CircuitBreakerConfig
          return (T) new CircuitBreakerConfig(singletonCImpl.provideFeatureFlagManagerProvider.get(), singletonCImpl.provideLoggerProvider.get());

          // Uses the cached context of case 15.
          case 81: // com.ixtetra.feature.home.data.HomePreferencesImpl
          return (T) new HomePreferencesImpl(singletonCImpl.provideAppContextProvider.get());

          // The same cached LocationRepositoryImpl fills both repository parameters.
          case 82: // com.ixtetra.core.background.LocationUpdateManager
          return (T) new LocationUpdateManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.locationPermissionManagerProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 83: // com.ixtetra.feature.home.data.GeocodingServiceImpl
          return (T) new GeocodingServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggerProvider.get());

          case 84: // com.google.android.gms.location.FusedLocationProviderClient
          return (T) LocationModule_ProvideFusedLocationProviderClientFactory.provideFusedLocationProviderClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Uses the raw module context and the cached LocationRepositoryImpl.
          case 85: // com.ixtetra.core.background.PassiveLocationHandler
          return (T) new PassiveLocationHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.provideLoggerProvider.get());

          // Reached only through the cached controller alias; one run creates four
          // LocationInteractor objects, as locationInteractor() explains.
          case 86: // com.ixtetra.feature.home.location.HomeLocationCoordinator
          return (T) new HomeLocationCoordinator(singletonCImpl.homeLocationCoordinatorDependencies(), singletonCImpl.homeLocationCoordinators());

          case 87: // com.ixtetra.feature.home.state.HomeLocationStateMapper
          return (T) new HomeLocationStateMapper();

          case 88: // java.time.Clock
          return (T) LocationModule_ProvideClockFactory.provideClock();

          // The only reader of FirebaseAuth in case 90, and it also shares
          // OfflineFirstUserRepository with AuthInteractor.
          case 89: // com.ixtetra.app.auth.GoogleAuthClientImpl
          return (T) new GoogleAuthClientImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFirebaseAuthProvider.get(), singletonCImpl.offlineFirstUserRepositoryProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 90: // com.google.firebase.auth.FirebaseAuth
          return (T) FirebaseProviders_ProvideFirebaseAuthFactory.provideFirebaseAuth(singletonCImpl.firebaseManagerProvider.get());

          // Combines the backend, auth service, FCM manager and quiet hours manager, all cached.
          case 91: // com.ixtetra.feature.settings.domain.NotificationPreferencesInteractor
          return (T) new NotificationPreferencesInteractor(singletonCImpl.notificationBackendImplProvider.get(), singletonCImpl.authServiceImplProvider.get(), singletonCImpl.notificationFcmManagerProvider.get(), singletonCImpl.quietHoursManagerProvider.get());

          case 92: // com.ixtetra.core.data.notification.NotificationBackendImpl
          return (T) new NotificationBackendImpl(singletonCImpl.provideFirebaseFirestoreProvider.get(), singletonCImpl.provideLoggerProvider.get());

          // The FCM manager and quiet hours manager both take the IO dispatcher of case 43.
          case 93: // com.ixtetra.feature.settings.NotificationFcmManager
          return (T) new NotificationFcmManager(singletonCImpl.provideFirebaseFirestoreProvider.get(), singletonCImpl.authServiceImplProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          case 94: // com.ixtetra.feature.settings.QuietHoursManager
          return (T) new QuietHoursManager(singletonCImpl.provideFirebaseFirestoreProvider.get(), singletonCImpl.authServiceImplProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          case 95: // com.ixtetra.core.permission.NotificationPermissionManager
          return (T) new NotificationPermissionManager(singletonCImpl.provideAppContextProvider.get(), singletonCImpl.provideLoggerProvider.get());

          // Reached only through the cached notification repository alias.
          case 96: // com.ixtetra.core.data.repository.NotificationRepositoryImpl
          return (T) new NotificationRepositoryImpl(singletonCImpl.notificationDao());

          case 97: // com.ixtetra.core.analytics.HomeAnalyticsImpl
          return (T) new HomeAnalyticsImpl(singletonCImpl.firebaseAnalyticsClientProvider.get());

          case 98: // com.ixtetra.core.analytics.ShareAnalyticsImpl
          return (T) new ShareAnalyticsImpl(singletonCImpl.firebaseAnalyticsClientProvider.get());

          case 99: // com.ixtetra.core.analytics.PermissionAnalyticsImpl
          return (T) new PermissionAnalyticsImpl(singletonCImpl.firebaseAnalyticsClientProvider.get());

          case 100: // com.ixtetra.core.analytics.NotificationAnalyticsImpl
          return (T) new NotificationAnalyticsImpl(singletonCImpl.firebaseAnalyticsClientProvider.get());

          // The cached LocationRepositoryImpl fills the first four parameters, followed by the
          // update manager and logger.
          case 101: // com.ixtetra.feature.settings.domain.ProximitySettingsInteractor
          return (T) new ProximitySettingsInteractor(singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.locationUpdateManagerProvider.get(), singletonCImpl.provideLoggerProvider.get());

          // Reached only through the cached friend request alias.
          case 102: // com.ixtetra.core.data.repository.FriendRequestRepositoryImpl
          return (T) new FriendRequestRepositoryImpl(singletonCImpl.friendRequestDao());

          // settingsInteractorDependencies() makes a new SignOutUseCase here; with this case
          // cached, one exists.
          case 103: // com.ixtetra.feature.settings.domain.SettingsInteractor
          return (T) new SettingsInteractor(singletonCImpl.settingsInteractorDependencies());

          // Each of the two aliases wrapping this case runs it once, so it runs at most twice.
          case 104: // com.ixtetra.core.data.repository.UserRepositoryImpl
          return (T) new UserRepositoryImpl(singletonCImpl.userDao(), singletonCImpl.provideLoggerProvider.get());

          case 105: // com.ixtetra.core.analytics.DefaultInviteAnalytics
          return (T) new DefaultInviteAnalytics(singletonCImpl.analyticsManagerProvider.get());

          // The three settings coordinators of cases 106 to 108 all take the main dispatcher of
          // case 55.
          case 106: // com.ixtetra.feature.settings.domain.NotificationPermissionCoordinator
          return (T) new NotificationPermissionCoordinator(singletonCImpl.notificationPermissionManagerProvider.get(), singletonCImpl.provideMainDispatcherProvider.get());

          case 107: // com.ixtetra.feature.settings.domain.UpdateCheckCoordinator
          return (T) new UpdateCheckCoordinator(singletonCImpl.versionCheckerImplProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideMainDispatcherProvider.get());

          case 108: // com.ixtetra.feature.settings.domain.InviteRegenerationCoordinator
          return (T) new InviteRegenerationCoordinator(singletonCImpl.settingsInteractorProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideMainDispatcherProvider.get());

          // Reads the cached dependency bundle of case 110.
          case 109: // com.ixtetra.datapush.PushRegistrationRepositoryImpl
          return (T) new PushRegistrationRepositoryImpl(singletonCImpl.providePushRegistrationDependenciesProvider.get());

          // The bundle carries PushApi, the installations manager, the raw application context,
          // the IO dispatcher, the two-observer set and the logger.
          case 110: // com.ixtetra.datapush.PushRegistrationDependencies
          return (T) PushDataModule_Companion_ProvidePushRegistrationDependenciesFactory.providePushRegistrationDependencies(singletonCImpl.providePushApiProvider.get(), singletonCImpl.firebaseInstallationsManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideIoDispatcherProvider.get(), singletonCImpl.setOfPushRegistrationObserver(), singletonCImpl.provideLoggerProvider.get());

          case 111: // com.ixtetra.core.network.PushApi
          return (T) NetworkModule_ProvidePushApiFactory.providePushApi(singletonCImpl.provideRetrofitProvider.get());

          // Built from the shared PinnedHttpClientFactory of case 49.
          case 112: // retrofit2.Retrofit
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.pinnedHttpClientFactoryProvider.get());

          case 113: // com.ixtetra.core.network.FirebaseInstallationsManager
          return (T) new FirebaseInstallationsManager(singletonCImpl.provideLoggerProvider.get());

          // Its bundle combines AnalyticsService with the four push handlers, each of which
          // already holds that same service.
          case 114: // com.ixtetra.core.analytics.PushAnalytics
          return (T) new PushAnalytics(singletonCImpl.pushAnalyticsDependencies());

          case 115: // com.ixtetra.core.network.AnalyticsService
          return (T) new AnalyticsService(singletonCImpl.provideFirebaseAnalyticsProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 116: // com.ixtetra.core.analytics.TokenAnalyticsHandler
          return (T) new TokenAnalyticsHandler(singletonCImpl.analyticsServiceProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 117: // com.ixtetra.core.analytics.PushPerformanceAnalyticsHandler
          return (T) new PushPerformanceAnalyticsHandler(singletonCImpl.analyticsServiceProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 118: // com.ixtetra.core.analytics.PushPermissionAndDeliveryHandler
          return (T) new PushPermissionAndDeliveryHandler(singletonCImpl.analyticsServiceProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 119: // com.ixtetra.core.analytics.PushRegistrationAnalyticsHandler
          return (T) new PushRegistrationAnalyticsHandler(singletonCImpl.analyticsServiceProvider.get(), singletonCImpl.provideLoggerProvider.get());

          // Reads PushAnalytics, so the monitor and the analytics observer both report through the
          // same object.
          case 120: // com.ixtetra.core.analytics.PushPerformanceMonitor
          return (T) new PushPerformanceMonitor(singletonCImpl.pushAnalyticsProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 121: // com.ixtetra.core.background.LocationServicePermissionHandler
          return (T) new LocationServicePermissionHandler(singletonCImpl.locationPermissionManagerProvider.get(), singletonCImpl.provideLoggerProvider.get());

          // Built with no inputs.
          case 122: // com.ixtetra.core.background.LocationServiceNotificationManager
          return (T) new LocationServiceNotificationManager();

          // The core.background handler, taking only the logger; LocationForegroundService is its
          // only receiver.
          case 123: // com.ixtetra.core.background.LocationUpdateHandler
          return (T) new com.ixtetra.core.background.LocationUpdateHandler(singletonCImpl.provideLoggerProvider.get());

          case 124: // com.ixtetra.app.core.work.LocationWorkRuntime
          // The runtime's unqualified dispatcher is the IO one of case 43.
          return (T) new LocationWorkRuntime(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.locationServicesProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          // Combines the repositories bundle with the cached update manager and permission
          // manager.
          case 125: // com.ixtetra.app.core.di.LocationServices
          return (T) new LocationServices(singletonCImpl.locationRepositoriesProvider.get(), singletonCImpl.locationUpdateManagerProvider.get(), singletonCImpl.locationPermissionManagerProvider.get());

          case 126: // com.ixtetra.app.core.di.LocationRepositories
          // The update and utility repositories are the one cached LocationRepositoryImpl.
          return (T) new LocationRepositories(singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.provideProximityRepositoriesProvider.get(), singletonCImpl.locationRepositoryImplProvider.get());

          // The module receives the cached LocationRepositoryImpl for both parameters.
          case 127: // com.ixtetra.app.core.di.ProximityRepositories
          return (T) LocationRepositoryConfigModule_ProvideProximityRepositoriesFactory.provideProximityRepositories(singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.locationRepositoryImplProvider.get());

          // Each userDao() call asks the module for a DAO; the database behind every one is the
          // single cached instance.
          case 128: // com.ixtetra.core.data.repository.OfflineFirstUserRepository
          return (T) new OfflineFirstUserRepository(singletonCImpl.userDao(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.userSyncOperationsHandlerProvider.get());

          // The only reader of syncQueueDao() and of Gson.
          case 129: // com.ixtetra.core.data.repository.UserSyncOperationsHandler
          return (T) new UserSyncOperationsHandler(singletonCImpl.userDao(), singletonCImpl.syncQueueDao(), singletonCImpl.provideFirebaseFirestoreProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 130: // com.google.gson.Gson
          return (T) RepositoryModule_Companion_ProvideGsonFactory.provideGson();

          // Builds a new bundle on each call because its provider has no DoubleCheck.
          case 131: // com.ixtetra.core.background.LocationUpdateWorkerDependencies
          return (T) new LocationUpdateWorkerDependencies(singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.locationPermissionManagerProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 132: // com.ixtetra.feature.home.analytics.HomePerformanceMetricsImpl
          return (T) new HomePerformanceMetricsImpl(singletonCImpl.provideLoggerProvider.get());

          // Reached only if a SwitchingProvider gets an id with no case; the initialize steps
          // assign each id from 0 to 132 exactly once.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Collects the SavedStateHandleHolder the activity-retained component needs; build() throws if
  // it was never set.
  private static final class ActivityRetainedCBuilder implements IxtetraApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected here at once rather than at build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public IxtetraApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Carries the full chain of parent components so the component it builds can reach each of them.
  private static final class ViewWithFragmentCBuilder implements IxtetraApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public IxtetraApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Like the fragment-view builder but without a fragment parent.
  private static final class ViewCBuilder implements IxtetraApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public IxtetraApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Needs both a SavedStateHandle and a ViewModelLifecycle; build() checks each and throws on the
  // first missing one.
  private static final class ViewModelCBuilder implements IxtetraApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public IxtetraApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Carries the singleton, retained and activity components; the fragment is the only value it
  // needs from the caller.
  private static final class FragmentCBuilder implements IxtetraApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public IxtetraApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Needs only the Service instance before build().
  private static final class ServiceCBuilder implements IxtetraApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public IxtetraApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds its parent components but exposes no bindings or injection methods; the View is checked
  // by the builder and not stored.
  private static final class ViewWithFragmentCImpl extends IxtetraApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // Keeps no Fragment reference; its ViewModel factory comes from the enclosing activity
  // component.
  private static final class FragmentCImpl extends IxtetraApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates so fragments resolve ViewModels with the same key map and builder as their
      // activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call makes a new builder carrying this fragment component.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Like the fragment-view component, it stores its parents but not the View.
  private static final class ViewCImpl extends IxtetraApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  // The Activity argument is not stored; its ViewModel factory and injection methods draw on the
  // parent components.
  private static final class ActivityCImpl extends IxtetraApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory-factory with a new ViewModelCBuilder on each call.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Seventeen keys held as class-name strings in LazyClassKeyMap, so ViewModel classes are
      // matched by name without loading them here. The unqualified RequestsViewModel_HiltModules
      // names come from the requests package, while the friends one is written out in full.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(17)
          .put(AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(AuthViewModel_HiltModules.KeyModule.provide()))
          .put(BumpsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(BumpsViewModel_HiltModules.KeyModule.provide()))
          .put(ConnectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(ConnectionViewModel_HiltModules.KeyModule.provide()))
          .put(FriendConfirmationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(FriendConfirmationViewModel_HiltModules.KeyModule.provide()))
          .put(FriendsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(FriendsViewModel_HiltModules.KeyModule.provide()))
          .put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(HomeViewModel_HiltModules.KeyModule.provide()))
          .put(InviteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(InviteViewModel_HiltModules.KeyModule.provide()))
          .put(InvitesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(InvitesViewModel_HiltModules.KeyModule.provide()))
          .put(LocationPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(LocationPermissionViewModel_HiltModules.KeyModule.provide()))
          .put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(LoginViewModel_HiltModules.KeyModule.provide()))
          .put(NotificationPreferencesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(NotificationPreferencesViewModel_HiltModules.KeyModule.provide()))
          .put(NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(NotificationsViewModel_HiltModules.KeyModule.provide()))
          .put(OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(OnboardingViewModel_HiltModules.KeyModule.provide()))
          .put(ProximitySettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(ProximitySettingsViewModel_HiltModules.KeyModule.provide()))
          .put(com.ixtetra.feature.friends.RequestsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(com.ixtetra.feature.friends.RequestsViewModel_HiltModules.KeyModule.provide()))
          .put(RequestsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(RequestsViewModel_HiltModules.KeyModule.provide()))
          .put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(SettingsViewModel_HiltModules.KeyModule.provide()))
          .build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns a new builder bound to this activity's retained component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Delegates to the private injector, which sets twelve fields on MainActivity.
      injectMainActivity2(mainActivity);
    }

    /**
     * The body is empty, so this activity receives no members from this component.
     */
    @Override
    public void injectGoogleSignInDemoActivity(GoogleSignInDemoActivity googleSignInDemoActivity) {
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectGoogleSignInState(instance, singletonCImpl.googleSignInStateProvider.get());
      MainActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLoggerProvider.get());
      MainActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      MainActivity_MembersInjector.injectLocationPermissionManager(instance, singletonCImpl.locationPermissionManagerProvider.get());
      MainActivity_MembersInjector.injectNavigationStateMachine(instance, singletonCImpl.navigationStateMachineProvider.get());
      // The auth client member receives the cached AuthServiceImpl.
      MainActivity_MembersInjector.injectAuthClient(instance, singletonCImpl.authServiceImplProvider.get());
      MainActivity_MembersInjector.injectAuthStateProvider(instance, singletonCImpl.provideAuthStateProvider.get());
      MainActivity_MembersInjector.injectDeepLinkHandler(instance, singletonCImpl.deepLinkHandlerProvider.get());
      // The one MainActivity member that is not a cached singleton; it comes from a fresh module
      // call.
      MainActivity_MembersInjector.injectFirebaseAuthFactory(instance, singletonCImpl.firebaseAuthFactory());
      MainActivity_MembersInjector.injectSignInClient(instance, singletonCImpl.provideGoogleSignInClientProvider.get());
      MainActivity_MembersInjector.injectVersionChecker(instance, singletonCImpl.versionCheckerImplProvider.get());
      MainActivity_MembersInjector.injectApkInstaller(instance, singletonCImpl.apkInstallerImplProvider.get());
      return instance;
    }
  }

  // Per-ViewModel component: its providers are plain SwitchingProviders without DoubleCheck and
  // its helper methods build new handlers and bundles on each call, while long-lived services come
  // from singletonCImpl.
  private static final class ViewModelCImpl extends IxtetraApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Kept because ConnectionViewModel and InviteViewModel read it when they are built; the
     * ViewModelLifecycle argument is not kept.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * One provider per ViewModel, ids 0 to 16 in the nested switch; getHiltViewModelMap() hands
     * them out keyed by class name.
     */
    Provider<AuthViewModel> authViewModelProvider;

    Provider<BumpsViewModel> bumpsViewModelProvider;

    Provider<ConnectionViewModel> connectionViewModelProvider;

    Provider<FriendConfirmationViewModel> friendConfirmationViewModelProvider;

    Provider<FriendsViewModel> friendsViewModelProvider;

    Provider<HomeViewModel> homeViewModelProvider;

    Provider<InviteViewModel> inviteViewModelProvider;

    Provider<InvitesViewModel> invitesViewModelProvider;

    Provider<LocationPermissionViewModel> locationPermissionViewModelProvider;

    Provider<LoginViewModel> loginViewModelProvider;

    Provider<NotificationPreferencesViewModel> notificationPreferencesViewModelProvider;

    Provider<NotificationsViewModel> notificationsViewModelProvider;

    Provider<OnboardingViewModel> onboardingViewModelProvider;

    Provider<ProximitySettingsViewModel> proximitySettingsViewModelProvider;

    /**
     * Friends-package RequestsViewModel with id 14; the next field holds the requests-package type
     * with id 15.
     */
    Provider<RequestsViewModel> requestsViewModelProvider;

    Provider<com.ixtetra.feature.requests.RequestsViewModel> requestsViewModelProvider2;

    Provider<SettingsViewModel> settingsViewModelProvider;

    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * A new AuthErrorMapper is made for each handler, so the email and Google handlers never share
     * one.
     */
    EmailAuthHandler emailAuthHandler() {
      return new EmailAuthHandler(singletonCImpl.authInteractorProvider.get(), singletonCImpl.provideLoggerProvider.get(), new AuthErrorMapper());
    }

    /**
     * Shares the cached GoogleSignInState with MainActivity.
     */
    GoogleSignInHandler googleSignInHandler() {
      return new GoogleSignInHandler(singletonCImpl.authInteractorProvider.get(), singletonCImpl.googleSignInStateProvider.get(), singletonCImpl.provideLoggerProvider.get(), new AuthErrorMapper());
    }

    AuthHandlers authHandlers() {
      return new AuthHandlers(emailAuthHandler(), googleSignInHandler());
    }

    /**
     * A new AuthStateManager per call, beside the shared AuthStateProvider.
     */
    AuthStateDependencies authStateDependencies() {
      return new AuthStateDependencies(new AuthStateManager(), singletonCImpl.provideAuthStateProvider.get());
    }

    /**
     * Combines new handlers and state with the cached AuthInteractor and logger.
     */
    AuthViewModelDependencies authViewModelDependencies() {
      return new AuthViewModelDependencies(authHandlers(), authStateDependencies(), singletonCImpl.authInteractorProvider.get(), singletonCImpl.provideLoggerProvider.get());
    }

    /**
     * New use cases over the cached bump repository alias.
     */
    BumpUseCases bumpUseCases() {
      return new BumpUseCases(singletonCImpl.bindBumpRepoProvider.get());
    }

    /**
     * The invite data handler and invite interactor both read the same cached invite repository
     * and QR generator.
     */
    InviteDataHandler inviteDataHandler() {
      return new InviteDataHandler(singletonCImpl.inviteRepositoryImplProvider.get(), singletonCImpl.qrGeneratorImplProvider.get(), singletonCImpl.provideLoggerProvider.get());
    }

    /**
     * Gets a new HomeAnalytics and the cached performance metrics.
     */
    InviteInteractor inviteInteractor() {
      return new InviteInteractor(singletonCImpl.inviteRepositoryImplProvider.get(), singletonCImpl.qrGeneratorImplProvider.get(), singletonCImpl.homeAnalytics(), singletonCImpl.homePerformanceMetricsImplProvider.get(), singletonCImpl.provideLoggerProvider.get());
    }

    NotificationHandler notificationHandler() {
      return new NotificationHandler(singletonCImpl.permissionAnalyticsServiceProvider.get(), singletonCImpl.homePreferencesImplProvider.get(), singletonCImpl.provideLoggerProvider.get());
    }

    /**
     * Reads the cached FirebaseManager and auth service.
     */
    FirebaseStateObserver firebaseStateObserver() {
      return new FirebaseStateObserver(singletonCImpl.firebaseManagerProvider.get(), singletonCImpl.authServiceImplProvider.get(), singletonCImpl.provideLoggerProvider.get());
    }

    LocationBannerHandler locationBannerHandler() {
      return new LocationBannerHandler(singletonCImpl.homePreferencesImplProvider.get(), singletonCImpl.provideLoggerProvider.get());
    }

    /**
     * Same bodies as the SingletonCImpl helpers; these build the separate LocationInteractor
     * HomeViewModel receives, beside the coordinator reached through the controller alias.
     */
    LocationPermissionHandler locationPermissionHandler() {
      return new LocationPermissionHandler(singletonCImpl.locationPermissionManagerProvider.get(), singletonCImpl.provideLoggerProvider.get());
    }

    LocationUpdatesHandler locationUpdatesHandler() {
      return new LocationUpdatesHandler(singletonCImpl.locationUpdateManagerProvider.get(), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.provideLoggerProvider.get());
    }

    GeocodingHandler geocodingHandler() {
      return new GeocodingHandler(singletonCImpl.geocodingServiceImplProvider.get(), singletonCImpl.provideLoggerProvider.get());
    }

    ImmediateLocationHandler immediateLocationHandler() {
      return new ImmediateLocationHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFusedLocationProviderClientProvider.get(), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.provideLoggerProvider.get());
    }

    LocationInteractorHandlers locationInteractorHandlers() {
      return new LocationInteractorHandlers(singletonCImpl.locationRepositoryImplProvider.get(), locationPermissionHandler(), locationUpdatesHandler(), geocodingHandler(), immediateLocationHandler(), singletonCImpl.passiveLocationHandlerProvider.get(), singletonCImpl.provideLoggerProvider.get());
    }

    LocationInteractor locationInteractor() {
      // Builds a whole new interactor tree per call, used only by HomeViewModel here.
      return new LocationInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), locationInteractorHandlers());
    }

    ProximitySettingsDependencies proximitySettingsDependencies() {
      // All four repository parameters are the cached LocationRepositoryImpl, followed by the
      // friends repository, logger and IO dispatcher.
      return new ProximitySettingsDependencies(singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.friendsRepositoryImplProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());
    }

    FriendRequestUseCases friendRequestUseCases() {
      // New use cases over the cached friend request alias.
      return new FriendRequestUseCases(singletonCImpl.bindFriendRequestRepoProvider.get());
    }

    SettingsDependencies settingsDependencies() {
      // Combines the cached settings interactor, logger and three coordinators.
      return new SettingsDependencies(singletonCImpl.settingsInteractorProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.notificationPermissionCoordinatorProvider.get(), singletonCImpl.updateCheckCoordinatorProvider.get(), singletonCImpl.inviteRegenerationCoordinatorProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Every provider here is a plain SwitchingProvider, so each get() constructs a new
      // ViewModel.
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.bumpsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.connectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.friendConfirmationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.friendsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.inviteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.invitesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.locationPermissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.notificationPreferencesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.proximitySettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.requestsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.requestsViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Seventeen entries matching ActivityCImpl.getViewModelKeys(); the raw Provider casts let
      // each typed provider fit the map value type.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(17)
          .put(AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) authViewModelProvider))
          .put(BumpsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) bumpsViewModelProvider))
          .put(ConnectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) connectionViewModelProvider))
          .put(FriendConfirmationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) friendConfirmationViewModelProvider))
          .put(FriendsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) friendsViewModelProvider))
          .put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) homeViewModelProvider))
          .put(InviteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) inviteViewModelProvider))
          .put(InvitesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) invitesViewModelProvider))
          .put(LocationPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) locationPermissionViewModelProvider))
          .put(LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginViewModelProvider))
          .put(NotificationPreferencesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationPreferencesViewModelProvider))
          .put(NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationsViewModelProvider))
          .put(OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) onboardingViewModelProvider))
          .put(ProximitySettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) proximitySettingsViewModelProvider))
          .put(com.ixtetra.feature.friends.RequestsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) requestsViewModelProvider))
          .put(RequestsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) requestsViewModelProvider2))
          .put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider))
          .build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty because no ViewModel here uses assisted injection.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Reads singletons through singletonCImpl, and per-ViewModel helpers and the SavedStateHandle
     * through viewModelCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.ixtetra.feature.auth.AuthViewModel
          // Needs the auth dependency bundle and the main dispatcher.
          return (T) new AuthViewModel(viewModelCImpl.authViewModelDependencies(), singletonCImpl.provideMainDispatcherProvider.get());

          case 1: // com.ixtetra.feature.bumps.BumpsViewModel
          // New bump use cases plus the cached location repository and auth service.
          return (T) new BumpsViewModel(viewModelCImpl.bumpUseCases(), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.authServiceImplProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideMainDispatcherProvider.get());

          case 2: // com.ixtetra.feature.friends.connection.ConnectionViewModel
          // Receives this ViewModel's own SavedStateHandle together with the cached friends
          // repository and invite handler.
          return (T) new ConnectionViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.friendsRepositoryImplProvider.get(), singletonCImpl.friendInviteHandlerProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 3: // com.ixtetra.coreui.components.FriendConfirmationViewModel
          // Takes Firebase Functions and Firestore directly rather than a repository.
          return (T) new FriendConfirmationViewModel(singletonCImpl.provideFirebaseFunctionsProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideMainDispatcherProvider.get());

          case 4: // com.ixtetra.feature.friends.FriendsViewModel
          return (T) new FriendsViewModel(singletonCImpl.friendsInteractorProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          case 5: // com.ixtetra.feature.home.HomeViewModel
          // Thirteen arguments: new InviteSharingHandler and ErrorHandler objects, per-ViewModel
          // handlers and interactors, the cached controller and a new NotificationUseCases over
          // the cached notification repository.
          return (T) new HomeViewModel(viewModelCImpl.inviteDataHandler(), new InviteSharingHandler(), viewModelCImpl.notificationHandler(), viewModelCImpl.firebaseStateObserver(), viewModelCImpl.locationBannerHandler(), new ErrorHandler(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.homePreferencesImplProvider.get(), singletonCImpl.locationPermissionManagerProvider.get(), viewModelCImpl.locationInteractor(), singletonCImpl.bindHomeLocationController$feature_home_debugProvider.get(), new NotificationUseCases(singletonCImpl.bindNotificationRepositoryProvider.get()), viewModelCImpl.inviteInteractor());

          case 6: // com.ixtetra.feature.friends.InviteViewModel
          // The SavedStateHandle is the last argument here.
          return (T) new InviteViewModel(singletonCImpl.inviteRepositoryImplProvider.get(), singletonCImpl.friendInviteHandlerProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideIoDispatcherProvider.get(), viewModelCImpl.savedStateHandle);

          case 7: // com.ixtetra.feature.friends.InvitesViewModel
          return (T) new InvitesViewModel(singletonCImpl.friendsRepositoryImplProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          case 8: // com.ixtetra.feature.settings.permissions.LocationPermissionViewModel
          return (T) new LocationPermissionViewModel(singletonCImpl.locationPermissionManagerProvider.get(), singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 9: // com.ixtetra.app.auth.LoginViewModel
          // Only the Google auth client and logger.
          return (T) new LoginViewModel(singletonCImpl.googleAuthClientImplProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 10: // com.ixtetra.feature.settings.NotificationPreferencesViewModel
          return (T) new NotificationPreferencesViewModel(singletonCImpl.notificationPreferencesInteractorProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.notificationPermissionManagerProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          case 11: // com.ixtetra.feature.home.NotificationsViewModel
          // Its data bundle comes from the singleton helper, with a new HomeAnalytics.
          return (T) new NotificationsViewModel(singletonCImpl.notificationsViewModelData());

          case 12: // com.ixtetra.feature.onboarding.OnboardingViewModel
          return (T) new OnboardingViewModel(singletonCImpl.provideLoggerProvider.get());

          case 13: // com.ixtetra.feature.settings.ProximitySettingsViewModel
          // Combines the per-ViewModel dependency bundle with the cached proximity settings
          // interactor.
          return (T) new ProximitySettingsViewModel(viewModelCImpl.proximitySettingsDependencies(), singletonCImpl.proximitySettingsInteractorProvider.get());

          // Friends-package type, built from the friends repository directly rather than from use
          // cases.
          case 14: // com.ixtetra.feature.friends.RequestsViewModel
          return (T) new RequestsViewModel(singletonCImpl.friendsRepositoryImplProvider.get(), singletonCImpl.authServiceImplProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          case 15: // com.ixtetra.feature.requests.RequestsViewModel
          // com.ixtetra.feature.requests.RequestsViewModel, distinct from the friends package
          // RequestsViewModel in case 14.
          return (T) new com.ixtetra.feature.requests.RequestsViewModel(viewModelCImpl.friendRequestUseCases(), singletonCImpl.authServiceImplProvider.get(), singletonCImpl.provideAuthStateProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideMainDispatcherProvider.get());

          case 16: // com.ixtetra.feature.settings.SettingsViewModel
          // Combines the settings bundle with the main dispatcher.
          return (T) new SettingsViewModel(viewModelCImpl.settingsDependencies(), singletonCImpl.provideMainDispatcherProvider.get());

          // Only ids 0 to 16 are assigned in initialize().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Caches one ActivityRetainedLifecycle; each activity component built from this retained
  // component shares that instance.
  private static final class ActivityRetainedCImpl extends IxtetraApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Behind DoubleCheck, so getActivityRetainedLifecycle() returns the same lifecycle for this
      // retained component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder sharing this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists in this switch.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Reached only for an id other than 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Needs only the Activity before build().
  private static final class ActivityCBuilder implements IxtetraApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public IxtetraApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // The Service argument is not stored; both injectors read only singletons and new use-case
  // objects.
  private static final class ServiceCImpl extends IxtetraApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectIxtetraFirebaseMessagingService(
        IxtetraFirebaseMessagingService ixtetraFirebaseMessagingService) {
      // Delegates to the private injector, which sets six members.
      injectIxtetraFirebaseMessagingService2(ixtetraFirebaseMessagingService);
    }

    @Override
    public void injectLocationForegroundService(LocationForegroundService locationForegroundService) {
      // Delegates to the private injector, which sets six members.
      injectLocationForegroundService2(locationForegroundService);
    }

    /**
     * The notification backend and push repository are the same cached objects the settings and
     * push code use; the use cases are new, over the cached repositories.
     */
    private IxtetraFirebaseMessagingService injectIxtetraFirebaseMessagingService2(
        IxtetraFirebaseMessagingService instance) {
      IxtetraFirebaseMessagingService_MembersInjector.injectLogger(instance, singletonCImpl.provideLoggerProvider.get());
      // From a fresh module call, not a cached singleton.
      IxtetraFirebaseMessagingService_MembersInjector.injectFirebaseAuthFactory(instance, singletonCImpl.firebaseAuthFactory());
      IxtetraFirebaseMessagingService_MembersInjector.injectNotificationBackend(instance, singletonCImpl.notificationBackendImplProvider.get());
      IxtetraFirebaseMessagingService_MembersInjector.injectPushRegistrationRepository(instance, singletonCImpl.pushRegistrationRepositoryImplProvider.get());
      IxtetraFirebaseMessagingService_MembersInjector.injectNotificationUseCases(instance, new NotificationUseCases(singletonCImpl.bindNotificationRepositoryProvider.get()));
      IxtetraFirebaseMessagingService_MembersInjector.injectBumpUseCases(instance, new BumpUseCases(singletonCImpl.bindBumpRepoProvider.get()));
      return instance;
    }

    private LocationForegroundService injectLocationForegroundService2(
        LocationForegroundService instance) {
      // Both repository members receive the same cached LocationRepositoryImpl.
      LocationForegroundService_MembersInjector.injectLocationUpdateRepository(instance, singletonCImpl.locationRepositoryImplProvider.get());
      LocationForegroundService_MembersInjector.injectProximitySettingsRepository(instance, singletonCImpl.locationRepositoryImplProvider.get());
      LocationForegroundService_MembersInjector.injectPermissionHandler(instance, singletonCImpl.locationServicePermissionHandlerProvider.get());
      LocationForegroundService_MembersInjector.injectLogger(instance, singletonCImpl.provideLoggerProvider.get());
      LocationForegroundService_MembersInjector.injectNotificationManager(instance, singletonCImpl.locationServiceNotificationManagerProvider.get());
      // The core.background handler from case 123, not the core.data.location one injected into
      // LocationRepositoryImpl.
      LocationForegroundService_MembersInjector.injectLocationUpdateHandler(instance, singletonCImpl.locationUpdateHandlerProvider2.get());
      return instance;
    }
  }
}
