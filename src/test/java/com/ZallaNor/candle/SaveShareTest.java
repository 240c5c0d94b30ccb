/*
 * Checks EditorActivity's Save and Share controls end to end. A tap asks for the write-storage
 * permission with request code 1, and the test answers it. A granted answer must store the picture
 * through the content resolver and open SharePics on its URI, while a denied one stores nothing.
 * Native graphics mode lets the stored PNG decode back to a bitmap with real dimensions.
 */
package com.ZallaNor.candle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Takes the first view showing the word and climbs to its nearest clickable ancestor, since
     * the text may be a label inside a clickable container; with no match, get(0) throws.
     */
    static void tap(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        View control = found.get(0);
        while (!control.isClickable()) {
            control = (View) control.getParent();
        }
        control.performClick();
        // Idling runs whatever the click posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the word on a new editor and answers the storage request with the given result. */
    static EditorActivity tapAndAnswer(String word, int result) {
        EditorActivity editor = EditorActivityTest.open("Ann", "Bo", 1);
        tap(editor.OutputImg.getRootView(), word);
        assertEquals(1, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertEquals(STORAGE[0], shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded on the application first, so the app's own permission checks
            // agree with the result delivered next.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        editor.onRequestPermissionsResult(1, STORAGE, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static Uri sharePicsUri(EditorActivity editor) {
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(SharePics.class.getName(), started.getComponent().getClassName());
        return started.getData();
    }

    /**
     * Decoding the stored file proves it is an image the size of OutputImg as laid out.
     */
    static Bitmap readBack(EditorActivity editor, Uri uri) throws Exception {
        try (InputStream in = editor.getContentResolver().openInputStream(uri)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            assertEquals(editor.OutputImg.getWidth(), picture.getWidth());
            assertEquals(editor.OutputImg.getHeight(), picture.getHeight());
            return picture;
        }
    }

    @Test
    public void saveStoresThePictureAsAPngAndOpensSharePics() throws Exception {
        EditorActivity editor = tapAndAnswer("Save", PackageManager.PERMISSION_GRANTED);
        Uri uri = sharePicsUri(editor);

        ContentValues saved = shadowOf(editor.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The display name must be Img_ followed by exactly ten digits and .png.
        assertTrue(saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("Img_[0-9]{10}\\.png"));
        assertEquals("Pictures/Candle", saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        readBack(editor, uri);

        // The saved message appears in a toast with its own layout, so its text is read from the
        // toastId view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toastId);
        assertEquals(editor.getString(R.string.SavedImage), toast.getText().toString());
    }

    @Test
    public void aDeniedRequestSavesNothing() {
        EditorActivity editor = tapAndAnswer("Save", PackageManager.PERMISSION_DENIED);

        // Robolectric records a permission request as a started activity, so that request is the
        // only intent and nothing follows it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(editor).getNextStartedActivity().getAction());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(shadowOf(editor.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void shareStoresThePictureAndSharePicsSendsItOn() throws Exception {
        EditorActivity editor = tapAndAnswer("Share", PackageManager.PERMISSION_GRANTED);
        Uri uri = sharePicsUri(editor);
        Bitmap picture = readBack(editor, uri);

        SharePics share = Robolectric.buildActivity(SharePics.class, new Intent(editor, SharePics.class).setData(uri)).setup().get();
        Drawable shown = ((ImageView) share.findViewById(R.id.sharedImgId)).getDrawable();
        // Matching widths tie the image SharePics shows to the stored picture.
        assertEquals(picture.getWidth(), shown.getIntrinsicWidth());

        tap(share.findViewById(R.id.sharedImgId).getRootView(), "Share");
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
