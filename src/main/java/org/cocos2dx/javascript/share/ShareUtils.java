/*
 * Helpers that crop a bitmap to a square and encode it as low-quality JPEG bytes, open a
 * plain-text share chooser, and save a drawable resource as a PNG in the cache directory. share()
 * stores its launch time in shareStartTime, and shareSuccess() compares a later time against that
 * value before notifying JavaScript on the GL thread.
 */
package org.cocos2dx.javascript.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ShareUtils {

    /**
     * Copies the top-left square whose side is the shorter edge into an RGB_565 bitmap, so 300x500
     * becomes 300x300. It then encodes that copy as JPEG at quality 10.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        int iWidth = 0, iHeight = 0;
        if (bmp.getHeight() > bmp.getWidth()) {
            iHeight = bmp.getWidth();
            iWidth = bmp.getWidth();
        } else {
            iHeight = bmp.getHeight();
            iWidth = bmp.getHeight();
        }

        Bitmap output = Bitmap.createBitmap(iWidth, iHeight,
                Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(output);

        canvas.drawBitmap(bmp, new Rect(0, 0, iWidth, iHeight), new Rect(0, 0, iWidth, iHeight), null);
        if (needRecycle) {
            bmp.recycle();
        }

        ByteArrayOutputStream output_stream = new ByteArrayOutputStream();
        output.compress(Bitmap.CompressFormat.JPEG, 10, output_stream);
        output.recycle();
        byte[] result = output_stream.toByteArray();
        try {
            output_stream.close();
        } catch (Exception e) {
        }

        return result;
    }

    public static void share(String message) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, "" + message);
        intent = Intent.createChooser(intent, "分享到：");
        // This must be recorded before startActivity, because shareSuccess measures elapsed time
        // from this moment.
        shareStartTime = System.currentTimeMillis();
        AppActivity.getContext().startActivity(intent);
    }

    /**
     * Returns null if decoding fails before the File is built. Later failures are only printed,
     * and the File object is still returned.
     */
    public static File shareDrawable(Context context, int drawableId, String filename) {
        File file = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
            file = new File(context.getCacheDir(), filename);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            // With ownerOnly set to false, every user can read the file, not only this app.
            file.setReadable(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

    private static long shareStartTime;

    private static String buildTransaction(final String type) {
        // A null type yields only the current milliseconds; otherwise the type is put in front of
        // them.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void shareSuccess(long shareTime) {
        // Only reports success when at least 3000 ms have passed since the last share(). A share
        // at 10000 with a report at 12500 sends nothing.
        if (shareTime - shareStartTime >= 3000) {
            AppActivity.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("shareUtil.onShareSuccess()");
                }
            });
        }
    }
}
