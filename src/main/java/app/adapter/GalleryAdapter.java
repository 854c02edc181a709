/*
 * Binds daily weight entries to gallery thumbnails. Each row decodes the entry's image at the
 * thumbnail size and shows a caption with the day and its ordinal suffix, the month, the weight
 * and the unit. From the second row on, it also shows the change from the previous entry, in red
 * when the weight rose and in another color otherwise. The caption block is pinned to the bottom
 * and, by row position, alternately to the right or left edge. GalleryTouchListener turns taps and
 * long presses into GalleryItemListener calls, and it must be added to the RecyclerView
 * separately.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarira.coc.R;

import app.data.CommonMethods;
import app.model.DailyWeightEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Creates the thumbnail images for the gallery.
 */

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    /**
     * Kept as given; positions index straight into it, and each row also reads the entry just
     * before it.
     */
    private List<DailyWeightEntry> mList;
    /**
     * Target width and height passed to the decoder for every thumbnail.
     */
    public int mThumbnailSize;
    Context context;
    public GalleryAdapter(ArrayList<DailyWeightEntry> list, int thumbnailSize, Context context) {
        mList = list;
        mThumbnailSize = thumbnailSize;
     this.context   = context;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false);
        GalleryViewHolder vh = new GalleryViewHolder(v); // pass the view to View Holder
        return vh;
    }



    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, int position) {

        // The views are looked up again from this holder's item view because the fields belong to
        // the adapter, not the holder. Without this lookup they would point at whichever holder
        // was created last.
        thumbnail = (ImageView) holder.itemView.findViewById(R.id.thumbnail);
        text = (TextView) holder.itemView.findViewById(R.id.gallery_text);
        weightPlus = (TextView) holder.itemView.findViewById(R.id.weight_plus);
        alternativeLayout = (LinearLayout) holder.itemView.findViewById(R.id.aletnativeLayout);
        // set the data in items
        DailyWeightEntry dailyWeightEntry = mList.get(position);
        final String imagePath = dailyWeightEntry.getImagePath();

        // Create thumbnail version of images
        final Bitmap bitmap = CommonMethods.decodeSampledBitmap(imagePath, mThumbnailSize, mThumbnailSize);
        // Scaling to the decoded bitmap's own width and height keeps its size unchanged.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        int day = 0;
        String month = null;
        try {
            // The entry date must parse as dd-MMM-yyyy, and the short month name is formatted back
            // using the default locale.
            Date currentDate = new SimpleDateFormat("dd-MMM-yyyy").parse(dailyWeightEntry.getDate());
            Calendar cal = Calendar.getInstance();
            cal.setTime(currentDate);

             day   = cal.get(Calendar.DAY_OF_MONTH);
            SimpleDateFormat sdf = new SimpleDateFormat("MMM");
             month    = sdf.format(cal.getTime().getTime());
        } catch (Exception e) {
            // If parsing fails, day stays 0 and month stays null, and the caption shows them as
            // they are.
            e.printStackTrace();
        }
        thumbnail.setImageBitmap(resizedBitmap);

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);


       String priviewDayDateWeight="";
        // Only rows after the first have a previous entry to compare with; the first row keeps an
        // empty change text.
        if (1 <= position) {
            DailyWeightEntry _dailyWeightEntryPrivewsDay = mList.get(position-1);
            Log.i("PriviewsDayDate",_dailyWeightEntryPrivewsDay.getDate()+"=="+dailyWeightEntry.getDate());
            Log.i("PriviewsDayWeight",_dailyWeightEntryPrivewsDay.getWeight()+"=="+dailyWeightEntry.getWeight());
            // The change is this entry's weight minus the previous one. For example, 71.5 after 70
            // gives 1.5, Double.compare returns 1 and the text turns red; 69 after 70 gives -1 and
            // the normal color.
            double priviewsD = CommonMethods.parseDoubleSafe(dailyWeightEntry.getWeight())- CommonMethods.parseDoubleSafe(_dailyWeightEntryPrivewsDay.getWeight());
         int cp = Double.compare(priviewsD, 0.0);
            if (cp==1){
                weightPlus.setTextColor(context.getResources().getColor(R.color.red));

            }else {
                weightPlus.setTextColor(context.getResources().getColor(R.color.color_bmi_normal));
            }
            // The formatted change is wrapped in brackets with a space on each side.
            String str = CommonMethods.formatNumber("+##.#;-#", priviewsD);
            priviewDayDateWeight= "["+" "+str+" "+"]";

            // When the change formats as +0, the bracket is dropped, so equal weights show no
            // change text.
            if (str.equalsIgnoreCase("+0")){
                priviewDayDateWeight="";
            }
Log.i("PriviewsDay",priviewDayDateWeight);
            // Odd positions (1, 3, …) pin the caption to the bottom-left with pixel margins of 18
            // and 33; even positions (0, 2, …) pin it to the bottom-right. The first-row branch
            // below applies the same layout.
            if ((position + 1) % 2 == 0) {
                System.out.println("even...");
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(18,0,0,33);
            } else {
                System.out.println("odd...");
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(0,0,18,33);
            }}
        else {
            if ((position + 1) % 2 == 0) {
                System.out.println("even...");
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(18,0,0,33);
            } else {
                System.out.println("odd...");
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(0,0,18,33);
            }
        }

        // The params are built fresh on every bind, so a recycled row never keeps the rules from
        // its previous position.
        alternativeLayout.setLayoutParams(params);



        // For example, day 3, a short month name, weight 70 and unit kg give the day directly
        // followed by its suffix, then the month, 70 and kg, separated by single spaces.
        text.setText(day + "" + CommonMethods.getOrdinalSuffix(day) + " " + month+" "+dailyWeightEntry.getWeight()+" "+ dailyWeightEntry.getWeightUnit());
        weightPlus.setText(priviewDayDateWeight);




    }

    /**
     * Shared by the holder constructor and onBindViewHolder; each bind reassigns them for the row
     * being bound.
     */
    LinearLayout alternativeLayout;
    public ImageView thumbnail;
    public TextView text, weightPlus;
    /**
     * Holds no view references of its own; its constructor fills the adapter-level fields instead.
     */
    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public GalleryViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
            text = (TextView) v.findViewById(R.id.gallery_text);
            weightPlus = (TextView) v.findViewById(R.id.weight_plus);
            alternativeLayout = (LinearLayout) v.findViewById(R.id.aletnativeLayout);



        }
    }




    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Callbacks fired by GalleryTouchListener with the touched child view and its adapter
     * position.
     */
    public static interface GalleryItemListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Watches touches on the RecyclerView without consuming any of them.
     */
    public static class GalleryTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private GalleryItemListener listener;

        public GalleryTouchListener(final Context context, final RecyclerView recyclerView, final GalleryItemListener listener) {
            this.listener = listener;
            // onSingleTapUp returns true, so the detector reports the tap-up event as handled, and
            // that result triggers onItemClick in onInterceptTouchEvent.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }


                @Override
                public void onLongPress(MotionEvent motionEvent) {


                    // The long press is resolved to the row under its coordinates; a press outside
                    // every row is ignored.
                    View view = recyclerView.findChildViewUnder(motionEvent.getX(),motionEvent.getY());
                    if (view != null && listener != null){
                        listener.onItemLongClick(view,recyclerView.getChildAdapterPosition(view));
                    }


                }
            });
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

            View child = view.findChildViewUnder(e.getX(),e.getY());

            // The && short-circuits, so the detector only receives events that land on a row while
            // a listener is set. On a tap-up it returns true and the row's adapter position is
            // reported, which can be NO_POSITION for a row that is being removed.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)){
                listener.onItemClick(child,view.getChildAdapterPosition(child));
            }
            // Returning false leaves every event to the RecyclerView and its children, so
            // scrolling and the rows' own handlers keep working.
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
