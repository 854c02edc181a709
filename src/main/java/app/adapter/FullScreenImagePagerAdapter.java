/*
 * Each pager page inflates its own layout, shows the image at one path from the list, and is added
 * to and removed from the ViewPager container directly. The page view itself is the key object
 * that instantiateItem returns, so isViewFromObject compares by identity and destroyItem removes
 * that same view.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarira.coc.R;
import com.drarira.coc.main.MainActivity;

import app.data.CommonMethods;

import java.util.List;

/**
 * Shows one image per page, decoded from a file path at about screen size; the close button
 * returns to MainActivity.
 */
public class FullScreenImagePagerAdapter extends PagerAdapter {

    /**
     * Supplies the inflater service, the display size used for decoding, and the activity that the
     * close action finishes.
     */
    private Activity activity;
    private List<String> imagePaths;
    private LayoutInflater inflater;

    public FullScreenImagePagerAdapter(Activity activity, List<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    /**
     * This cast and the one in destroyItem require the root of fullscreen_image to be a
     * RelativeLayout; any other root type throws ClassCastException.
     */
    @Override
    public boolean isViewFromObject(View container, Object object) {
        return container == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The inflater is fetched again on every call and stored in the field.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewLayout = inflater.inflate(R.layout.fullscreen_image,
                container, false);

        ImageView imgDisplay = (ImageView) viewLayout.findViewById(R.id.ivFullScreen);

        Button btnClose = (Button) viewLayout.findViewById(R.id.btnClose);

        // The file is sampled down to roughly the screen size. If it cannot be decoded, the
        // image view is left empty.
        Log.v("avatarFileNames =", imagePaths.get(position));
        Bitmap bitmap = CommonMethods.decodeSampledBitmap(imagePaths.get(position),
                activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        imgDisplay.setImageBitmap(bitmap);

        // MainActivity is started with the activityId extra set to 542; the profile pager passes
        // 541 in the same extra.
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(activity, MainActivity.class);
                i.putExtra("activityId", 542);
                activity.finish();
                activity.startActivity(i);
            }
        });

        ((ViewPager) container).addView(viewLayout);
        return viewLayout;
    }
}
