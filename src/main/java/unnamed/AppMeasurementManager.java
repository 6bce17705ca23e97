/*
 * Holds a single process-wide measurement manager. initialize creates it once from a
 * ConfigSnapshot. The constructor then builds and initializes its components in a fixed order,
 * rebuilds the shared flag registry when it belongs to another application context, registers
 * activity lifecycle callbacks and queues a MeasurementStartTask on the executor. Getters hand out
 * a component only after a guard confirms that it exists and, for most, that it is initialized or
 * started. getCollectionState and canUseNetwork must run on the executor's worker thread, where
 * they combine preferences, config settings, launch extras and cached permission checks into a
 * decision.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class AppMeasurementManager implements AppComponent3 {
   public final boolean isDebugBuild;
   /**
    * Starts true in the constructor and is returned by isCollectionActive; a false value leads
    * getCollectionState to state 8 when that check is enabled.
    */
   public volatile boolean collectionEnabledFlag;
   public AtomicInteger activeCallCount;
   public final Executor executor;
   public final LifecycleTracker lifecycleTracker;
   public final MeasurementScheduler taskScheduler;
   public final PreferencesStore preferences;
   public final Context context;
   public EventLogger eventLogger;
   public final String appVersion;
   public final Logger logger;
   public final PackageManagerWrapper packageManager;
   /**
    * Cache for canUseNetwork, read together with lastPermissionCheckMillis; null means no check
    * has finished yet.
    */
   public Boolean networkAvailable;
   public Boolean measurementDeactivated;
   public SessionManager sessionManager;
   public final MeasurementConfig config;
   public boolean initialized;
   public ConfigStore configStore;
   public Boolean measurementEnabledFromIntent;
   public final Clock clock;
   public int startCount;
   public final Scheduler settings;
   public final AppUpdateTracker appUpdateTracker;
   public final ApiClient taskRunner;
   public final PackageHelper packageHelper;
   public final String appInstanceId;
   public AlarmManagerHelper alarmManager;
   public RemoteConfig remoteConfig;
   public Session2 session;
   public final MeasurementEventStore eventStore;
   public final String appId;
   public volatile Boolean dataCollectionDefault;
   /**
    * SystemClock.elapsedRealtime() value taken at the last network check; 0 means no check yet,
    * which forces a fresh one.
    */
   public long lastPermissionCheckMillis;
   public final long appStartTimeMillis;
   public static volatile AppMeasurementManager instance;

   /**
    * Returns the shared instance and creates it on the first call. context and its application
    * context must be non-null, or a NullPointerException with message null reference is thrown.
    * creationTimestamp and most options only take effect on the call that creates the instance.
    */
   public static AppMeasurementManager initialize(Context context, Options options, Long creationTimestamp) {
      // If options lack either appInstanceId or appVersion, they are rebuilt from id, timestamp,
      // setting, source and extras, with null passed for the two remaining constructor arguments.
      if (options != null && (options.appInstanceId == null || options.appVersion == null)) {
         options = new Options(options.id, options.timestamp, options.setting, options.source, null, null, options.extras);
      }

      Objects.requireNonNull(context, "null reference");
      Objects.requireNonNull(context.getApplicationContext(), "null reference");
      // The unlocked read skips the monitor once instance is set, and the second check under the
      // class lock stops two racing first callers from each building a manager; instance is
      // volatile, so other threads see the fully constructed object.
      if (instance == null) {
         synchronized (AppMeasurementManager.class) {
            if (instance == null) {
               ConfigSnapshot snapshot = new ConfigSnapshot(context, options, creationTimestamp);
               instance = new AppMeasurementManager(snapshot);
            }
         }
      } else if (options != null) {
         // On later calls the only option applied is the dataCollectionDefaultEnabled extra, which
         // overwrites dataCollectionDefault; if the key is missing, the earlier value stays.
         Bundle extras = options.extras;
         if (extras != null && extras.containsKey("dataCollectionDefaultEnabled")) {
            instance.dataCollectionDefault = options.extras.getBoolean("dataCollectionDefaultEnabled");
         }
      }

      return instance;
   }

   /**
    * Guard for components that only need to exist: throws IllegalStateException when the component
    * is null and checks nothing else.
    */
   public static void requireCreated(ComponentDelegate component) {
      if (component == null) {
         throw new IllegalStateException("Component not created");
      }
   }

   /**
    * Stricter guard: besides the null check, throws when the component's enabled field is false,
    * and names the component's class in the message.
    */
   public static void requireInitialized(Owner component) {
      if (component == null) {
         throw new IllegalStateException("Component not created");
      } else if (!component.enabled) {
         String className = String.valueOf(component.getClass());
         // 27 is the length of the prefix Component not initialized: with its trailing space, so
         // the builder starts with room for the whole message.
         StringBuilder message = (new StringBuilder(className.length() + 27)).append("Component not initialized: ");
         throw new IllegalStateException(message.append(className).toString());
      }
   }

   /**
    * Same checks as requireInitialized, but asks the component's isInitialized method instead of
    * reading an enabled field.
    */
   public static void requireStarted(InitializationGuard component) {
      if (component == null) {
         throw new IllegalStateException("Component not created");
      } else if (!component.isInitialized()) {
         String className = String.valueOf(component.getClass());
         StringBuilder message = (new StringBuilder(className.length() + 27)).append("Component not initialized: ");
         throw new IllegalStateException(message.append(className).toString());
      }
   }

   /**
    * Copies the snapshot values into fields before any component is created, because each
    * component below is handed this partly built manager.
    */
   public AppMeasurementManager(ConfigSnapshot snapshot) {
      this.initialized = false;
      this.activeCallCount = new AtomicInteger(0);
      Context appContext = snapshot.appContext;
      this.taskRunner = new ApiClient();
      // Also stored in the static SharedState.taskRunner, so each new manager replaces the value
      // seen through that field.
      SharedState.taskRunner = this.taskRunner;
      this.context = appContext;
      this.appId = snapshot.appId;
      // appInstanceId comes from snapshot.apiKey, and appStartTimeMillis below comes from
      // snapshot.appInstanceId.
      this.appInstanceId = snapshot.apiKey;
      this.appVersion = snapshot.appVersion;
      this.isDebugBuild = snapshot.enabled;
      this.dataCollectionDefault = snapshot.dataCollectionEnabled;
      this.collectionEnabledFlag = true;
      Options options = snapshot.options;
      if (options != null) {
         Bundle extras = options.extras;
         if (extras != null) {
            // An extra that is absent or not a Boolean leaves its field null, and
            // getCollectionState then skips that step.
            Object enabled = extras.get("measurementEnabled");
            if (enabled instanceof Boolean) {
               this.measurementEnabledFromIntent = (Boolean) enabled;
            }

            Object deactivated = options.extras.get("measurementDeactivated");
            if (deactivated instanceof Boolean) {
               this.measurementDeactivated = (Boolean) deactivated;
            }
         }
      }

      // Rebuild the flag registry when it is missing or bound to another application context.
      synchronized (FlagValue.lock) {
         Registry registry = FlagValue.registry;
         Context applicationContext = this.context.getApplicationContext();
         if (applicationContext == null) {
            applicationContext = this.context;
         }

         // The context is compared by identity, so a registry built for an equal but distinct
         // context object is still rebuilt.
         if (registry == null || registry.getContext() != applicationContext) {
            FlagsReset.reset();
            SettingsReset.reset();
            synchronized (ContentObserverHolder.class) {
               ContentObserverHolder holder = ContentObserverHolder.instance;
               if (holder != null) {
                  Context holderContext = holder.context;
                  if (holderContext != null && holder.observer != null) {
                     // The old observer is unregistered before the holder is cleared, so no
                     // observer from the previous holder stays registered.
                     holderContext.getContentResolver().unregisterContentObserver(ContentObserverHolder.instance.observer);
                  }
               }

               // The holder is cleared even when it had no observer.
               ContentObserverHolder.instance = null;
            }

            ValueSupplier supplier = SharedState.supplierOf(new ContentSource(applicationContext));
            FlagValue.registry = new RegistryImpl(applicationContext, supplier);
            // counter is incremented once each time the registry is replaced.
            FlagValue.counter.incrementAndGet();
         }
      }

      this.clock = ClockImpl.INSTANCE;
      Long creationTimestamp = snapshot.appInstanceId;
      // Example: a snapshot value of 1000 gives appStartTimeMillis 1000; a null value falls back
      // to System.currentTimeMillis() at construction.
      this.appStartTimeMillis = creationTimestamp != null ? creationTimestamp.longValue() : System.currentTimeMillis();
      // Components are created and initialized one at a time in this order. The getters throw for
      // a component whose guard is not yet met, so any code that uses a getter must come after the
      // component it needs.
      this.config = new MeasurementConfig(this);
      PreferencesStore preferencesStore = new PreferencesStore(this);
      preferencesStore.initialize();
      this.preferences = preferencesStore;
      Logger log = new Logger(this);
      log.initialize();
      this.logger = log;
      PackageHelper helper = new PackageHelper(this);
      helper.initialize();
      this.packageHelper = helper;
      PackageManagerWrapper wrapper = new PackageManagerWrapper(this);
      wrapper.initialize();
      this.packageManager = wrapper;
      this.settings = new Scheduler(this);
      MeasurementEventStore store = new MeasurementEventStore(this);
      store.setUp();
      this.eventStore = store;
      LifecycleTracker tracker = new LifecycleTracker(this);
      tracker.setUp();
      this.lifecycleTracker = tracker;
      AppUpdateTracker updateTracker = new AppUpdateTracker(this);
      updateTracker.setUp();
      this.appUpdateTracker = updateTracker;
      MeasurementScheduler scheduler = new MeasurementScheduler(this);
      scheduler.initialize();
      this.taskScheduler = scheduler;
      Executor taskExecutor = new Executor(this);
      taskExecutor.initialize();
      this.executor = taskExecutor;
      Options startOptions = snapshot.options;
      // Callbacks are registered unless the options carry a non-zero timestamp.
      boolean registerCallbacks = !(startOptions != null && startOptions.timestamp != 0L);
      // This block calls getLifecycleTracker and getLogger, whose guards need the tracker and
      // logger set up above, so it must stay after them.
      if (this.context.getApplicationContext() instanceof Application) {
         LifecycleTracker activeTracker = this.getLifecycleTracker();
         if (((ComponentDelegate) activeTracker).delegate.context.getApplicationContext() instanceof Application) {
            Application application = (Application) ((ComponentDelegate) activeTracker).delegate.context.getApplicationContext();
            // The callback is created once per tracker and reused on later registrations.
            if (activeTracker.callback == null) {
               activeTracker.callback = new LifecycleCallback(activeTracker, null);
            }

            if (registerCallbacks) {
               // Unregistering first keeps the same callback from being registered twice when it
               // was already attached.
               application.unregisterActivityLifecycleCallbacks(activeTracker.callback);
               application.registerActivityLifecycleCallbacks(activeTracker.callback);
               activeTracker.getLogger().info.log("Registered activity lifecycle callback");
            }
         }
      } else {
         this.getLogger().warn.log("Application context is not an Application");
      }

      // Startup continues on the executor after the constructor returns. configStore, session,
      // remoteConfig and alarmManager are not set here, so their getters throw Component not
      // created until they are assigned.
      this.executor.enqueue(new MeasurementStartTask(this, snapshot));
   }

   /**
    * Unlike the other getters, this checks for null inline and applies no initialization guard.
    */
   public final Scheduler getSettings() {
      Scheduler scheduler = this.settings;
      if (scheduler == null) {
         throw new IllegalStateException("Component not created");
      } else {
         return scheduler;
      }
   }

   public final boolean isDataCollectionDefaultEnabled() {
      // A null value counts as disabled.
      return this.dataCollectionDefault != null && this.dataCollectionDefault;
   }

   public final MeasurementConfig getConfig() {
      return this.config;
   }

   @Override
   public final ApiClient getApiClient() {
      return this.taskRunner;
   }

   @Override
   public final Clock getScheduler() {
      return this.clock;
   }

   @Override
   public final Executor getCrashLogFactory() {
      // Returns the executor only after requireStarted confirms it is initialized; the
      // worker-thread checks below go through this getter.
      requireStarted(this.executor);
      return this.executor;
   }

   @Override
   public final Context getContext() {
      return this.context;
   }

   @Override
   public final Logger getLogger() {
      requireStarted(this.logger);
      return this.logger;
   }

   /**
    * True only when getCollectionState finds no reason to disable collection, that is, when it
    * returns 0.
    */
   public final boolean isEnabled() {
      return this.getCollectionState() == 0;
   }

   /**
    * Runs on the worker thread only. The checks run in a fixed order and the first decisive one
    * wins: config deactivation gives 1, the measurementDeactivated extra gives 2 and an inactive
    * collection flag gives 8. Then come the stored preference (false gives 3), the boolean setting
    * (4), the measurementEnabled extra (5), the explicit-disable flag (6) and
    * dataCollectionDefault (7). Example: a stored preference of true with the extra set to false
    * returns 0, because the preference is checked first.
    */
   public final int getCollectionState() {
      this.getCrashLogFactory().checkOnWorkerThread();
      if (this.config.isDeactivated()) {
         return 1;
      } else if (this.measurementDeactivated != null && this.measurementDeactivated) {
         return 2;
      } else if (BuildChecks.isSupported() && this.config.isFeatureEnabled(ConstantsHolder.COLLECTION_STATE_CHECK) && !this.isCollectionActive()) {
         return 8;
      } else {
         Boolean setting = this.getPreferences().getMeasurementEnabled();
         if (setting != null) {
            return setting ? 0 : 3;
         } else {
            setting = this.config.getBooleanSetting("firebase_analytics_collection_enabled");
            if (setting != null) {
               return setting ? 0 : 4;
            } else if (this.measurementEnabledFromIntent != null) {
               return this.measurementEnabledFromIntent ? 0 : 5;
            } else if (EventNameChecker.lookup("isMeasurementExplicitlyDisabled").value) {
               return 6;
            } else {
               // dataCollectionDefault is used only when DEFAULT_COLLECTION_CHECK is enabled; if
               // the feature is off or the value is null, the result is 0.
               return this.config.isFeatureEnabled(ConstantsHolder.DEFAULT_COLLECTION_CHECK) && this.dataCollectionDefault != null ? (this.dataCollectionDefault ? 0 : 7) : 0;
            }
         }
      }
   }

   public final boolean isCollectionActive() {
      this.getCrashLogFactory().checkOnWorkerThread();
      // The field is volatile, so a write made on another thread is visible to this worker-thread
      // read.
      return this.collectionEnabledFlag;
   }

   /**
    * Always throws IllegalStateException and returns nothing.
    */
   public final void unsupportedClientCall() {
      throw new IllegalStateException("Unexpected call on client side");
   }

   /**
    * Throws until initialized is true, then requires the worker thread. The answer is cached in
    * networkAvailable, and the elapsedRealtime time of the check is kept in
    * lastPermissionCheckMillis.
    */
   public final boolean canUseNetwork() {
      if (!this.initialized) {
         throw new IllegalStateException("AppMeasurement is not initialized");
      }
      this.getCrashLogFactory().checkOnWorkerThread();
      Boolean cached = this.networkAvailable;
      // A negative result is reused for up to one second before checking again.
      if (cached != null && this.lastPermissionCheckMillis != 0L) {
         // Once a check has been made, a cached true is returned with no time limit.
         if (cached) {
            return this.networkAvailable;
         }
         Objects.requireNonNull((ClockImpl) this.clock);
         // Example: a false result from 400 ms ago is returned as it is, while one from 1500 ms
         // ago triggers a fresh check; Math.abs also covers a stored time that is later than now.
         if (Math.abs(SystemClock.elapsedRealtime() - this.lastPermissionCheckMillis) <= 1000L) {
            return this.networkAvailable;
         }
      }

      Objects.requireNonNull((ClockImpl) this.clock);
      // The time is recorded before checking, so the next call measures from this attempt even if
      // the check fails.
      this.lastPermissionCheckMillis = SystemClock.elapsedRealtime();
      boolean hasInternet = this.getPackageHelper().hasPermission("android.permission.INTERNET");
      boolean available = false;
      // Needs both the INTERNET and ACCESS_NETWORK_STATE permissions plus at least one of these:
      // NetworkInfo reports the network available, config allows network use, or the service is
      // available and enabled. The assignment stores this interim result, so a failed condition
      // leaves false cached.
      if (this.networkAvailable = hasInternet && this.getPackageHelper().hasPermission("android.permission.ACCESS_NETWORK_STATE")
              && (NetworkInfo.of(this.context).isAvailable() || this.config.allowsNetwork() || ServiceChecks.isAvailable(this.context) && PackageHelper.isServiceEnabled(this.context))) {
         PackageHelper helper = this.getPackageHelper();
         ConfigStore store = this.getConfigStore();
         // getConfigStore and checkInitialized throw when the config store is missing or not
         // ready, so this branch needs configStore to have been set during startup.
         store.checkInitialized();
         String primaryIdentifier = store.primaryIdentifier;
         ConfigStore backupStore = this.getConfigStore();
         backupStore.checkInitialized();
         String backupIdentifier = backupStore.backupIdentifier;
         ConfigStore extraStore = this.getConfigStore();
         extraStore.checkInitialized();
         // When the condition holds, the result is narrowed further: it is true if hasValidIds
         // accepts the three identifiers, and otherwise true only when backupIdentifier is
         // non-empty.
         if (!helper.hasValidIds(primaryIdentifier, backupIdentifier, extraStore.extraIdentifier)) {
            ConfigStore checkStore = this.getConfigStore();
            checkStore.checkInitialized();
            if (!TextUtils.isEmpty(checkStore.backupIdentifier)) {
               available = true;
            }
         } else {
            available = true;
         }

         this.networkAvailable = available;
      }

      return this.networkAvailable;
   }

   public final MeasurementScheduler getTaskScheduler() {
      requireStarted(this.taskScheduler);
      return this.taskScheduler;
   }

   public final PreferencesStore getPreferences() {
      requireCreated(this.preferences);
      return this.preferences;
   }

   public final AppUpdateTracker getAppUpdateTracker() {
      requireInitialized(this.appUpdateTracker);
      return this.appUpdateTracker;
   }

   public final LifecycleTracker getLifecycleTracker() {
      requireInitialized(this.lifecycleTracker);
      return this.lifecycleTracker;
   }

   public final PackageHelper getPackageHelper() {
      requireCreated(this.packageHelper);
      return this.packageHelper;
   }

   public final PackageManagerWrapper getPackageManager() {
      requireCreated(this.packageManager);
      return this.packageManager;
   }

   public final boolean isAppIdEmpty() {
      return TextUtils.isEmpty(this.appId);
   }

   public final MeasurementEventStore getEventStore() {
      requireInitialized(this.eventStore);
      return this.eventStore;
   }

   public final RemoteConfig getRemoteConfig() {
      requireInitialized(this.remoteConfig);
      return this.remoteConfig;
   }

   public final Session2 getSession() {
      requireStarted(this.session);
      return this.session;
   }

   public final AlarmManagerHelper getAlarmManager() {
      requireStarted(this.alarmManager);
      return this.alarmManager;
   }

   /**
    * configStore is never assigned in the constructor, so this throws Component not created until
    * it is set.
    */
   public final ConfigStore getConfigStore() {
      requireInitialized(this.configStore);
      return this.configStore;
   }

}
