/*
 * Declares the Dagger component tree that Hilt builds for the app, with SingletonC at the root and
 * each other nested class a child subcomponent. Parent-child links come from the small builder
 * modules at the end: a component that installs, say, ActivityCBuilderModule gets ActivityC as a
 * child, and the module binds ActivityC.Builder to Hilt's generic ActivityComponentBuilder so
 * Hilt's component managers can create it. The resulting chain is SingletonC to ActivityRetainedC
 * and ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC,
 * and FragmentC to ViewWithFragmentC. A binding from a module listed on a component is visible
 * there and in every descendant, but never in an ancestor or a sibling.
 */
package com.ixtetra.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.ixtetra.app.auth.GoogleSignInDemoActivity_GeneratedInjector;
import com.ixtetra.app.auth.LoginViewModel_HiltModules;
import com.ixtetra.app.core.di.AnalyticsModule;
import com.ixtetra.app.core.di.AuthProviderModule;
import com.ixtetra.app.core.di.ContextModule;
import com.ixtetra.app.core.di.CoroutineScopeModule;
import com.ixtetra.app.core.di.DataModule;
import com.ixtetra.app.core.di.DebugModule;
import com.ixtetra.app.core.di.FirebaseAuthModule;
import com.ixtetra.app.core.di.FirebaseBindings;
import com.ixtetra.app.core.di.FirebaseProviders;
import com.ixtetra.app.core.di.LocationModule;
import com.ixtetra.app.core.di.LocationRepositoryConfigModule;
import com.ixtetra.app.core.di.LocationRepositoryModule;
import com.ixtetra.app.core.di.LoggerModule;
import com.ixtetra.app.core.di.NetworkModule;
import com.ixtetra.app.core.di.RemoteConfigModule;
import com.ixtetra.app.core.di.RepositoryModule;
import com.ixtetra.app.core.di.StartupModule;
import com.ixtetra.app.core.di.UseCaseModule;
import com.ixtetra.app.core.di.UserRepositoryModule;
import com.ixtetra.app.core.network.IxtetraFirebaseMessagingService_GeneratedInjector;
import com.ixtetra.app.core.startup.AnalyticsInitializerEntryPoint;
import com.ixtetra.app.core.startup.RemoteConfigInitializerEntryPoint;
import com.ixtetra.app.di.AuthModule;
import com.ixtetra.app.startup.StartupPlanEntryPoint;
import com.ixtetra.core.background.LocationForegroundService_GeneratedInjector;
import com.ixtetra.core.di.ContentDaoModule;
import com.ixtetra.core.di.CoreModule;
import com.ixtetra.core.di.DatabaseCoreModule;
import com.ixtetra.core.di.DatabaseModule;
import com.ixtetra.core.di.DependencyInversionModule;
import com.ixtetra.core.di.DispatcherModule;
import com.ixtetra.core.di.DomainAnalyticsModule;
import com.ixtetra.core.di.FeatureFlagModule;
import com.ixtetra.core.di.FirebaseModule;
import com.ixtetra.core.di.FirebasePerformanceModule;
import com.ixtetra.core.di.FriendsModule;
import com.ixtetra.core.di.NotificationModule;
import com.ixtetra.core.di.NotificationRepositoryModule;
import com.ixtetra.core.di.PermissionModule;
import com.ixtetra.core.di.QrEncodingModule;
import com.ixtetra.core.di.SystemModule;
import com.ixtetra.core.di.UpdatesModule;
import com.ixtetra.core.di.UserDaoModule;
import com.ixtetra.core.navigation.NavigationModule;
import com.ixtetra.coreui.components.FriendConfirmationViewModel_HiltModules;
import com.ixtetra.coreui.di.CoreUiModule;
import com.ixtetra.datainvite.di.InviteDataModule;
import com.ixtetra.datapush.di.PushDataModule;
import com.ixtetra.datapush.di.PushObserversModule;
import com.ixtetra.feature.auth.AuthViewModel_HiltModules;
import com.ixtetra.feature.bumps.BumpsViewModel_HiltModules;
import com.ixtetra.feature.friends.FriendsViewModel_HiltModules;
import com.ixtetra.feature.friends.InviteViewModel_HiltModules;
import com.ixtetra.feature.friends.InvitesViewModel_HiltModules;
import com.ixtetra.feature.friends.RequestsViewModel_HiltModules;
import com.ixtetra.feature.friends.connection.ConnectionViewModel_HiltModules;
import com.ixtetra.feature.home.HomeViewModel_HiltModules;
import com.ixtetra.feature.home.NotificationsViewModel_HiltModules;
import com.ixtetra.feature.home.di.HiltWrapper_HomeLocationModule;
import com.ixtetra.feature.home.di.HomeBindsModule;
import com.ixtetra.feature.home.di.HomeModule;
import com.ixtetra.feature.home.di.HomeProvidesModule;
import com.ixtetra.feature.home.di.InteractorBindsModule;
import com.ixtetra.feature.onboarding.OnboardingViewModel_HiltModules;
import com.ixtetra.feature.settings.NotificationPreferencesViewModel_HiltModules;
import com.ixtetra.feature.settings.ProximitySettingsViewModel_HiltModules;
import com.ixtetra.feature.settings.SettingsViewModel_HiltModules;
import com.ixtetra.feature.settings.di.ProximityBindsModule;
import com.ixtetra.feature.settings.permissions.LocationPermissionViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Serves only as a namespace; every declaration lives in the nested components and modules.
 */
public final class IxtetraApplication_HiltComponents {
  /**
   * Private, so the holder class is never instantiated.
   */
  private IxtetraApplication_HiltComponents() {
  }

  /**
   * Root component, created once for the application; modules listed here supply bindings that
   * every descendant component can also use. AnalyticsModule, AuthModule, NetworkModule and
   * RepositoryModule each appear twice because two classes in different packages share each name.
   * Both classes of each pair are installed, so they must not provide the same non-multibound key,
   * or Dagger fails with a duplicate binding. Both the jakarta and javax Singleton annotations are
   * applied so that bindings scoped with either one can live here. The implemented entry point
   * interfaces let code that is not itself injected look up bindings from this component.
   */
  @Component(
      modules =  {
          AnalyticsModule.class,
          com.ixtetra.core.di.AnalyticsModule.class,
          ApplicationContextModule.class,
          AuthModule.class,
          com.ixtetra.feature.auth.AuthModule.class,
          AuthProviderModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ContentDaoModule.class,
          ContextModule.class,
          CoreModule.class,
          CoreUiModule.class,
          CoroutineScopeModule.class,
          DataModule.class,
          DatabaseCoreModule.class,
          DatabaseModule.class,
          DebugModule.class,
          DependencyInversionModule.class,
          DispatcherModule.class,
          DomainAnalyticsModule.class,
          FeatureFlagModule.class,
          FirebaseAuthModule.class,
          FirebaseBindings.class,
          FirebaseModule.class,
          FirebasePerformanceModule.class,
          FirebaseProviders.class,
          FriendsModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_HomeLocationModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          HomeBindsModule.class,
          HomeProvidesModule.class,
          InviteDataModule.class,
          LocationModule.class,
          LocationRepositoryConfigModule.class,
          LocationRepositoryModule.class,
          LoggerModule.class,
          NavigationModule.class,
          NetworkModule.class,
          com.ixtetra.core.di.NetworkModule.class,
          NotificationModule.class,
          NotificationRepositoryModule.class,
          PermissionModule.class,
          ProximityBindsModule.class,
          PushDataModule.class,
          PushObserversModule.class,
          QrEncodingModule.class,
          RemoteConfigModule.class,
          RepositoryModule.class,
          com.ixtetra.core.di.RepositoryModule.class,
          StartupModule.class,
          SystemModule.class,
          UpdatesModule.class,
          UseCaseModule.class,
          UserDaoModule.class,
          UserRepositoryModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements IxtetraApplication_GeneratedInjector,
      AnalyticsInitializerEntryPoint,
      RemoteConfigInitializerEntryPoint,
      StartupPlanEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Child of SingletonC that outlives activity configuration changes, and parent of ActivityC and
   * ViewModelC through the two builder modules listed first. Each KeyModule registers one
   * ViewModel class so Hilt's ViewModel factory can recognise it, and the matching BindsModule
   * sits in ViewModelC. The two lists pair up one to one, seventeen entries each, so adding or
   * removing a ViewModel means changing both. The two RequestsViewModel classes, in
   * feature.friends and feature.requests, are distinct ViewModels and each needs its own pair.
   */
  @Subcomponent(
      modules =  {
          AuthViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BumpsViewModel_HiltModules.KeyModule.class,
          ConnectionViewModel_HiltModules.KeyModule.class,
          FriendConfirmationViewModel_HiltModules.KeyModule.class,
          FriendsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          InviteViewModel_HiltModules.KeyModule.class,
          InvitesViewModel_HiltModules.KeyModule.class,
          LocationPermissionViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          NotificationPreferencesViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          ProximitySettingsViewModel_HiltModules.KeyModule.class,
          RequestsViewModel_HiltModules.KeyModule.class,
          com.ixtetra.feature.requests.RequestsViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedCBuilderModule exposes this builder as Hilt's
    // ActivityRetainedComponentBuilder, and SingletonC reaches it through the builder entry point
    // it implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC for services. It installs no modules, so the two services it injects,
   * through the injector interfaces it implements, see only SingletonC bindings plus what
   * ServiceComponent itself supplies.
   */
  @Subcomponent
  public abstract static class ServiceC implements IxtetraFirebaseMessagingService_GeneratedInjector,
      LocationForegroundService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Hilt's ServiceComponentManager obtains this builder through the
     * ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Per-activity child of ActivityRetainedC; it can inject only the activities whose injector
   * interfaces it implements, here two. The builder modules listed first make it the parent of
   * FragmentC and ViewC, and the two activity modules supply activity-level bindings and the
   * default ViewModel factories.
   */
  @Subcomponent(
      modules =  {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      GoogleSignInDemoActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityCBuilderModule binds this builder as ActivityComponentBuilder, and ActivityRetainedC
    // exposes it through ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Created per ViewModel as a child of ActivityRetainedC, not of ActivityC, so ViewModels cannot
   * inject activity, fragment or view bindings. Each BindsModule supplies one ViewModel instance
   * for HiltViewModelFactory to look up under the key registered in ActivityRetainedC. HomeModule
   * and InteractorBindsModule are installed only here, so their bindings are visible only inside
   * this component, unlike the other home modules, which SingletonC installs.
   */
  @Subcomponent(
      modules =  {
          AuthViewModel_HiltModules.BindsModule.class,
          BumpsViewModel_HiltModules.BindsModule.class,
          ConnectionViewModel_HiltModules.BindsModule.class,
          FriendConfirmationViewModel_HiltModules.BindsModule.class,
          FriendsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          InteractorBindsModule.class,
          InviteViewModel_HiltModules.BindsModule.class,
          InvitesViewModel_HiltModules.BindsModule.class,
          LocationPermissionViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          NotificationPreferencesViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          ProximitySettingsViewModel_HiltModules.BindsModule.class,
          RequestsViewModel_HiltModules.BindsModule.class,
          com.ixtetra.feature.requests.RequestsViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewModelCBuilderModule, which ActivityRetainedC installs, binds this builder as
    // ViewModelComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views not hosted in a fragment; it installs no modules and implements
   * no injector, so it adds no bindings of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewCBuilderModule binds this builder as ViewComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityC and, through its one module, parent of ViewWithFragmentC. It implements no
   * fragment injector interface; its entry points serve default ViewModel factories for fragments
   * and the building of ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * FragmentCBuilderModule binds this builder as FragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf of the tree under FragmentC, for views inside fragments; it installs no modules and adds
   * no bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this builder as ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Listing a subcomponent in subcomponents makes it a child of whichever component installs the
   * module; SingletonC installs this one.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Lets Hilt ask for the generic builder type while Dagger supplies the generated
     * ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC installs this module, which makes ServiceC its child.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps the generic ServiceComponentBuilder type to ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, which makes ActivityC its child.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder to ActivityC.Builder for Hilt's ActivityComponentManager.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ActivityRetainedC also installs this module, so ViewModelC is a sibling of ActivityC rather
   * than its child.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder to ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityC installs this module, which makes FragmentC its child.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Maps FragmentComponentBuilder to FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, which makes ViewC its child.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * FragmentC installs this module, the only place ViewWithFragmentC enters the tree.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Maps ViewWithFragmentComponentBuilder to ViewWithFragmentC.Builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
