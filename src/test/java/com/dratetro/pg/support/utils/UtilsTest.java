/*
 * Pins small text, view, image and device helpers under Robolectric: parsing a YouTube video id
 * out of a link, deciding which schedule headers get a favourite star, round-tripping an image
 * through storage, and reading the device id.
 */
package com.dratetro.pg.support.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void youtubeIdAndThumbnail() {
        // The id is the v query parameter, found whether it comes first or after other parameters,
        // and cut at the next &.
        assertEquals("a1b2c3", TextUtils.getYoutubeVideoId("https://www.youtube.com/watch?v=a1b2c3"));
        assertEquals("a1b2c3", TextUtils.getYoutubeVideoId("https://www.youtube.com/watch?v=a1b2c3&t=5"));
        assertEquals("a1b2c3", TextUtils.getYoutubeVideoId("https://www.youtube.com/watch?feature=share&v=a1b2c3"));
        // The thumbnail link is built from the id alone, whatever the host of the input.
        assertEquals("http://img.youtube.com/vi/a1b2c3/0.jpg", TextUtils.getYoutubeThumbnail("https://youtu.be/?v=a1b2c3"));
        try {
            // A short link with the id in the path and no v parameter is expected to throw
            // ArrayIndexOutOfBoundsException.
            TextUtils.getYoutubeVideoId("https://youtu.be/a1b2c3");
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void favouriteStarHiddenForMarkers() {
        // Break, discussion, lunch and end headers get no star, also in upper case, without
        // diacritics, or with more text after the word.
        for (String header : new String[] {"Konec", "Přestávka", "Prestavka na kávu", "Diskuse", "Oběd", "OBED"}) {
            assertFalse(header, ViewUtils.getVisibilityOfFavourite(header));
        }
        assertTrue(ViewUtils.getVisibilityOfFavourite("Úvod do kardiologie"));
    }

    @Test
    public void savedImageLoadsBack() {
        // A 4 x 3 bitmap is enough to check that its size survives saving and loading.
        assertTrue(ImageUtils.saveImage(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), "obrazek.jpg"));
        Bitmap bitmap = ImageUtils.loadImage("obrazek.jpg");
        assertEquals(4, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());
        // A file never saved loads as null, not as an exception.
        assertNull(ImageUtils.loadImage("chybi.jpg"));
    }

    @Test
    public void deviceIdIsAndroidId() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Robolectric lets the test set ANDROID_ID, so the returned id can be checked exactly.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", DeviceUtils.getDeviceUUID(activity));
    }
}
