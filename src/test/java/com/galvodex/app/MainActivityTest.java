/*
 * Checks under Robolectric that the app's launcher intent opens MainActivity with the splash theme
 * set in the manifest, and that the created activity carries the app theme instead. It then
 * compares the activity's title, primary color, window background and edit text background against
 * app resources.
 */
package com.galvodex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherEntryStartsMainActivityAndEndsSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();
        Intent launch = packageManager.getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The manifest theme must still be the splash one, because MainActivity swaps themes only
        // inside onCreate.
        assertEquals(R.style.Theme_App_SplashScreen,
                packageManager.getActivityInfo(launch.getComponent(), 0).getThemeResource());

        // Building from the launch intent and calling create runs onCreate, so setTheme has
        // already taken effect before the theme checks below.
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).create().get();
        assertEquals("Galvodex", activity.getTitle().toString());
        // The attribute order sets the indices read below: 0 is colorPrimary, 1 is
        // windowBackground and 2 is editTextBackground, with 0 as the fallback when one is unset.
        TypedArray theme = activity.getTheme().obtainStyledAttributes(new int[] {
                android.R.attr.colorPrimary, android.R.attr.windowBackground, android.R.attr.editTextBackground});
        assertEquals(context.getColor(R.color.colorPrimary), theme.getColor(0, 0));
        assertNotEquals(R.drawable.ic_launcher_background, theme.getResourceId(1, 0));
        assertEquals(R.drawable.rn_edit_text_material, theme.getResourceId(2, 0));
    }
}
