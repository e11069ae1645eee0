/*
 * Drives the media store helper against rows added straight through the content resolver, then
 * runs the image utilities on a small red bitmap. The first test seeds rows so that the helper's
 * insert methods can be shown to return the existing Uri, and checks that delete clears a row. The
 * second test saves a 40 by 20 bitmap, decodes the saved file back at a smaller size, checks that
 * no file descriptor stays open on it, and then rotates, crops and rounds the source in memory.
 */
package com.syvetor.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.syvetor.basis.media.MediaStoreHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Media rows (looked up first, inserted when missing) and bitmap helpers. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * Inserts a row carrying only name, MIME type and relative folder, going around the helper so
     * its lookups have something to find.
     */
    private static Uri addRow(Uri table, String name, String mime, String folder) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        return AppContext.getContext().getContentResolver().insert(table, values);
    }

    /** A new row's columns are hidden names, which the media provider refuses; lookup and delete of an existing row run. */
    @Test
    public void mediaStoreReusesAndDeletesExistingRows() {
        // Starting from a missing name makes the later null show that delete removed the seeded
        // row.
        assertNull(MediaStoreHelper.queryDownload("a.apk"));
        Uri download = addRow(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "a.apk", "application/vnd.android.package-archive", "Download/");
        // Because a row named a.apk now exists, the insert call should hand back that same Uri
        // instead of creating a new one.
        assertEquals(download, MediaStoreHelper.insertDownload("a.apk", "A", "Download/", "application/vnd.android.package-archive"));
        MediaStoreHelper.deleteDownload("a.apk");
        assertNull(MediaStoreHelper.queryDownload("a.apk"));
        Uri image = addRow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "pic.jpg", "image/jpeg", "Pictures/");
        assertEquals(image, MediaStoreHelper.queryImage("pic.jpg"));
        assertEquals(image, MediaStoreHelper.insertImage("pic.jpg", "Pic", "Pictures/"));
    }

    @Test
    public void bitmapsAreSavedSampledRotatedCroppedAndRounded() {
        Context context = AppContext.getContext();
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // The bitmap goes to the app-specific Pictures directory, not the shared media store, as
        // the parent-directory check confirms.
        String path = ImageUtils.saveBitmapToPictures(context, "shot.jpg", source);
        File saved = new File(path);
        assertEquals(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        assertTrue(saved.length() > 0);

        // Asking for 10 by 5 from a 40 by 20 file keeps the 2:1 aspect, so both dimensions can be
        // checked exactly.
        Bitmap sampled = ImageUtils.decodeRotatedBitmap(path, 10, 5);
        assertEquals(10, sampled.getWidth());
        assertEquals(5, sampled.getHeight());
        int open = 0; // descriptors still open on the decoded file
        // Each entry in /proc/self/fd is a link to an open file, so counting links that resolve to
        // the saved file shows whether the decode closed its stream.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // A descriptor that can't be read as a link throws and is skipped by the empty
                // catch.
                open += Files.readSymbolicLink(fd.toPath()).equals(saved.getCanonicalFile().toPath()) ? 1 : 0;
            } catch (IOException ignored) {
            }
        }
        assertEquals(0, open);
        // A 90 degree turn swaps the sides, so the 40-wide source comes back 40 high.
        assertEquals(40, ImageUtils.rotateBitmap(90, source).getHeight());
        Bitmap cropped = ImageUtils.scaleAndCropBitmap(source, 10, 10);
        assertEquals(10, cropped.getWidth());
        assertEquals(10, cropped.getHeight());
        assertEquals(30, ImageUtils.getRoundedCornerBitmapWithSize(source, 4, 30, 30).getWidth());
        // The name is the last path segment with both the query and the extension dropped:
        // pic.png?x=1 gives pic.
        assertEquals("pic", ImageUtils.getFileNameFromUrl("https://cdn.test/a/pic.png?x=1"));
    }
}
