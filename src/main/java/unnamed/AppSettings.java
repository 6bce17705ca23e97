/*
 * Keeps the app's display, ringtone, location and project settings in two SharedPreferences files.
 * The constructor loads each persisted value once, or a default, into an ObservableState, and the
 * getters read those states rather than the preferences. Every setter except setTestRideViewed
 * returns early on an equal value, writes its preference with apply(), and only then updates the
 * state, so observers run after the new value is already in the in-memory preferences. `prefs`
 * holds overlay, theme, font, language, ringtone and zone choices, while `sessionPrefs` holds
 * location, last project, last country and the test ride flag.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;

import com.vtaxi.app.R;

public final class AppSettings {

  /**
   * The four collaborators are assigned before anything else because the later steps call
   * toOverlay, findProject and countries on them.
   */
  public AppSettings(SharedPreferences prefs, SharedPreferences sessionPrefs, OverlayStore overlayConverter, OrderRepository projectRepository, Application app) {
    super();
    this.prefs = prefs;
    this.sessionPrefs = sessionPrefs;
    this.overlayConverter = overlayConverter;
    this.projectRepository = projectRepository;


    // initialize statusOrderSoundUri;
    this.statusOrderSoundUri = TaxiUtils.resourceUri(app, R.raw.status_order_sound);

    // initialize overlayState;
    TileSource overlay = this.overlayConverter.toOverlay(this.prefs.getInt("OVERLAY", Integer.MIN_VALUE));
    // The overlay comes from the stored OVERLAY id, and Integer.MIN_VALUE is passed when none is
    // stored; whatever toOverlay returns for that becomes the initial overlay.
    ObservableState state = new ObservableState(overlay);
    this.overlayState = state;

    // Stored ordinals index values() directly, so reordering Theme or FontScale changes saved
    // choices, and an out-of-range value throws. The defaults are ordinal 2 for theme and 0 for
    // font size.
    Theme theme = Theme.values()[this.prefs.getInt("THEME", 2)];
    state = new ObservableState(theme);
    this.themeState = state;
    FontScale fontSize = FontScale.values()[this.prefs.getInt("FONT_SIZE", 0)];
    state = new ObservableState(fontSize);
    this.fontSizeState = state;


    // Takes the language of the first locale in the app's current configuration, for example "en"
    // when the first locale is en-GB.
    String currentLang = androidx.core.os.ConfigurationCompat.getLocales(app.getApplicationContext().getResources().getConfiguration()).get(0).getLanguage();

    // first of the three languages whose code matches the system locale
    Language[] languages = Language.values();
    Language value = null;
    // Only the first three Language constants are tried, so any later constant can only be
    // selected through a stored LANGUAGE value.
    for (int index = 0; index < 3; index++) {
      if (StringUtils.equalsIgnoreCase(languages[index].code, currentLang, true)) {
        value = languages[index];
        break;
      }
    }


    Language defaultLanguage = value;

    // Example: with a system language of "de" and no match, ENGLISH_UK's ordinal is the default.
    if (defaultLanguage == null) {
      defaultLanguage = Language.ENGLISH_UK;
    }
    // A stored LANGUAGE always wins, so the locale-derived default only matters until a language
    // is first saved.
    Language language = Language.values()[this.prefs.getInt("LANGUAGE", defaultLanguage.ordinal())];
    state = new ObservableState(language);
    this.languageState = state;


    String path;
    // initialize newOrderRingtoneState;
    path = prefs.getString("NEW_ORDER_RINGTONE_PATH", null);

    // With no stored path, the system default notification sound's URI string is used, and the
    // ringtone is enabled unless the flag was saved as false.
    Ringtone defaultRingtone1 = new Ringtone(path == null ? TaxiUtils.defaultNotificationSound(app).toString() : path, prefs.getBoolean("NEW_ORDER_ENABLED_RINGTONE", true));
    state = new ObservableState(defaultRingtone1);
    this.newOrderRingtoneState = state;


    // initialize distributionRingtoneState;
    path = prefs.getString("DISTRIBUTION_RINGTONE_PATH", null);
    Ringtone defaultRingtone2 = new Ringtone(path == null ? TaxiUtils.defaultNotificationSound(app).toString() : path, prefs.getBoolean("DISTRIBUTION_ENABLED_RINGTONE", true));
    state = new ObservableState(defaultRingtone2);
    this.distributionRingtoneState = state;


    // initialize statusOrderRingtoneState;
    path = prefs.getString("STATUS_ORDER_RINGTONE_PATH", null);
    // Unlike the other two ringtones, the status-order fallback is the default ringtone URI rather
    // than the notification sound.
    Ringtone defaultRingtone3 = new Ringtone(path == null ? TaxiUtils.defaultRingtone(app).toString() : path, prefs.getBoolean("STATUS_ORDER_ENABLED_RINGTONE", true));
    state = new ObservableState(defaultRingtone3);
    this.statusOrderRingtoneState = state;


    // initialize locationState;
    String latString = this.sessionPrefs.getString("LOCATION_LATITUDE", null);
    // Coordinates are saved as strings by setLocation, so they are parsed back here.
    Double latDouble = latString != null ? Preconditions.parseDoubleOrNull(latString) : null;
    String lonString = sessionPrefs.getString("LOCATION_LONGITUDE", null);
    Double lonDouble = lonString != null ? Preconditions.parseDoubleOrNull(lonString) : null;

    // A location exists only when both coordinates are stored and both parse, so one missing key
    // yields a null location.
    GeoPoint location = latDouble != null && lonDouble != null ? new GeoPoint(latDouble, lonDouble) : null;
    state = new ObservableState(location);
    this.locationState = state;

    // The project id defaults to -1 when none is stored, and findProject decides what that lookup
    // returns.
    Project project = projectRepository.findProject(sessionPrefs.getInt("LAST_PROJECT_ID", -1));
    state = new ObservableState(project);
    this.projectState = state;
    String countryCode = this.sessionPrefs.getString("LAST_COUNTRY_CODE", null);
    Country2 country = null;
    if (countryCode != null) {

      Country2 match = null;

      // Takes the first country in the repository whose code equals the stored code; with no match
      // the country stays null.
      for (Country2 next : this.projectRepository.countries) {
        if (Equality.areEqual(next.code, countryCode)) {
          match = next;
          break;
        }
      }
      country = match;
    }

    state = new ObservableState(country);
    this.countryState = state;
    // zoneFlagState always starts false on each construction, even when WITH_ZONE is stored as
    // true, and changes only through setWithZone.
    state = new ObservableState(false);
    this.zoneFlagState = state;
    // withZoneState, in contrast, is restored from the persisted WITH_ZONE flag, defaulting to
    // false.
    state = new ObservableState((prefs.getBoolean("WITH_ZONE", false)));
    this.withZoneState = state;
  }

  /**
   * Read straight from sessionPrefs on each call with a default of 0, with no observable state
   * behind it.
   */
  public final int getAddressToDialogViews() {
    return this.sessionPrefs.getInt("ADDRESS_TO_DIALOG_VIEWS", 0);
  }


  public final Ringtone getDistributionRingtone() {
    return this.distributionRingtoneState.getValue();
  }

  public final FontScale getFontSize() {
    return this.fontSizeState.getValue();
  }

  public final Language getLanguage2() {
    return this.languageState.getValue();
  }

  public final GeoPoint getLocation() {
    return this.locationState.getValue();
  }

  public final Project getProject() {
    return this.projectState.getValue();
  }

  /** The project whose currency prices are shown in (the training ride's offers). */
  public final Project currency() {
    return getProject();
  }

  public final Ringtone getNewOrderRingtone() {
    return this.newOrderRingtoneState.getValue();
  }

  /**
   * Each call wraps the same projectState in a new ValueSource paired with the main scheduler.
   */
  public final SubscribableSource<Project> observeProject() {
    return (new ValueSource(this.projectState, SchedulerProvider.main()));
  }

  public final SubscribableSource<TileSource> observeOverlay() {
    return (new ValueSource(this.overlayState, SchedulerProvider.main()));
  }

  public final TileSource getOverlay() {
    return this.overlayState.getValue();
  }

  public final Ringtone getStatusOrderRingtone() {
    return this.statusOrderRingtoneState.getValue();
  }

  /**
   * Read directly from sessionPrefs, defaulting to false until setTestRideViewed stores a value.
   */
  public final boolean isTestRideViewed() {
    return this.sessionPrefs.getBoolean("TEST_RIDE_VIEWED", false);
  }

  public final Theme getTheme() {
    return this.themeState.getValue();
  }


  public final boolean isWithZone() {
    // Unboxing cannot meet null here because withZoneState is created with a non-null Boolean and
    // only setWithZone changes it.
    return this.withZoneState.getValue().booleanValue();
  }

  public final void setDistributionRingtone(Ringtone value) {

    // Setting an equal ringtone neither writes preferences nor notifies observers.
    if (Equality.areEqual(value, this.distributionRingtoneState.getValue())) {
      return;
    }


    SharedPreferences preferences = this.prefs;

    // Path and enabled flag go in one editor so both keys change together.
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("DISTRIBUTION_RINGTONE_PATH", value.path);
    editor.putBoolean("DISTRIBUTION_ENABLED_RINGTONE", value.enabled);
    editor.apply();
    this.distributionRingtoneState.setValue(value);
  }

  public final void setCountry(Country2 value) {
    if (Equality.areEqual(value, this.countryState.getValue())) {
      return;
    }

    SharedPreferences.Editor editor = sessionPrefs.edit();
    // A null country removes the key, so the next construction restores a null country.
    if (value != null) {
      editor.putString("LAST_COUNTRY_CODE", value.code);
    } else {
      editor.remove("LAST_COUNTRY_CODE");
    }

    editor.apply();
    countryState.setValue(value);
  }

  public final void setLocation(GeoPoint value) {
    if (Equality.areEqual(value, this.locationState.getValue())) {
      return;
    }


    SharedPreferences.Editor editor = sessionPrefs.edit();
    if (value != null) {
      // Written with String.valueOf so the constructor's parse reads the same text back.
      editor.putString("LOCATION_LATITUDE", String.valueOf(value.latitude));
      editor.putString("LOCATION_LONGITUDE", String.valueOf(value.longitude));
    } else {
      editor.remove("LOCATION_LATITUDE");
      editor.remove("LOCATION_LONGITUDE");
    }

    editor.apply();

    locationState.setValue(value);
  }

  public final void setProject(Project project) {
    if (Equality.areEqual(project, this.projectState.getValue())) {
      return;
    }

    // The overlay switches to the project's default before the project itself is stored, so
    // overlay observers run before project observers.
    if (project != null) {
      setOverlay(overlayConverter.toOverlay(project.settings.defaultOverlayId));
    }

    SharedPreferences.Editor editor = sessionPrefs.edit();

    if (project != null) {
      editor.putInt("LAST_PROJECT_ID", project.id);
    } else {
      editor.remove("LAST_PROJECT_ID");
    }

    editor.apply();
    Country2 selectedCountry = null;
    if (project != null) {
      Country2 match = null;

      // The country is chosen by matching languageTag, not by code; the first match wins, and no
      // match yields null, which makes setCountry clear LAST_COUNTRY_CODE.
      for (Country2 next : this.projectRepository.countries) {
        if (Equality.areEqual(next.languageTag, project.settings.languageTag)) {
          match = next;
          break;
        }
      }

      selectedCountry = match;
    }

    // The country is updated before projectState, so country observers run first and find the old
    // project still in place.
    setCountry(selectedCountry);
    projectState.setValue(project);
  }

  public final void setNewOrderRingtone(Ringtone value) {

    if (Equality.areEqual(value, this.newOrderRingtoneState.getValue())) {
      return;
    }

    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putString("NEW_ORDER_RINGTONE_PATH", value.path);
    editor.putBoolean("NEW_ORDER_ENABLED_RINGTONE", value.enabled);
    editor.apply();

    newOrderRingtoneState.setValue(value);
  }

  public final void setOverlay(TileSource value) {

    if (Equality.areEqual(value, this.overlayState.getValue())) {
      return;
    }

    SharedPreferences.Editor editor = prefs.edit();
    if (value != null) {
      // Stored by id, which is the int the constructor later feeds to toOverlay.
      editor.putInt("OVERLAY", value.id);
    } else {
      editor.remove("OVERLAY");
    }

    editor.apply();

    overlayState.setValue(value);
  }

  public final void setStatusOrderRingtone(Ringtone value) {



    if (Equality.areEqual(value, this.statusOrderRingtoneState.getValue())) {
      return;
    }

    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putString("STATUS_ORDER_RINGTONE_PATH", value.path);
    editor.putBoolean("STATUS_ORDER_ENABLED_RINGTONE", value.enabled);
    editor.apply();
    statusOrderRingtoneState.setValue(value);
  }

  public final void setTestRideViewed(boolean value) {
    // No equality check and no observable state, only a direct write through TextUtils2.
    TextUtils2.putBooleanPreference(this.sessionPrefs, "TEST_RIDE_VIEWED", value);
  }


  public final void setWithZone(boolean flag) {

    if (flag == this.withZoneState.getValue().booleanValue()) {
      return;
    }

    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putBoolean("WITH_ZONE", flag);
    editor.apply();

    // zoneFlagState is set before withZoneState, both to the same flag, and only when the flag
    // differs from the current one.
    zoneFlagState.setValue(flag);
    withZoneState.setValue(flag);
  }

  public final SharedPreferences prefs;
  public final SharedPreferences sessionPrefs;
  public final OverlayStore overlayConverter;
  public final OrderRepository projectRepository;
  /**
   * URI of the bundled raw status_order_sound resource, resolved once in the constructor.
   */
  public final Uri statusOrderSoundUri;
  public final ObservableState<TileSource> overlayState;

  public final ObservableState<Theme> themeState;
  public final ObservableState<FontScale> fontSizeState;
  public final ObservableState<Language> languageState;

  public final ObservableState<Ringtone> newOrderRingtoneState;
  public final ObservableState<Ringtone> distributionRingtoneState;
  public final ObservableState<Ringtone> statusOrderRingtoneState;

  public final ObservableState<GeoPoint> locationState;
  public final ObservableState<Project> projectState;
  public final ObservableState<Country2> countryState;
  /**
   * Starts false on each construction and is not read back from preferences.
   */
  public final ObservableState<Boolean> zoneFlagState;
  public final ObservableState<Boolean> withZoneState;

}
