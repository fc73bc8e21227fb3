/*
 * Checks ShareUtils from a launched game. Sharing text starts a chooser around a plain-text send
 * intent. A share counts only when the game restarts at least three seconds after it. A drawable
 * is written to the cache dir as a PNG that others can read, and a thumbnail is a 20-pixel JPEG
 * square cut from a bitmap's top-left corner. Robolectric's clock is moved by hand to place each
 * restart relative to the share.
 */
package org.cocos2dx.javascript.share;

import static org.cocos2dx.javascript.AppActivityTest.launch;
import static org.cocos2dx.javascript.AppActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Native graphics mode makes BitmapFactory decode real PNG and JPEG bytes and makes getPixel
 * return drawn colours, which the image tests below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The game's classes are instrumented so that their System.currentTimeMillis() is Robolectric's clock.
@Config(instrumentedPackages = "org.cocos2dx.javascript")
public class ShareUtilsTest {

    @Test
    public void shareOpensAChooserOnTheText() throws Exception {
        Activity activity = launch().get();

        ShareUtils.share("come and play");

        // Pops the intent the launched activity started, so share is expected to start the chooser
        // through that activity.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享到：", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("come and play", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareIsRewardedWhenTheGameComesBackThreeSecondsLater() throws Exception {
        ActivityController<? extends Activity> game = launch();
        ShareUtils.share("come and play");

        // Sharing and stopping happen at the same clock time t0, and onRestart passes the current
        // time to ShareUtils. A restart at t0 + 2999 gives no reward, and a second restart at t0 +
        // 3000 gives exactly one. This places the bound at 3000 ms measured from the share,
        // inclusive, and shows that the early restart did not clear the pending share.
        game.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofMillis(2999));
        game.restart().resume();
        assertFalse(log("Cocos2dxJavascriptJavaBridge").contains("shareUtil.onShareSuccess()"));

        game.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        game.restart().resume();
        assertEquals("shareUtil.onShareSuccess()\n", log("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void drawableIsWrittenAsAWorldReadablePng() throws Exception {
        Activity activity = launch().get();
        // The file already exists as owner-only, so the read check below proves that shareDrawable
        // widens the permission of an existing file rather than relying on the mode a fresh file
        // gets.
        Files.createFile(new File(activity.getCacheDir(), "share.png").toPath(),
                PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------")));

        File file = ShareUtils.shareDrawable(activity, android.R.drawable.ic_menu_share, "share.png");

        assertEquals(activity.getCacheDir(), file.getParentFile());
        assertTrue(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OTHERS_READ));
        BitmapFactory.Options png = new BitmapFactory.Options();
        // Without inJustDecodeBounds the whole image is decoded, and the options still receive its
        // MIME type and size.
        BitmapFactory.decodeFile(file.getPath(), png);
        // The PNG is expected to match the drawable's bitmap as decoded with the same resources,
        // so any density scaling applies to both sides alike.
        Bitmap drawable = BitmapFactory.decodeResource(activity.getResources(), android.R.drawable.ic_menu_share);
        assertEquals("image/png", png.outMimeType);
        assertEquals(drawable.getWidth(), png.outWidth);
        assertEquals(drawable.getHeight(), png.outHeight);
    }

    @Test
    public void thumbnailIsTheTopLeftSquareAsJpeg() {
        for (boolean portrait : new boolean[] {true, false}) {
            // Portrait gives 20 x 40 and landscape 40 x 20. In both, only the top-left 20 x 20 is
            // painted red, and the rest is blue.
            Bitmap source = Bitmap.createBitmap(portrait ? 20 : 40, portrait ? 40 : 20, Bitmap.Config.ARGB_8888);
            source.eraseColor(Color.BLUE);
            Paint red = new Paint();
            red.setColor(Color.RED);
            new Canvas(source).drawRect(0, 0, 20, 20, red);

            // The second argument is the orientation flag, and the last assert expects the source
            // to be recycled only when it is true.
            byte[] jpeg = ShareUtils.bmpToByteArray(source, portrait);

            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap thumbnail = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
            assertEquals("image/jpeg", options.outMimeType);
            assertEquals(20, thumbnail.getWidth());
            assertEquals(20, thumbnail.getHeight());
            // The far corner of the thumbnail separates a crop from a scale. For the 20 x 40
            // source, scaling the whole bitmap to 20 x 20 would put source row 38 there, and a
            // centre crop would put row 29 there; both are blue. Only the top-left crop gives red.
            int corner = thumbnail.getPixel(19, 19);
            // JPEG is lossy, so the colour is checked against thresholds rather than for an exact
            // value.
            assertTrue(Color.red(corner) > 150 && Color.blue(corner) < 100);
            assertEquals(portrait, source.isRecycled());
        }
    }
}
