/*
 * Builds full-screen profile image pages in the same steps as the image pager, but with the
 * profile layout, an ImageButton close control and a different activityId value. Each page decodes
 * one path from the list at about the display size. It adds its view to the ViewPager itself and
 * returns that view as the page key, which isViewFromObject and destroyItem then compare and
 * remove by identity.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarira.coc.R;
import com.drarira.coc.main.MainActivity;

import app.data.CommonMethods;

import java.util.List;

public class FullScreenProfilePagerAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * Read by getCount and by position in instantiateItem. This is the caller's own list, so the
     * pager must be notified through notifyDataSetChanged whenever the list changes.
     */
    private List<String> imagePaths;
    private LayoutInflater inflater;

    public FullScreenProfilePagerAdapter(Activity activity, List<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View container, Object object) {
        // Both this cast and the one in destroyItem require fullscreen_image_profile to have a
        // RelativeLayout root.
        return container == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewLayout = inflater.inflate(R.layout.fullscreen_image_profile,
                container, false);

        ImageView imgDisplay = (ImageView) viewLayout.findViewById(R.id.ivFullScreen);

        // btnClose is looked up as an ImageButton here, so in this layout it must be one.
        ImageButton btnClose = (ImageButton) viewLayout.findViewById(R.id.btnClose);

        // The file is sampled down to roughly the screen size; a file that cannot be decoded
        // gives null and leaves the image view empty.
        Log.v("avatarFileNames =", imagePaths.get(position));
        Bitmap bitmap = CommonMethods.decodeSampledBitmap(imagePaths.get(position),
                activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        imgDisplay.setImageBitmap(bitmap);

        // Finishes the activity and opens MainActivity with activityId set to 541.
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(activity, MainActivity.class);
                i.putExtra("activityId", 541);
                activity.finish();
                activity.startActivity(i);
            }
        });

        ((ViewPager) container).addView(viewLayout);
        return viewLayout;
    }
}
