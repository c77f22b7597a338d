package testsupport;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * Stand-in for the gallery of the app's own days (Android 9 and 10 with legacy storage), which
 * took a picture by its file path (the _data column): this host's media store refuses that path.
 * It only keeps count of what it is given; call {@link #install()} before the camera is used.
 */
public final class LegacyGallery extends ContentProvider {
    public static int added;

    public static void install() {
        added = 0;
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyGallery());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, ++added);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
