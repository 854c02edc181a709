/*
 * Shows dated avatar photos as a grid of thumbnails and opens a full-screen viewer on tap. The
 * constructor keys the photo files by date, sorts the dates ascending and builds a path list in
 * that same order. A position therefore means the same photo in getItem, getView and the path
 * array handed over on click. Each getView decodes a downsampled bitmap from disk, scales it to a
 * fixed 120 by 120 pixel image for display and recycles the larger decode.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarira.coc.R;
import com.drarira.coc.main.AvatarFullScreenActivity;

import app.data.CommonMethods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AvatarGridAdapter extends BaseAdapter {
    /**
     * Keyed by date, so the map holds one path per distinct Date.
     */
    Map<Date, String> photosByDate;
    LayoutInflater inflater;
    private List<Date> dates;
    /**
     * Paths parallel to dates, so values.get(i) equals getItem(i); the whole list is sent to the
     * viewer in date order.
     */
    private List<String> values;
    private int thumbnailSize;
    private Activity activity;

    public AvatarGridAdapter(Activity context, List<File> photos, int thumbnailSize) {
        this.activity = context;
        this.thumbnailSize = thumbnailSize;
        photosByDate = CommonMethods.mapAvatarFilesByDate(photos);
        dates = new ArrayList<>(photosByDate.keySet());
        // Sorting must come before buildValueList, which copies paths in the order of this list.
        Collections.sort(dates);
        buildValueList();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reads the file twice: the first pass reads only the image bounds, and the second decodes
     * pixels with a power-of-two sample size. If the file cannot be opened, it prints the stack
     * trace and returns null.
     */
    public static Bitmap decodeSampledBitmap(String avatarFileName, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            File f = new File(avatarFileName);

            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(boundsStream, null, o);
            } finally {
                CommonMethods.closeQuietly(boundsStream);
            }

            // Double the sample size while the halved image still covers the requested size
            int inSampleSize = 1;

            // For a 1000 by 800 image and 120 requested, the halves 500 and 400 pass, giving 2.
            // Then 250 and 200 pass, giving 4. Then 125 and 100 fail on height, so the decode is
            // about 250 by 200, not smaller than the request on either side.
            while (o.outWidth / inSampleSize / 2 >= reqWidth && o.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = inSampleSize;
            // A fresh stream is opened because the bounds pass already closed the first one.
            FileInputStream pixelStream = new FileInputStream(f);
            try {
                bitmap = BitmapFactory.decodeStream(pixelStream, null, o2);
            } finally {
                CommonMethods.closeQuietly(pixelStream);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void buildValueList() {
        values = new ArrayList<>();
        for (Date date : dates) {
            values.add(photosByDate.get(date));
        }
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return photosByDate.get(dates.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new row on each call, sets the date caption and thumbnail, and attaches a click
     * listener bound to this position.
     */
    @Override
    public View getView(int selectedImage, View recycled, ViewGroup parent) {
        View row = inflater.inflate(R.layout.layout_avatar_adapter, parent, false);
        TextView textView = (TextView) row.findViewById(R.id.tvAvatar);
        textView.setText(CommonMethods.formatDate(dates.get(selectedImage), "dd-MMM-yyyy"));
        ImageView view = (ImageView) row.findViewById(R.id.ivAvatar);

        Bitmap avatarBitmap = decodeSampledBitmap((String) getItem(selectedImage), thumbnailSize, thumbnailSize);

        if (avatarBitmap != null) {
            Log.v("BITMAPIMAGECHECKING", avatarBitmap.toString());
        }


        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));

        Bitmap shownBitmap = null;
        if (avatarBitmap != null) {
            shownBitmap = Bitmap.createScaledBitmap(avatarBitmap, 120, 120, false);
            view.setImageBitmap(shownBitmap);
        }

        view.setOnClickListener(new AvatarClickListener(selectedImage));


        // createScaledBitmap can return the source itself when it already has the target size. The
        // decode is therefore recycled only when a separate scaled copy exists.
        if (avatarBitmap != null && avatarBitmap != shownBitmap) {
            avatarBitmap.recycle();
        }

        return row;
    }

    class AvatarClickListener implements View.OnClickListener {
        int mPosition;

        public AvatarClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Passes the tapped position and all paths in date order; the current activity is
            // finished before the viewer starts.
            Intent intentViewFullScreenActivity = new Intent(activity, AvatarFullScreenActivity.class);
            intentViewFullScreenActivity.putExtra("position", mPosition);
            intentViewFullScreenActivity.putExtra("avatarFileNames", values.toArray(new String[values.size()]));
            activity.finish();
            activity.startActivity(intentViewFullScreenActivity);
        }
    }

}
