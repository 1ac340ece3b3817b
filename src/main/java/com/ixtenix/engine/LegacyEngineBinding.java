package com.ixtenix.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtenix.engine.authentication.AuthenticationBinding;
import com.ixtenix.engine.billing.BillingBinding;
import com.ixtenix.engine.changeableicon.ChangeableIconBinding;
import com.ixtenix.engine.compliance.ComplianceBinding;
import com.ixtenix.engine.filemanager.FileManagerBinding;
import com.ixtenix.engine.gamecenter.GameCenterBinding;
import com.ixtenix.engine.gamewall.GameWallBinding;
import com.ixtenix.engine.inventory.InventoryBinding;
import com.ixtenix.engine.loadingscreen.LoadingScreenBinding;
import com.ixtenix.engine.permissions.PermissionsBinding;
import com.ixtenix.engine.talkback.TalkbackBinding;
import com.ixtenix.engine.userstate.UserStateBinding;
import com.ixtenix.engine.usersupport.UserSupportBinding;
import com.ixtenix.felis.core.info.systemfeature.SystemFeature;

/**
 * What the engine calls on the game activity (MainActivity implements it): the feature bindings,
 * game-state events, error reporting, analytics, app and device facts, and app actions. Declared
 * in Java so that Kotlin callers may read the getters as properties ({@code loadingScreen}) while
 * the activity overrides them as functions.
 */
public interface LegacyEngineBinding {

    // Feature bindings, each handed to the engine, which calls them by name.

    @NonNull
    ComplianceBinding getComplianceManagerWrapper();

    /** The loading screen. */
    @NonNull
    LoadingScreenBinding getLoadingScreen();

    /** The ad manager. */
    @NonNull
    InventoryBinding getAdManager();

    /** The purchase manager. */
    @NonNull
    BillingBinding getPurchaseManagerWrapper();

    @NonNull
    AuthenticationBinding getAuthentication();

    @NonNull
    GameWallBinding getGameWallPlugin();

    /** The TalkBack binding, under the engine's name for it. */
    @NonNull
    TalkbackBinding getAudioManager();

    @NonNull
    PermissionsBinding getPermissions();

    @NonNull
    FileManagerBinding getFileManager();

    @NonNull
    GameCenterBinding getGameCenter();

    @NonNull
    ChangeableIconBinding getChangeableIcon();

    @NonNull
    UserStateBinding getUserStateBinding();

    @NonNull
    UserSupportBinding getUserSupportBinding();

    /** The ad manager's promo-news binding. */
    @NonNull
    InventoryBinding.PromoNewsBinding getPromoNewsManager();

    // Game-state events.

    /** The user's state was adjusted. */
    void onAdjustmentChange();

    /** The user's state was restored. */
    void onUserStateRestore();

    void onEnterParentalMode();

    void onExitParentalMode();

    /** The game moved on; {@code messageId} names the transition. */
    void onGameTransition(int messageId);

    /** The first room scene has loaded. */
    void afterFirstRoomSceneLoad();

    /** The engine can take messages now; those queued before are sent. */
    void readyToReceiveMessages();

    // Video gallery.

    void onEnterVideoGallery(@NonNull String source);

    void onExitVideoGallery();

    /** Opens the video gallery; a cancel or a result is sent back to the engine. */
    void openVideoGallery(@Nullable String token, @Nullable String youtubeKey);

    // Error reporting. Stack traces are the engine's, one frame a line.

    void reportNonFatalError(@NonNull String message, @NonNull String[] stackTrace);

    void reportNonFatalError(@NonNull Throwable exception);

    void reportBreadcrumb(@NonNull String message);

    /** {@code metadataJson} is a JSON object; {@code type} names a breadcrumb type. */
    void reportBreadcrumbWithMetadata(
            @NonNull String message, @NonNull String metadataJson, @NonNull String type);

    void saveAndSendStackTrace(@NonNull String message, @NonNull String[] stackTrace);

    /** Throws the engine's exception on the UI thread. */
    void dispatchException(@NonNull String msg, @NonNull String[] stackTrace);

    void addErrorReportingMetadata(
            @NonNull String section, @NonNull String key, @NonNull String metadata);

    /** {@code metadataJson} is a JSON object of keys and values for {@code section}. */
    void addErrorReportingMetadata(@NonNull String section, @NonNull String metadataJson);

    void nativeLogging(boolean flag);

    // Analytics.

    /** {@code eventDataJson} is a JSON object, or null for none. */
    void logExternalAnalyticsEvent(@NonNull String eventName, @Nullable String eventDataJson);

    /** Queues one encoded BigQuery event. */
    void addBqEvent(@NonNull byte[] data);

    /** Queues each encoded BigQuery event. */
    void addBqEvents(@NonNull byte[][] data);

    // App and device facts.

    /** The battery level and charging state, as JSON. */
    @NonNull
    String getBatteryInfo();

    boolean canSendEmail();

    boolean checkCameraHardware();

    /** The named system feature (a short name such as "camera", or a full one), to ask whether the device has it. */
    @NonNull
    SystemFeature getSystemFeatureController(@NonNull String feature);

    @NonNull
    String getAppId();

    @NonNull
    String getAppToken();

    @NonNull
    String getAppVersion();

    @NonNull
    String getAppBuild();

    long getBuildTimestamp();

    @NonNull
    String getLibraryVersion();

    @NonNull
    String getPromoLibraryVersion();

    @NonNull
    String getCompactAppName();

    @NonNull
    String getPublisherId();

    @NonNull
    String getStoreGroup();

    @NonNull
    String getUserAgentName();

    @NonNull
    String getCountryCode();

    /** The id that restores the signed-in player's progress, or null when no one is signed in. */
    @Nullable
    String getRestoreId();

    @NonNull
    String getInternalStoragePath();

    @NonNull
    String getPlatform();

    @NonNull
    String getAppLanguage();

    @NonNull
    String getAppLocale();

    int getAndroidApiVersion();

    /** Whether Google Play services are available. */
    boolean getGplay();

    @Nullable
    String getUid();

    /** 0 for none, 1 for Wi-Fi, 2 for mobile data. */
    int getInternetConnectionType();

    @NonNull
    String getDisplayObstructionsInfo();

    /** Data of the in-app event that opened the app, as JSON. */
    @NonNull
    String getInAppEventData();

    @Nullable
    String getFirebaseDeepLink();

    void clearFirebaseDeepLink();

    // Server and web parameters.

    @NonNull
    String getServerBaseUrl();

    /** The common query parameters, as a JSON object. */
    @NonNull
    String getCommonQueryParams();

    /** The common query parameters, as a query string. */
    @NonNull
    String getCommonQueryParamsString();

    /** The web pages' query parameters, as a query string. */
    @NonNull
    String getWebQueryParamsString();

    /** Blocks until the grid data is loaded, and returns it. */
    @NonNull
    String loadGridData() throws InterruptedException;

    // The user's country.

    void setUserCountryCodeOverride(@NonNull String countryCode);

    @Nullable
    String getUserCountryCodeOverride();

    boolean mustShowCountryCodeOverride();

    // Reminders.

    /** Schedules the reminders that {@code jsonString} describes. */
    void setReminders(@NonNull String jsonString);

    void clearReminders();

    // App and UI actions.

    /** Quits the game, or leaves it for the home screen. */
    void applicationQuit();

    /** Moves the game to the background. */
    void pauseToHome();

    void showSettingsActivity();

    void startSendingLogsViaEmail(
            @Nullable String recipient,
            @Nullable String subject,
            @Nullable String body,
            @Nullable String[] attachments);

    /** Shows the native HTML page named {@code what}. */
    void showNativeHtml(@NonNull String what);

    void openUrl(@NonNull String url);

    /** @deprecated kept for engines that still call it. */
    @Deprecated
    void openShareDialog(@Nullable String title, @NonNull String body, @Nullable String text);

    void openAppInfoDialog();

    /** Opens the installed app {@code appId}; false when it could not be opened. */
    boolean openApp(@NonNull String appId);

    boolean isAppInstalled(@NonNull String appId);

    /** Installs {@code packageName} in place, or opens {@code fallbackUrl}. */
    void launchInlineInstall(@NonNull String packageName, @NonNull String fallbackUrl);

    void launchInAppReview();
}
