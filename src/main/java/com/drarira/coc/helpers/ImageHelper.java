package com.drarira.coc.helpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;

/**
 * Picture helpers for the photo pickers: the pick intent, the picked bitmap, and its size.
 */
public class ImageHelper {

    public static Intent createPickIntent(Activity activity) {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    // The picked picture: from its Uri, else from the "data" extra that return-data asks for.
    public static Bitmap readBitmapFromResult(Activity activity, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        Uri uri = data.getData();
        if (uri != null) {
            try {
                return MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            } catch (IOException e) {
                Log.e("ImageHelper", "Picked image unreadable", e);
            }
        }
        return data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
    }

    // Brings a cropped picture to the ARGB_8888 form that is shown and saved.
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    // Scales down so that the longer side is at most maxSide pixels.
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSide) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = Math.min((float) maxSide / width, (float) maxSide / height);
        if (ratio >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * ratio), Math.round(height * ratio), true);
    }
}
