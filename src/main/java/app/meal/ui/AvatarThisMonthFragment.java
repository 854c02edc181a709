/*
 * Shows the current month's avatar files in a three-column grid, read from the
 * "avatar/<year>_<month>" folder under the app's files directory and sorted by path. When there
 * are no files, a localized "no record" text is shown instead. onCreateView first builds a
 * locale-adjusted context for strings. It then calls configureGrid, which sets columnWidth, and
 * only after that creates AvatarGridAdapter, because the adapter is given that width.
 */
package app.meal.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.adapter.AvatarGridAdapter;
import app.data.CommonMethods;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

public class AvatarThisMonthFragment extends Fragment {

    // Declaring Global Variables
    Context context;
    /**
     * Set in onCreateView before configureGrid reads it.
     */
    GridView avatarGrid;
    Context hostContext;
    Resources resources;
    /**
     * Pixel width of one grid column, computed by configureGrid and passed to the adapter.
     */
    private int columnWidth;

    private void configureGrid() {
        float gridViewSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().
                getDisplayMetrics());

        GridView gv = avatarGrid;
        int totalColumn = 3;
        // Four gaps are subtracted: padding on the left and right plus two spacings between three
        // columns. At density 3 the 8dp gap is 24px, so a 1080px screen gives 1080 - 96 = 984 and
        // a column width of 328.
        float totalSpace = (float) CommonMethods.getScreenWidth(this.context) - (4 * gridViewSpacing);
        this.columnWidth = (int) (totalSpace / totalColumn);
        gv.setNumColumns(totalColumn);
        gv.setColumnWidth(this.columnWidth);
        // NO_STRETCH keeps each column at exactly columnWidth instead of widening columns to fill
        // the row.
        gv.setStretchMode(GridView.NO_STRETCH);
        gv.setPadding((int) gridViewSpacing, (int) gridViewSpacing, (int) gridViewSpacing,
                (int) gridViewSpacing);
        gv.setHorizontalSpacing((int) gridViewSpacing);
        gv.setVerticalSpacing((int) gridViewSpacing);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_avatar_this_month, viewGroup, false);
        context = getContext();
        hostContext= LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = hostContext.getResources();

        //Defining the Layout
        TextView emptyView = (TextView) view.findViewById(R.id.this_month_no_record);
        emptyView.setText(resources.getString(R.string.lbl_no_record));

        avatarGrid = (GridView) view.findViewById(R.id.thisMonthAvatars);
        this.configureGrid();

        avatarGrid.setEmptyView(emptyView);

        // The parent avatar folder is checked first. If it is missing or empty, no adapter is set
        // and the empty view stays visible.
        File folder=new File(new ContextWrapper(context).getFilesDir()+File.separator+"avatar");


        if (folder.exists() && folder.list() != null && folder.list().length > 0
                && java.util.Arrays.asList(folder.list()).size() > 0) {


            List<File> f_files = new ArrayList<File>();

            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added. Months below 10 are padded, so month
            // 3 becomes "03" and the folder is "<year>_03".
            int month = c.get(Calendar.MONTH)+1;
            String folderName = year + "_" + (month < 10 ? "0"+ month : month+"");

            // add the avatars saved for this month
            File[] monthFiles = new File(folder.toString()+File.separator+folderName).listFiles();
            // listFiles returns null when the month folder does not exist or is not a directory.
            // The list then stays empty and the adapter gets no items, which shows the empty view.
            if (monthFiles != null) {
                f_files.addAll(Arrays.asList(monthFiles));
            }
            // File's natural order compares path names lexicographically, so files are ordered by
            // name within the single month folder.
            Collections.sort(f_files);

            avatarGrid.setAdapter(new AvatarGridAdapter(getActivity(), f_files, this.columnWidth));
        }

        Log.i("AvatarThis", "End");

        return view;
    }
}
