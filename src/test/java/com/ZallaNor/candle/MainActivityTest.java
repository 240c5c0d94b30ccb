/*
 * Checks MainActivity's style buttons. With a name typed, a tap starts EditorActivity carrying
 * both names and the style number; with both fields empty, a tap only shows the EnterName toast.
 */
package com.ZallaNor.candle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity type(String name, String name2) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.nameId)).setText(name);
        ((EditText) main.findViewById(R.id.name2Id)).setText(name2);
        return main;
    }

    @Test
    public void aStyleButtonOpensTheEditorWithTheTypedNames() {
        MainActivity main = type("Ann", "");
        // Style buttons are found by their tag, the string openEditor parses into the count extra.
        main.findViewById(R.id.nameId).getRootView().findViewWithTag("3").performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Ann", started.getStringExtra("name"));
        // An empty second name is still sent, as an empty string rather than left out.
        assertEquals("", started.getStringExtra("name2"));
        assertEquals(3, started.getIntExtra("count", 0));
    }

    @Test
    public void bothNamesEmptyOpensNothing() {
        MainActivity main = type("", "");
        main.findViewById(R.id.nameId).getRootView().findViewWithTag("1").performClick();

        // Nothing was started, since openEditor returns before it builds the intent.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.EnterName), ShadowToast.getTextOfLatestToast());
    }
}
