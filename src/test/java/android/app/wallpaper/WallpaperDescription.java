package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its fields and methods; SDK 35 (the
 * sdk the tests and ./start run) has none, so WallpaperManager failed to load at all
 * (robolectric/robolectric#11520: Gradle builds find it in the compile SDK's android.jar on the test class path;
 * this build compiles against SDK 35). Only its name is needed: SDK 35 never calls the methods that use it.
 */
public final class WallpaperDescription {
}
