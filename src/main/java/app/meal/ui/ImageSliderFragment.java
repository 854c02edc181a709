/*
 * Presents a full-screen dialog that pages through DailyWeightEntry photos passed in its arguments
 * as images and position, one large image per page. Each time a page becomes current, updatePage
 * writes the counter, a day-and-month title, the weight and the change from the previous entry,
 * shown as an unsigned amount with a plus or minus icon. newInstance sets no arguments, so callers
 * must add both keys before showing it, as AvatarGalleryFragment does.
 */
package app.meal.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.data.CommonMethods;
import app.model.DailyWeightEntry;

import com.drarira.coc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ImageSliderFragment extends DialogFragment {

    private TextView countLabel;
    private TextView titleLabel, weightUnitLabel, weightPlusLabel;
    private ViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;
    private String logTag = ImageSliderFragment.class.getSimpleName();
    /**
     * Index of the first page to show, read from the arguments.
     */
    private int position = 0;
    /**
     * Entries in the order the gallery built them; each page's change is computed against the
     * entry just before it.
     */
    private ArrayList<DailyWeightEntry> imageList;
    private ImageView plusMinusIcon;


    /**
     * Each page's object is its inflated view, which is why isViewFromObject compares identity and
     * destroyItem removes it directly.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == (View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) ImageSliderFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewLayout = inflater.inflate(R.layout.image_fullscreen_preview, container, false);
            ImageView imageView = (ImageView) viewLayout.findViewById(R.id.image_preview);
            DailyWeightEntry entry = imageList.get(position);
            // The bitmap is decoded at the gallery's grid-cell size: screen width minus four 8dp
            // gaps, divided by three.
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            int imageSize = (int) ((CommonMethods.getScreenWidth(getContext()) - ((4) * padding)) / 3);
            Bitmap bitmap=CommonMethods.decodeSampledBitmap(entry.getImagePath(),imageSize,imageSize);
            imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true));
            container.addView(viewLayout);
            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    static ImageSliderFragment newInstance() {
        ImageSliderFragment f = new ImageSliderFragment();
        return f;
    }

    /**
     * Dates are parsed as dd-MMM-yyyy, the pattern AvatarGalleryFragment writes. If parsing fails,
     * the day stays 0 and the month text stays null.
     */
    private void updatePage(int index) {
        countLabel.setText((index + 1) + " of " + imageList.size());
        String formattedDate = null;
        int date = 0;
        DailyWeightEntry entry = imageList.get(index);
        try {
            Date mDate = new SimpleDateFormat("dd-MMM-yyyy").parse(entry.getDate());
            Calendar c = Calendar.getInstance();
            c.setTime(mDate);
            date = c.get(Calendar.DAY_OF_MONTH);
            formattedDate = new SimpleDateFormat("MMM").format(c.getTime().getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String plus = "";
        // The first page has no earlier entry, so its icon is cleared and no change is shown.
        if (1 <= index) {
            DailyWeightEntry entry1 = imageList.get(index - 1);
            Log.i("PriviewsDayDate", entry1.getDate() + "==" + entry.getDate());
            Log.i("PriviewsDayWeight", entry1.getWeight() + "==" + entry.getWeight());
            double weightKg = CommonMethods.parseDoubleSafe(entry.getWeight()) - CommonMethods.parseDoubleSafe(entry1.getWeight());
            // A positive difference gets the plus icon in the over-weight colour; zero or a loss
            // gets the minus icon in green.
            if (Double.compare(weightKg, 0) == 1) {
                plusMinusIcon.setImageResource(R.drawable.ic_plus_black_24dp);
                plusMinusIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_bmi_over_weight), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                plusMinusIcon.setImageResource(R.drawable.ic_minus_black_24dp);
                plusMinusIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), android.graphics.PorterDuff.Mode.SRC_IN);

            }
            // The sign in the formatted difference is only used for a test. Text equal to +0
            // clears the icon and blanks the label; otherwise the signs are removed, so the label
            // shows the amount and the icon carries the direction. For example, a gain of 2 kg
            // shows the plus icon beside its sign-stripped amount.
            String plusInd = CommonMethods.formatNumber("+##.#;-#", weightKg);
            if (!plusInd.equalsIgnoreCase("+0")) {
                plusInd = plusInd.replaceAll("\\+","");
                plus = plusInd.replaceAll("\\-","");
            } else {
                plusMinusIcon.setImageResource(0);
                plus = "";
            }
            Log.i("PriviewsDay==", plus);
        } else {
            plusMinusIcon.setImageResource(0);
        }
        // The title joins the day number, its ordinal suffix and the short month name.
        String date1 = date + CommonMethods.getOrdinalSuffix(date) + " " + formattedDate;
        titleLabel.setText(date1);
        weightUnitLabel.setText(entry.getWeight() + " " + entry.getWeightUnit());
        weightPlusLabel.setText(plus);
    }

    /**
     * Jumps without animation, then labels the page using the position field, which onCreateView
     * sets to the same index it passes here.
     */
    private void setCurrentPage(int index) {
        viewPager.setCurrentItem(index, false);
        updatePage(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen, title-less theme for the dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        countLabel = (TextView) v.findViewById(R.id.lbl_count);
        titleLabel = (TextView) v.findViewById(R.id.title);
        weightUnitLabel = (TextView) v.findViewById(R.id.weight_unit);
        weightPlusLabel = (TextView) v.findViewById(R.id.weight_plus);
        plusMinusIcon = v.findViewById(R.id.imgPluseMinus);
        // Arguments must hold an ArrayList of DailyWeightEntry under images and an index under
        // position; getInt gives 0 if position is missing.
        imageList = (ArrayList<DailyWeightEntry>) getArguments().getSerializable("images");
        position = getArguments().getInt("position");

        Log.e(logTag, "position: " + position);
        Log.e(logTag, "images size: " + imageList.size());
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The listener is attached before the first jump, so every later swipe keeps the labels in
        // step.
        viewPager.addOnPageChangeListener(pageChangeListener);
        setCurrentPage(position);

        return v;
    }

    //  page change listener
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            updatePage(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };
}
