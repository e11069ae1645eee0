/*
 * Finds and creates entries in the shared MediaStore images and downloads collections through the
 * app-wide content resolver from AppContext. Each lookup runs a resolver query, appends the first
 * row's column 0 id to the collection URI, closes the cursor and returns null when no row comes
 * back. The insert methods run that same lookup first and insert a new row only when it finds
 * nothing. deleteDownload resolves its target through queryDownload. The query selection and the
 * ContentValues keys are produced by StringDecryptor.decrypt at call time.
 */
package com.syvetor.basis.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecryptor;

/**
 * RequiresApi limits every member to API 29 (Q) or later, the level at which MediaStore.Downloads
 * exists.
 */
@RequiresApi(Build.VERSION_CODES.Q)
public class MediaStoreHelper {

    /**
     * Both collection URIs point at the primary external volume; every URI returned here is one of
     * them with a row id appended.
     */
    private final static Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private final static Uri downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

    /**
     * Does nothing when the lookup finds no row; otherwise it deletes the row whose URI
     * queryDownload returned and ignores the deleted-row count.
     */
    public static void deleteDownload(String filename) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        Uri uri = queryDownload(filename);
        if (uri != null) {
            resolver.delete(uri, null, null);
        }
    }

    public static Uri queryDownload(String filename) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        // query can return null when the provider fails, so both the read step and the close step
        // check the cursor first.
        Cursor cursor = resolver.query(downloadsUri,
                new String[]{},
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                new String[]{},
                null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            // Column 0 of the first row is read as the row id, so an id of 42 yields downloadsUri
            // with /42 appended; any further rows are ignored.
            uri = ContentUris.withAppendedId(downloadsUri, cursor.getLong(0));
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            String logMessage = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + uri;
        }
        // Closed on both the found and the not-found paths before the URI is returned.
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * Returns the existing URI when the lookup finds a row, so repeated calls do not add a second
     * row; filename, title and relativePath are used only on the insert path.
     */
    public static Uri insertImage(String filename, String title, String relativePath) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        Cursor cursor = resolver.query(imagesUri,
                new String[]{},
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                new String[]{},
                null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(imagesUri, cursor.getLong(0));
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            String logMessage = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + uri;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            return uri;
        }
        // Four values are stored: filename, title, relativePath and one fixed value, each under a
        // key from StringDecryptor.decrypt.
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), filename);
        values.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), title);
        values.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), relativePath);
        values.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        // insert may return null if the provider rejects the row, and callers then get null.
        return resolver.insert(imagesUri, values);
    }

    /**
     * Same lookup as queryDownload, but against the images collection; null means no row matched.
     */
    public static Uri queryImage(String filename) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        Cursor cursor = resolver.query(imagesUri,
                new String[]{},
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                new String[]{},
                null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(imagesUri, cursor.getLong(0));
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            String logMessage = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + uri;
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }


    /**
     * Same lookup-then-insert flow as insertImage against the downloads collection, except that
     * the fourth stored value is the caller's mimeType rather than a fixed string.
     */
    public static Uri insertDownload(String filename, String title, String relativePath, String mimeType) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        Cursor cursor = resolver.query(downloadsUri,
                new String[]{},
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                new String[]{},
                null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(downloadsUri, cursor.getLong(0));
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            String logMessage = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + uri;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            return uri;
        }

        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), filename);
        values.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), title);
        values.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), relativePath);
        values.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), mimeType);

        return resolver.insert(downloadsUri, values);
    }
}
