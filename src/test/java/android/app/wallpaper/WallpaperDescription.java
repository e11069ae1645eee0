// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which android-all 35 lacks, so
// WallpaperManager cannot even load in tests without it. Nothing calls it.
package android.app.wallpaper;

public class WallpaperDescription {
}
