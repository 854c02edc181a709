/*
 * Shows a help screen of eight titled sections whose texts are all read from locale-adjusted
 * resources, and opens an online help page for a section when it is tapped. onCreateView inflates
 * the layout, fills each header and body, and registers the fragment as the click listener on each
 * section container. onClick maps the tapped container's id to a topic key and builds a URL from
 * the language and that key. It then starts a view intent when the network is connected, or shows
 * a toast when it is not. The context field set during creation is reused by onClick for the toast
 * text.
 */
package app.meal.ui;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.CommonMethods;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

/**
 * One listener instance serves all eight section containers; onClick tells them apart only by view
 * id.
 */
public class HelpFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView to the context returned by LocaleHelper.setLocale. onClick reads its
     * resources for the offline message, which works because the listeners are attached only after
     * this field is assigned.
     */
    Context context;
    Resources resources;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_help_web, container, false);
        // The language comes from LocaleHelper.getLanguage, and every text below is read from this
        // context's resources, so the labels follow the stored language rather than any text in
        // the layout XML.
        context = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = context.getResources();

        // Each section is a header/body pair, and all sixteen texts are set in code here,
        // replacing whatever the layout holds.
        TextView homeHelpHead = (TextView) view.findViewById(R.id.help_header_home);
        homeHelpHead.setText(resources.getString(R.string.help_header_home));
        TextView homeHelp = (TextView) view.findViewById(R.id.help_home);
        homeHelp.setText(resources.getString(R.string.help_home));

        TextView nutritionHelpHead = (TextView) view.findViewById(R.id.nutrition);
        nutritionHelpHead.setText(resources.getString(R.string.nutrition));
        TextView nutritionHelp = (TextView) view.findViewById(R.id.help_nutrition);
        nutritionHelp.setText(resources.getString(R.string.help_nutrition));

        TextView addmealHelpHead = (TextView) view.findViewById(R.id.help_header_add_meal);
        addmealHelpHead.setText(resources.getString(R.string.help_header_add_meal));
        TextView addmealHelp = (TextView) view.findViewById(R.id.help_add_meal);
        addmealHelp.setText(resources.getString(R.string.help_add_meal));

        TextView viewmealsHelpHead = (TextView) view.findViewById(R.id.help_header_view_meals);
        viewmealsHelpHead.setText(resources.getString(R.string.help_header_view_meals));
        TextView viewmealsHelp = (TextView) view.findViewById(R.id.help_view_meals);
        viewmealsHelp.setText(resources.getString(R.string.help_view_meals));

        TextView favHelpHead = (TextView) view.findViewById(R.id.help_header_favorite_meal);
        favHelpHead.setText(resources.getString(R.string.help_header_favorite_meal));
        TextView favHelp = (TextView) view.findViewById(R.id.help_favorite_meal);
        favHelp.setText(resources.getString(R.string.help_favorite_meal));

        TextView avatarHelpHead = (TextView) view.findViewById(R.id.help_header_view_avatar);
        avatarHelpHead.setText(resources.getString(R.string.help_header_view_avatar));
        TextView avatarHelp = (TextView) view.findViewById(R.id.help_view_avatar);
        avatarHelp.setText(resources.getString(R.string.help_view_avatar));

        TextView snapshotHelpHead = (TextView) view.findViewById(R.id.help_header_snapshot);
        snapshotHelpHead.setText(resources.getString(R.string.help_header_snapshot));
        TextView snapshotHelp = (TextView) view.findViewById(R.id.help_snapshot);
        snapshotHelp.setText(resources.getString(R.string.help_snapshot));

        TextView menuHelpHead = (TextView) view.findViewById(R.id.help_header_menu);
        menuHelpHead.setText(resources.getString(R.string.help_header_menu));
        TextView menuHelp = (TextView) view.findViewById(R.id.help_menu);
        menuHelp.setText(resources.getString(R.string.help_menu));


        // These containers, one per section, are what get clicked; their ids, not the TextView
        // ids, are the cases onClick switches on.
        LinearLayout nutritionId = (LinearLayout) view.findViewById(R.id.nutrition_help);
        LinearLayout addmealId = (LinearLayout) view.findViewById(R.id.add_meal_help);
        LinearLayout favmealId = (LinearLayout) view.findViewById(R.id.favorite_meal_help);
        LinearLayout viewmealId = (LinearLayout) view.findViewById(R.id.view_meals_help);
        LinearLayout avatarId = (LinearLayout) view.findViewById(R.id.view_avatar_help);
        LinearLayout snapshotId = (LinearLayout) view.findViewById(R.id.snapshot_help);
        LinearLayout homeId = (LinearLayout) view.findViewById(R.id.home_help);
        LinearLayout menuId = (LinearLayout) view.findViewById(R.id.menu_help);

        nutritionId.setOnClickListener(this);
        addmealId.setOnClickListener(this);
        favmealId.setOnClickListener(this);
        viewmealId.setOnClickListener(this);
        avatarId.setOnClickListener(this);
        snapshotId.setOnClickListener(this);
        homeId.setOnClickListener(this);
        menuId.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Starts as "home", so a click from a view whose id matches no case still opens the home
        // topic.
        String text = "home";
        switch (v.getId()) {
            case R.id.nutrition_help:
                text = "nutrition";
                break;
            case R.id.add_meal_help:
                text = "addMeal";
                break;
            case R.id.favorite_meal_help:
                text = "favoritemeals";
                break;
            case R.id.view_meals_help:
                text = "viewmeals";
                break;
            case R.id.view_avatar_help:
                text = "viewavatar";
                break;
            case R.id.snapshot_help:
                text = "snapshot";
                break;
            case R.id.home_help:
                text = "home";
                break;
            case R.id.menu_help:
                text = "menu";
                break;
        }

        String url;
        // Only the lang parameter differs between the branches. The topic key is appended after
        // txt= without encoding; for example, a tap on the add-meal section appends addMeal.
        if (CommonMethods.isTamil(LocaleHelper.getLanguage(getContext()))) {
            url = "http://www.help-site.example/app/help?lang=tm&txt=" + text;
        } else {
            url = "http://www.help-site.example/app/help?lang=en&txt=" + text;
        }

        // Connectivity is checked at click time, not at creation, so the result reflects the
        // connection at the moment of the tap.
        if (CommonMethods.isNetworkConnected(getContext())) {
            // ACTION_VIEW with the parsed URI hands the page to whichever installed app handles
            // that URI.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        } else {
            // The message text comes from the locale context saved in onCreateView, while the
            // toast itself is shown on getContext().
            Toast.makeText(getContext(), context.getResources().getString(R.string.lbl_no_internet_connection), Toast.LENGTH_SHORT).show();
        }

    }
}
