/*
 * Shows the same seven help topics as tutorial videos, with labels read from resources in the
 * chosen language. onCreateView fills the texts and routes each topic row to onClick. onClick
 * picks one of two video ids per topic, depending on whether Tamil is selected. The video opens in
 * an installed app through the vnd.youtube scheme, or as a web page when no app handles it.
 * Nothing is opened without a network connection.
 */
package app.meal.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.data.CommonMethods;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

public class HelpVideoFragment extends Fragment implements View.OnClickListener {
    /**
     * The locale-wrapped context used to read strings in the chosen language. It is set only in
     * onCreateView, and onClick reads it for the offline message.
     */
    Context context;
    Resources resources;
    public HelpVideoFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_video, container, false);
        // LocaleHelper returns a context carrying the stored language, so every string below comes
        // out in that language rather than the device default. The fragment must be attached for
        // getContext to be non-null.
        context = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = context.getResources();

        TextView help_header_nutrition_txt = (TextView)rootView.findViewById(R.id.help_header_nutrition);
        help_header_nutrition_txt.setText(resources.getString(R.string.help_header_nutrition));

        TextView help_nutrition_txt = (TextView)rootView.findViewById(R.id.help_nutrition);
        help_nutrition_txt.setText(resources.getString(R.string.help_nutrition));

        TextView help_add_meal_txt = (TextView)rootView.findViewById(R.id.help_header_add_meal);
        help_add_meal_txt.setText(resources.getString(R.string.help_header_add_meal));

        TextView help_add_meal_desc_txt = (TextView)rootView.findViewById(R.id.help_add_meal);
        help_add_meal_desc_txt.setText(resources.getString(R.string.help_add_meal));

        TextView help_view_meal_txt = (TextView)rootView.findViewById(R.id.help_header_view_meals);
        help_view_meal_txt.setText(resources.getString(R.string.help_header_view_meals));

        TextView help_view_meal_desc_txt = (TextView)rootView.findViewById(R.id.help_view_meals);
        help_view_meal_desc_txt.setText(resources.getString(R.string.help_view_meals));

        TextView help_fav_meal_txt = (TextView)rootView.findViewById(R.id.help_header_favorite_meal);
        help_fav_meal_txt.setText(resources.getString(R.string.help_header_favorite_meal));

        TextView help_fav_meal_desc_txt = (TextView)rootView.findViewById(R.id.help_favorite_meal);
        help_fav_meal_desc_txt.setText(resources.getString(R.string.help_favorite_meal));

        TextView help_view_avatar_txt = (TextView)rootView.findViewById(R.id.help_header_view_avatar);
        help_view_avatar_txt.setText(resources.getString(R.string.help_header_view_avatar));

        TextView help_view_avatar_desc_txt = (TextView)rootView.findViewById(R.id.help_view_avatar);
        help_view_avatar_desc_txt.setText(resources.getString(R.string.help_view_avatar));

        TextView snap_shot_txt = (TextView)rootView.findViewById(R.id.help_header_snapshot);
        snap_shot_txt.setText(resources.getString(R.string.help_header_snapshot));

        TextView snap_shot_desc_txt = (TextView)rootView.findViewById(R.id.help_snapshot);
        snap_shot_desc_txt.setText(resources.getString(R.string.help_snapshot));

        TextView help_menu_txt = (TextView)rootView.findViewById(R.id.help_header_menu);
        help_menu_txt.setText(resources.getString(R.string.help_header_menu));

        TextView help_menu_desc_txt = (TextView)rootView.findViewById(R.id.help_menu);
        help_menu_desc_txt.setText(resources.getString(R.string.help_menu));


        // The seven clickable rows; their ids are the cases handled in onClick.
        LinearLayout nutrition_layout = (LinearLayout)rootView.findViewById(R.id.video_nutrition);
        LinearLayout add_meal_layout = (LinearLayout)rootView.findViewById(R.id.video_add_meal);
        LinearLayout view_meal_layout = (LinearLayout)rootView.findViewById(R.id.video_view_meals);
        LinearLayout fav_meal_layout = (LinearLayout)rootView.findViewById(R.id.video_favorite_meal);
        LinearLayout view_avatar_layout = (LinearLayout)rootView.findViewById(R.id.video_view_avatar);
        LinearLayout snap_shot_layout = (LinearLayout)rootView.findViewById(R.id.video_snapshot);
        LinearLayout menu_layout = (LinearLayout)rootView.findViewById(R.id.video_menu);


        nutrition_layout.setOnClickListener(this);
        add_meal_layout.setOnClickListener(this);
        view_meal_layout.setOnClickListener(this);
        fav_meal_layout.setOnClickListener(this);
        view_avatar_layout.setOnClickListener(this);
        snap_shot_layout.setOnClickListener(this);
        menu_layout.setOnClickListener(this);


        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only an initial value, since every branch of the switch, including default, assigns its
        // own id.
        String videoId = "dPr821PHvRM";
        Intent i;
        // Each case checks the language again: Tamil selects the first id and any other language
        // the second. The default branch repeats the nutrition pair, so a click from an unlisted
        // view still plays a video.
        switch (v.getId()) {
            case R.id.video_nutrition:
                if (CommonMethods.isTamil(LocaleHelper.getLanguage(getContext())))
                    videoId = "dPr821PHvRM";
                else
                    videoId = "ZHVR6AcHhK4";
                break;
            case R.id.video_add_meal:
                if (CommonMethods.isTamil(LocaleHelper.getLanguage(getContext())))
                    videoId = "Bo4syYKTuNE";
                else
                    videoId = "p5B4ythCkaI";
                break;
            case R.id.video_view_meals:
                if (CommonMethods.isTamil(LocaleHelper.getLanguage(getContext())))
                    videoId = "WxVTin-SykE";
                else
                    videoId = "YkX3ecBxQrk";
                break;
            case R.id.video_favorite_meal:
                if (CommonMethods.isTamil(LocaleHelper.getLanguage(getContext())))
                    videoId = "jPh_XSVwZEc";
                else
                    videoId = "qhs_F2yIwtk";
                break;
            case R.id.video_view_avatar:
                if (CommonMethods.isTamil(LocaleHelper.getLanguage(getContext())))
                    videoId = "Qw_q7pv7Hio";
                else
                    videoId = "DSKS5YEA__A";
                break;
            case R.id.video_snapshot:
                if (CommonMethods.isTamil(LocaleHelper.getLanguage(getContext())))
                    videoId = "farm8V2lhOk";
                else
                    videoId = "pplnTE8XQQo";
                break;
            case R.id.video_menu:
                if (CommonMethods.isTamil(LocaleHelper.getLanguage(getContext())))
                    videoId = "l5gTIg5dtmQ";
                else
                    videoId = "sVXjx7nBYRE";
                break;
            default:
                if (CommonMethods.isTamil(LocaleHelper.getLanguage(getContext())))
                    videoId = "dPr821PHvRM";
                else
                    videoId = "ZHVR6AcHhK4";
                break;
        }
        if (CommonMethods.isNetworkConnected(getContext())) {
          // Two intents for the same video: the app scheme is tried first, and the web watch page
          // is the fallback.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // vnd.youtube scheme. The catch then opens the web address for a browser to handle. A
            // failure of that second call is not caught here.
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                getContext().startActivity(intentWeb);
            }
        } else {
            // Uses the locale-wrapped context, so the offline message appears in the chosen
            // language.
            Toast.makeText(getContext(), context.getResources().getString(R.string.lbl_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }
}
