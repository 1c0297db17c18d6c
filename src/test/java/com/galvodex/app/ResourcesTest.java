/*
 * Checks the generated R ids and the packaged resources under Robolectric. Every id must map back
 * to its own type and name, and several strings, integers, colors and drawables must hold fixed
 * values. Raw files and node_modules_ drawables must open and contain real content.
 */
package com.galvodex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdOfRNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                String name = field.getName();
                // Style fields use underscores where resource names use dots, so
                // Theme_App_SplashScreen is compared as Theme.App.SplashScreen.
                if (type == R.style.class) name = name.replace('_', '.');
                // For example, R.string.react_native_dev_server_ip must resolve to
                // com.galvodex.app:string/react_native_dev_server_ip.
                assertEquals("com.galvodex.app:" + type.getSimpleName() + "/" + name,
                        resources.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void resourcesResolveToTheirValues() {
        assertEquals("contain", resources.getString(R.string.expo_splash_screen_resize_mode));
        assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
        assertEquals(0xffffffff, resources.getColor(R.color.iconBackground, null));
        // The launcher background is a layer list: layer 0 is a plain color equal to
        // splashscreen_background, and layer 1 is a bitmap.
        LayerDrawable splash = (LayerDrawable) resources.getDrawable(R.drawable.ic_launcher_background, null);
        assertEquals(resources.getColor(R.color.splashscreen_background, null),
                ((ColorDrawable) splash.getDrawable(0)).getColor());
        assertTrue(splash.getDrawable(1) instanceof BitmapDrawable);
        assertTrue(resources.getDrawable(R.mipmap.ic_launcher_round, null) instanceof AdaptiveIconDrawable);
    }

    @Test
    public void npmFontsAndImagesAreReal() throws Exception {
        for (Field field : R.raw.class.getFields()) {
            // keep is the only raw entry exempt from the header check.
            if (field.getName().equals("keep")) continue;
            try (DataInputStream font = new DataInputStream(resources.openRawResource(field.getInt(null)))) {
                // The first four bytes, read big-endian, must equal 0x00010000, and the field name
                // is the failure message.
                assertEquals(field.getName(), 0x00010000, font.readInt());
            }
        }
        for (Field field : R.drawable.class.getFields()) {
            if (!field.getName().startsWith("node_modules_")) continue;
            Bitmap image = ((BitmapDrawable) resources.getDrawable(field.getInt(null), null)).getBitmap();
            // Each side must be at least 2 pixels, so a 1 by 1 image fails.
            assertTrue(field.getName(), image.getWidth() > 1 && image.getHeight() > 1);
        }
    }
}
