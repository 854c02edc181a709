/*
 * Lets the user pick an image, crop it and save it as the avatar PNG for the date passed in the
 * launching intent. A tap on the browse button or on the avatar checks storage permission and
 * opens the picker. onActivityResult then inserts the picked bitmap into the shared image store so
 * the crop library has a source URI. handleCrop reads the cropped output, shows it and deletes
 * that newest store entry. The confirm button writes the bitmap under the app's files directory in
 * a per-month folder, and only when a file path results does it report success and restart the
 * main screen.
 */
package com.drarira.coc.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drarira.coc.R;
import com.drarira.coc.helpers.ImageHelper;
import com.drarira.coc.helpers.LocaleHelper;
import com.soundcloud.android.crop.Crop;

import app.data.CommonMethods;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AvatarActivity extends AppCompatActivity {
    /**
     * Log tag taken from the runtime class name.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * The activity itself; the picker code casts it back to Activity, so it must stay an Activity
     * instance.
     */
    private final Context baseContext = this;
    private CircleImageView avatarImageView;
    private TextView errorView;
    private TextView titleView;
    /**
     * Date string from the intent, expected as yyyy-MM-dd; it becomes both the shown date and the
     * saved file name.
     */
    private String avatarDate;
    private String fileName, folderName;
    private ImageButton browseButton;
    private Button confirmButton;
    private TextView dateView;
    /**
     * Set only after the PNG has been written, so a null or empty value means nothing has been
     * saved yet.
     */
    private String avatarPath;
    private Bitmap avatarBitmap;
    /**
     * True from the start of a crop until a successful result, so back press knows a temporary
     * image is still in the media store.
     */
    private boolean isCropping = false;
    Context themedContext;
    /**
     * Resources from a context set to the stored language, used for every label and message on
     * this screen.
     */
    Resources resources;

    private void beginCropBitmap(Bitmap bitmap) {
        isCropping = true;
        Log.i(tag, "beginCropBitmap method loading now..");
        // The crop source must be a URI, so the bitmap is first inserted into the media store; the
        // output goes to a file named cropped in the cache directory.
        Crop crop = Crop.of(getImageUri(getApplicationContext(), bitmap),
                Uri.fromFile(new File(getCacheDir(), "cropped")));
        // Caps the crop output at the source size, so cropping never upscales.
        crop.withMaxSize(bitmap.getWidth(), bitmap.getHeight());
        crop.start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        Log.i(tag, "handleCrop method loading now..");
        // A cancelled crop matches neither branch and leaves isCropping true, so a later back
        // press still removes the temporary store entry.
        if (resultCode == RESULT_OK) {
            isCropping = false;
            Log.v("REGISTERIMAGEEXTRAS", "Registar Extras not null");
            try {
                // If reading fails, the exception is swallowed and avatarBitmap keeps whatever it
                // held before.
                avatarBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Crop.getOutput(result));
            } catch (IOException e) {
            }
            if (avatarBitmap != null) {
                avatarBitmap = ImageHelper.prepareBitmap(avatarBitmap);
            }
            if (avatarImageView != null) {
                avatarImageView.setImageResource(0);
            }
            avatarImageView.setImageBitmap(avatarBitmap);
            // Removes the media-store copy made in beginCropBitmap, on the basis that it is the
            // newest entry.
            deleteLastImage();
            Log.v("HANDLECROP", "Handle crop");
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the bitmap as files/avatar/<folderName>/<fileName>.png, where the folder comes from
     * the date as yyyy_MM and the file name is the yyyy-MM-dd date itself.
     */
    private void writeBitmapAsImage() {
        Log.i(tag, "writeBitmapAsImage method loading now..");
        ContextWrapper cw = new ContextWrapper(baseContext);
        File directory = cw.getFilesDir();
        directory = new File(directory.toString() + File.separator + "avatar");
        FileOutputStream fos = null;
        try {
            directory = new File(directory.toString() + File.separator + folderName);
            // Creates the month folder and any missing parents on first use.
            if (!directory.exists()) directory.mkdirs();
            String proPicFilePath = directory.toString() + File.separator + fileName + ".png";
            fos = new FileOutputStream(proPicFilePath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // Reached only if opening the stream and compressing did not throw; on any exception
            // avatarPath stays unchanged.
            avatarPath = proPicFilePath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // deletes the newest entry of the external image media store
    public void deleteLastImage() {
        String[] proj = {MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA,
                BaseColumns._ID,};
        Cursor imageCursor;
        if (null != MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
            // Sorting by _ID ascending puts the most recently inserted row last, which moveToLast
            // then selects.
            imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null, BaseColumns._ID + " ASC");
        } else {
            imageCursor = null;
        }
        try {
            if (imageCursor != null && imageCursor.moveToLast()) {
                String id = imageCursor.getString(imageCursor.getColumnIndex(BaseColumns._ID));
                // Deletes exactly one row, matched by its _ID; an empty store deletes nothing.
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, BaseColumns._ID + "=" + id, null);
            }
        } finally {
            if (imageCursor != null) {
                imageCursor.close();
            }
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Log.i(tag, "getImageUri method loading now..");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Adds the bitmap to the shared image store under the title Title and returns the content
        // URI string of the new entry.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        Log.i(tag, "onActivityResult method loading now..");
        // A pick is followed straight away by a crop; a crop result goes to handleCrop whatever
        // its result code.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCropBitmap(ImageHelper.readBitmapFromResult(this, resultCode, result));
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }
    }

    @Override
    public void onBackPressed() {
        if (isCropping) {
            // A crop still in progress means the temporary store image was never deleted, so it is
            // removed here.
            deleteLastImage();
        }
        Log.i(tag, "onBackPressed method loading now..");
        super.onBackPressed();
        finish();
        startActivity(new Intent(baseContext, MainActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(getApplicationContext());

        setContentView(R.layout.activity_avatar);

        // Context and resources for the stored language, so the labels below follow the app
        // language.
        themedContext = LocaleHelper.setLocale(getApplicationContext(),LocaleHelper.getLanguage(getApplicationContext()));
        resources = themedContext.getResources();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            avatarDate = extras.getString("avatarDate");
            Log.v("==Activity Id: ", extras.getInt("activityId") + "");
        }
        dateView = findViewById(R.id.tvAvatarDate);
        // Shows the date as dd-MMM-yyyy, converted from the yyyy-MM-dd intent value.
        dateView.setText(CommonMethods.reformatDate(avatarDate, "yyyy-MM-dd", "dd-MMM-yyyy"));
        Log.v("tvAvatarDate", dateView.getText() + " " + avatarDate);

        fileName = avatarDate;
        folderName = CommonMethods.reformatDate(fileName, "yyyy-MM-dd", "yyyy_MM");

        errorView = findViewById(R.id.tvAvatarError);
        errorView.setText(resources.getString(R.string.lbl_error_avatar));
        errorView.setVisibility(View.INVISIBLE);

        titleView = findViewById(R.id.tvTitleSelectAvatar);
        titleView.setText(resources.getString(R.string.lbl_update_avatar_title));

        avatarImageView = findViewById(R.id.ivAvatarToday);
        browseButton = findViewById(R.id.btnBrowseAvatarToday);
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorView.setVisibility(View.INVISIBLE);
                // From API 23 storage access needs a runtime grant; without it permissions are
                // requested and the picker opens from onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(AvatarActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 2909);
                    } else {
                        Crop.pickImage((Activity) baseContext);
                    }
                } else {
                    Crop.pickImage((Activity) baseContext);
                }
                // The confirm button is shown as soon as a pick starts, before any image has been
                // chosen.
                confirmButton.setVisibility(View.VISIBLE);
            }
        });

        // Same flow as the browse button, so tapping the avatar also starts a pick.
        avatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorView.setVisibility(View.INVISIBLE);
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(AvatarActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 2909);
                    } else {
                        Crop.pickImage((Activity) baseContext);
                    }
                } else {
                    Crop.pickImage((Activity) baseContext);
                }
                confirmButton.setVisibility(View.VISIBLE);
            }
        });

        confirmButton = findViewById(R.id.btnUpdateAvatar);
        confirmButton.setText(resources.getString(R.string.lbl_confirm_meal));

        avatarPath = null;
        // avatarPath was just cleared, so the confirm button starts hidden until a pick is
        // started.
        if (avatarPath == null || avatarPath.isEmpty() || avatarPath.equals("")) {
            Log.v("btnUpdateAvatar", "INVISIBLE");
            confirmButton.setVisibility(View.INVISIBLE);
        } else {
            Log.v("btnUpdateAvatar", "VISIBLE");
            confirmButton.setVisibility(View.VISIBLE);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.INVISIBLE);
                // With no bitmap nothing is written, so avatarPath stays unset and the error label
                // shows instead.
                if (avatarBitmap != null) {
                    writeBitmapAsImage(); // here we saved in the local apps files
                }
                if (avatarPath != null && !avatarPath.equals("")) {
                    Log.v("==pathToStoreAvatar", avatarPath + "");
                    Log.v("==Date", avatarDate + "");
                    Log.v("==FileName", fileName + "");
                    Toast.makeText(baseContext, resources.getString(R.string.avatar_updated_successfully), Toast.LENGTH_SHORT).show();
                    CommonMethods.restartMainActivity(baseContext, 1, 0);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Builds a picker intent asking for a square 1:1 crop, a 280 by 280 output and the data
     * returned inline; its result arrives with REQUEST_PICK.
     */
    public void onPickImage(View view) {
        Log.i(tag, "onPickImage method loading now..");
        Intent pickIntent = ImageHelper.createPickIntent(this);
        pickIntent.setType("image/*").setAction(Intent.ACTION_GET_CONTENT);
        pickIntent.putExtra("crop", "true");
        pickIntent.putExtra("aspectX", 1);
        pickIntent.putExtra("aspectY", 1);
        pickIntent.putExtra("outputX", 280);
        pickIntent.putExtra("outputY", 280);
        pickIntent.putExtra("return-data", true);
        startActivityForResult(pickIntent, Crop.REQUEST_PICK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(tag, "onRequestPermissionsResult method loading now..");
        // 2909 matches the request code used by both pick listeners.
        if (requestCode == 2909) {
            // Only the first result is checked, which is the write-storage permission, the first
            // entry in the request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission", "Granted");
                Crop.pickImage((Activity) baseContext);
            } else {
                Log.e("Permission", "Denied");
            }
        }
    }
}
