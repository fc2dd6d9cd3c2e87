package android.app.wallpaper;

/** Named by Robolectric 4.18.1's WallpaperManager shadow; Android SDK 35 has no such class. */
public class WallpaperDescription {
}
