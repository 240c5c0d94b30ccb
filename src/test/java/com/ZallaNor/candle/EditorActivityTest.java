/*
 * Drives EditorActivity under Robolectric with the same extras MainActivity sends. The tests check
 * the letter tiles, the drawable set each style number picks, how the longer name sizes every
 * tile, and the ad views. open runs the activity through its full start-up and then idles the main
 * looper, so work posted during start-up, such as the interstitial load, has finished before any
 * assertion reads it.
 */
package com.ZallaNor.candle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    static EditorActivity open(String name, String name2, int count) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setClassName("com.ZallaNor.candle", EditorActivity.class.getName())
                .putExtra("name", name).putExtra("name2", name2).putExtra("count", count);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Expected tile width is the screen width less 20 pixels, split over the letter count of the
     * longer name; on a 320-pixel-wide screen with 4 letters that is (320 - 20) / 4 = 75, by
     * integer division.
     */
    static int tileWidth(EditorActivity editor, int letters) {
        return (editor.getResources().getDisplayMetrics().widthPixels - 20) / letters;
    }

    /**
     * Passes only if the row holds one tile per expected drawable, in order, each made from that
     * resource and laid out at the given width; with no drawables, only an empty row passes.
     */
    static void assertTiles(LinearLayout row, int width, int... drawables) {
        assertEquals(drawables.length, row.getChildCount());
        for (int i = 0; i < drawables.length; i++) {
            ImageView tile = (ImageView) row.getChildAt(i);
            assertEquals(drawables[i], shadowOf(tile.getDrawable()).getCreatedFromResId());
            assertEquals(width, tile.getWidth());
        }
    }

    @Test
    public void namesBecomeRowsOfLetterTiles() {
        // "Ab1c" yields three tiles: the digit gets none and a capital maps to the same drawable
        // as the small letter. The width is still split four ways, by the full length of 4.
        EditorActivity editor = open("Ab1c", "Bo", 2);
        int width = tileWidth(editor, 4);

        assertTiles(editor.findViewById(R.id.linImgId), width, R.drawable.a1, R.drawable.b1, R.drawable.c1);
        assertTiles(editor.findViewById(R.id.lin2ImgId), width, R.drawable.b1, R.drawable.o1);
    }

    @Test
    public void eachStylePicksItsOwnLetterSet() {
        // Drawable suffix for styles 1 to 6 in turn; it does not follow style order, so style 3
        // uses set 5 and style 5 uses set 3.
        int[] sets = {R.drawable.z0, R.drawable.z1, R.drawable.z5, R.drawable.z6, R.drawable.z3, R.drawable.z4};
        for (int count = 1; count <= 6; count++) {
            EditorActivity editor = open("zzz", "Z", count);
            int width = tileWidth(editor, 3);
            assertTiles(editor.findViewById(R.id.linImgId), width, sets[count - 1], sets[count - 1], sets[count - 1]);
            assertTiles(editor.findViewById(R.id.lin2ImgId), width, sets[count - 1]);
        }
        // Style 7 has no letter set, so the first row gets no tiles at all.
        EditorActivity unknown = open("z", "z", 7);
        assertTiles(unknown.findViewById(R.id.linImgId), 0);
    }

    @Test
    public void theLongerNameSetsTheWidthAndAnEmptySecondNameHidesItsRow() {
        EditorActivity longerSecond = open("Al", "Bobby", 1);
        assertTiles(longerSecond.findViewById(R.id.linImgId), tileWidth(longerSecond, 5), R.drawable.a0, R.drawable.l0);

        // The space in "A b" gets no tile but still counts toward the length of 3 that sets the
        // width.
        EditorActivity single = open("A b", "", 1);
        assertTiles(single.findViewById(R.id.linImgId), tileWidth(single, 3), R.drawable.a0, R.drawable.b0);
        LinearLayout secondRow = single.findViewById(R.id.lin2ImgId);
        assertEquals(View.GONE, secondRow.getVisibility());
        assertEquals(0, secondRow.getChildCount());
    }

    @Test
    public void showsABannerAndTheInterstitialOnTheAdButton() throws Exception {
        EditorActivity editor = open("Ann", "", 1);

        FrameLayout banner = editor.findViewById(R.id.endLayout1Id);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // A height above zero shows the banner was given an ad size, since AdView measures 0 by 0
        // until setAdSize runs.
        assertTrue(banner.getChildAt(0).getHeight() > 0);
        assertTrue(editor.anim.isRunning());

        Field held = EditorActivity.class.getDeclaredField("interstitialAd");
        held.setAccessible(true);
        Object loaded = held.get(editor);
        assertNotNull(loaded);

        editor.showAds.performClick();
        // Shown and dismissed: the reference is dropped until the next ad has loaded.
        assertNull(held.get(editor));
        // InterstitialAd.load posts its result to the main looper, so the next ad only arrives
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(held.get(editor));
        assertTrue(held.get(editor) != loaded);
    }
}
