package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the intent for CropImageActivity and offers pick-or-capture helpers for choosing the
 * source image.
 */
@SuppressWarnings("ALL")
public class a {

    /**
     * Source Uri is in the data field, destination in EXTRA_OUTPUT; getIntent() reuses and returns
     * this same intent.
     */
    private Intent cropIntent;

    private a(Uri source, Uri dest) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, dest);
    }

    /**
     * Adds one copy of mainIntent per resolving activity, pinned to its package, to the given list
     * and returns that list.
     */
    private static List<Intent> addIntentsToList(Context context, List<Intent> intentsList, Intent mainIntent) {

        for (ResolveInfo res : context.getPackageManager().queryIntentActivities(mainIntent, 0)) {
            String packageName = res.activityInfo.packageName;
            // copy the intent, restricted to this package
            Intent intent = new Intent(mainIntent);
            intent.setPackage(packageName);
            //add to a list of intents
            intentsList.add(intent);
            android.util.Log.d("ImageHelper", "Intent: " + mainIntent.getAction() + " package: " + packageName);

        }

        return intentsList;
    }

    /**
     * Retrieve any error from the crop Activity
     *
     * @param result Intent passed to onActivityResult
     * @return An Throwable created with the message/stacktrace of the error
     * occured
     */
    @SuppressWarnings("unused")
    public static Throwable getError(Intent result) {
        // Null when the result carries no "error" extra.
        return (Throwable) result.getSerializableExtra("error");
    }

    /**
     * Retrieve the output Uri from the result Intent - Must be supplied to #of
     *
     * @param result Intent passed to onActivityResult
     * @return The Uri supplied in the constructor
     */
    public static Uri getOutput(Intent result) {
        // This is the dest Uri passed to of.
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    /**
     * @param context context used to find the pick and capture activities
     * @return null if no pick intents are available. chooser intent otherwise.
     */
    public static Intent getImagePicker(Context context) {
        Log.e("Crop Called");
        List<Intent> intentList = new ArrayList<>();
        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);
        final int sdkVersion = Build.VERSION.SDK_INT;
        Uri fileUri = null;
        if (sdkVersion >= Build.VERSION_CODES.M) {
            // From M on, the capture file is shared through FileProvider with authority
            // "<package>.provider", which has to match the declared provider; below M a file Uri
            // is used.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", getCaptureFile(context)));
            Log.e("File path >M =" + sdkVersion);
            fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", getCaptureFile(context));
        } else {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCaptureFile(context)));
            Log.e("File path=" + sdkVersion);
            fileUri = Uri.fromFile(getCaptureFile(context));
        }
        Log.e(fileUri.toString());
        // Pick entries are added before capture entries, so the chooser's main intent is the last
        // one found and the rest become EXTRA_INITIAL_INTENTS.
        addIntentsToList(context, intentList, pickIntent);
        addIntentsToList(context, intentList, takePhotoIntent);

        Intent result = null;
        // Create a chooser from the last intent
        if (intentList.size() > 0) {
            Log.e("success");
            Intent chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), "select Option");
            // Add all other intents
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
            result = chooserIntent;
        }
        return result;
    }

    private static File getCaptureFile(Context context) {
        // A single fixed file in the external cache directory; each capture overwrites it.
        File imagePath = new File(context.getExternalCacheDir(), "tempImage");
        imagePath.getParentFile().mkdirs();
        return imagePath;
    }

    /**
     * Create a builder that crops the image at source into dest
     *
     * @param source Uri of the image to crop
     * @param dest   Uri to write the cropped image to
     * @return The new builder
     */
    public static a of(Uri source, Uri dest) {
        return new a(source, dest);
    }

    /**
     * Retrieve the Intent needed to start a crop
     *
     * @param context Context used to create the intent
     * @return The created intent
     */
    public Intent getIntent(Context context) {
        cropIntent.setClass(context, CropImageActivity.class);
        return cropIntent;
    }
    public static void pickImage(Activity activity) {
        // Picking uses request code 234 and cropping uses 6709; onActivityResult has to check
        // these same codes.
        pickImage(activity, 234);
    }

    public static void pickImage(Activity activity, int requestCode) {
        try {
            // If no activity handles the intent, a short toast is shown instead of throwing.
            Intent intent = getImagePicker(activity.getApplicationContext());
            if (intent == null) {
                showImagePickerError(activity);
                return;
            }
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            showImagePickerError(activity);
        }
    }

    private static void showImagePickerError(Context context) {
        Toast.makeText(context, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
    }


    public void start(Activity activity) {
        start(activity, 6709);
    }

    /**
     * Send the crop Intent from an Activity
     *
     * @param activity    Activity to receive result
     * @param requestCode requestCode for result
     */
    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    /**
     * Set a maximum size to scale the image before cropping.
     *
     * @param x Maximum X size
     * @param y Maximum Y size
     * @return this builder
     */
    public a withMaxSize(int x, int y) {
        // Stored as extras on the crop intent; returns this, so calls chain.
        cropIntent.putExtra("max_x", x);
        cropIntent.putExtra("max_y", y);
        return this;
    }
}
