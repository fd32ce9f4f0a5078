/*
 * Checks UIUtils on Robolectric: density conversion, window flag changes, selector drawables, bar
 * heights and theme colour lookups. Two contexts are shared: the application, and the bare
 * wrapper, which is what drives the fallback paths. Tests that need the app's own theme start a
 * plain Activity instead.
 */
package com.mikepenz.materialize.util;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ContextThemeWrapper;

import in.kc.college.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UIUtilsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /** A platform theme, without the app's AppCompat attributes. */
    private final Context bare = new ContextThemeWrapper(app, android.R.style.Theme_DeviceDefault);

    @Test
    @Config(qualifiers = "hdpi")
    public void dpBecomePixelsAtTheScreensDensity() {
        // The hdpi qualifier fixes densityDpi at 240, so 8dp times 240/160 gives 12px; the zero
        // delta demands an exact result.
        assertEquals(12f, UIUtils.convertDpToPixel(8f, app), 0f);
    }

    @Test
    public void windowFlagsAreSetAndClearedWithoutTouchingOthers() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A flag set outside UIUtils shows that setFlag leaves unrelated bits alone.
        activity.getWindow().addFlags(FLAG_KEEP_SCREEN_ON);
        UIUtils.setTranslucentStatusFlag(activity, true);
        UIUtils.setTranslucentNavigationFlag(activity, true);
        UIUtils.setTranslucentStatusFlag(activity, false);
        int flags = activity.getWindow().getAttributes().flags;
        // Masking to the three flags ignores any other flags the window starts with. Status was
        // set and then cleared, so only keep-screen-on and navigation remain.
        assertEquals(FLAG_KEEP_SCREEN_ON | FLAG_TRANSLUCENT_NAVIGATION, flags & (FLAG_KEEP_SCREEN_ON | FLAG_TRANSLUCENT_NAVIGATION | FLAG_TRANSLUCENT_STATUS));
    }

    @Test
    public void selectorsShowTheSelectedDrawableOnlyWhenSelected() {
        Drawable basic = new ColorDrawable(0xff000000);
        Drawable selected = new ColorDrawable(0xffffffff);
        StateListDrawable selector = UIUtils.getSelectorDrawable(basic, selected);
        // The selected state picks the white drawable, and the empty state falls through to the
        // black one. This checks the order in which the states were added.
        selector.setState(new int[]{android.R.attr.state_selected});
        assertSame(selected, selector.getCurrent());
        selector.setState(new int[]{});
        assertSame(basic, selector.getCurrent());

        Context themed = Robolectric.setupActivity(Activity.class);
        // The activity's theme defines selectableItemBackground, so a nonzero id shows that it
        // resolved.
        assertNotEquals(0, UIUtils.getSelectableBackgroundRes(themed));
        StateListDrawable colours = UIUtils.getSelectableBackground(themed, 0xff3366cc, false);
        colours.setState(new int[]{android.R.attr.state_selected});
        assertEquals(0xff3366cc, ((ColorDrawable) colours.getCurrent()).getColor());
    }

    @Test
    public void barHeightsComeFromThemeOrPlatformWithFallbacks() {
        Resources res = app.getResources();
        // The bare theme has no actionBarSize, so the lookup reads 0 and getActionBarHeight must
        // fall back to the material default dimen.
        assertEquals(0, UIUtils.getThemeAttributeDimensionSize(bare, R.attr.actionBarSize));
        assertEquals(res.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material), UIUtils.getActionBarHeight(bare));

        int statusBar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        assertNotEquals(0, statusBar);
        // With the status bar visible, the platform height is returned instead of the toolbar
        // padding.
        assertEquals(statusBar, UIUtils.getStatusBarHeight(app, true));
        // The toolbar padding is 0, so a hidden status bar counts as none.
        assertEquals(0, UIUtils.getStatusBarHeight(app));
    }

    @Test
    public void themeColourFallsBackToTheGivenResource() {
        Context themed = Robolectric.setupActivity(Activity.class);
        assertNotEquals(0, UIUtils.getThemeColor(themed, R.attr.colorPrimary));
        // When the theme defines colorPrimary, the fallback resource is not used.
        assertEquals(UIUtils.getThemeColor(themed, R.attr.colorPrimary), UIUtils.getThemeColor(themed, R.attr.colorPrimary, R.color.primary_material_dark));
        // The bare theme lacks colorPrimary, which gives 0 and therefore the resource colour.
        assertEquals(app.getResources().getColor(R.color.primary_material_dark), UIUtils.getThemeColor(bare, R.attr.colorPrimary, R.color.primary_material_dark));
    }
}
