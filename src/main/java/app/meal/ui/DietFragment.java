/*
 * Shows one diet's name and loads its bundled HTML page into a WebView. The diet name taken from
 * the arguments is compared, ignoring case, with the localized navigation strings for nine diets,
 * and the first match picks an asset file. A language index of 2 picks the file with the _tamil
 * suffix; any other index picks the plain file. When the name matches no diet, url stays null and
 * is passed to the WebView as it is.
 */
package app.meal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.CommonMethods;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

public class DietFragment extends Fragment {

    Context context;
    Context themedContext;
    Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diet, container, false);

        context = getContext();

        themedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = themedContext.getResources();
        // The language index comes from the plain context, while the comparison strings come from
        // themedContext; both rest on the language that LocaleHelper stores.
        int lang = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context));

        Bundle data = getArguments();
        // The argument key is itself the localized string for navigation_diets, so the sender must
        // use the same string in the same language. A missing value becomes an empty name that
        // matches no diet.
        String dietName = data.getString(resources.getString(R.string.navigation_diets), "");

        TextView tvDietName = (TextView) view.findViewById(R.id.diet_name);
        tvDietName.setText(dietName);

        // Stays null unless one of the branches below matches.
        String url = null;

        // The comparison uses strings from the themed resources, so a name sent in another
        // language matches no branch even when it names the same diet.
        if (dietName.equalsIgnoreCase(resources.getString(R.string.navigation_paleo))) {
            // For example, a name equal to navigation_paleo with language index 2 loads
            // paleo_diet_tamil.html, and with index 0 loads paleo_diet.html.
            if (lang == 2) {
                url = "file:///android_asset/diet/paleo_diet_tamil.html";
            } else {
                url = "file:///android_asset/diet/paleo_diet.html";
            }
        } else if (dietName.equalsIgnoreCase(resources.getString(R.string.navigation_atkins))) {
            if (lang == 2) {
                url = "file:///android_asset/diet/atkins_diet_tamil.html";
            } else {
                url = "file:///android_asset/diet/atkins_diet.html";
            }
        } else if (dietName.equalsIgnoreCase(resources.getString(R.string.navigation_ketogenic))) {
            if (lang == 2) {
                url = "file:///android_asset/diet/ketogenic_diet_tamil.html";
            } else {
                url = "file:///android_asset/diet/ketogenic_diet.html";
            }
        } else if (dietName.equalsIgnoreCase(resources.getString(R.string.navigation_mediteranian))) {
            if (lang == 2) {
                url = "file:///android_asset/diet/mediteranian_diet_tamil.html";
            } else {
                url = "file:///android_asset/diet/mediteranian_diet.html";
            }
        } else if (dietName.equalsIgnoreCase(resources.getString(R.string.navigation_raw_food))) {
            if (lang == 2) {
                url = "file:///android_asset/diet/raw_food_diet_tamil.html";
            } else {
                url = "file:///android_asset/diet/raw_food_diet.html";
            }
        } else if (dietName.equalsIgnoreCase(resources.getString(R.string.navigation_south_beach))) {
            if (lang == 2) {
                url = "file:///android_asset/diet/south_beach_diet_tamil.html";
            } else {
                url = "file:///android_asset/diet/south_beach_diet.html";
            }
        } else if (dietName.equalsIgnoreCase(resources.getString(R.string.navigation_vegetarian))) {
            if (lang == 2) {
                url = "file:///android_asset/diet/vegetarian_diet_tamil.html";
            } else {
                url = "file:///android_asset/diet/vegetarian_diet.html";
            }
        } else if (dietName.equalsIgnoreCase(resources.getString(R.string.navigation_weight_watchers))) {
            if (lang == 2) {
                url = "file:///android_asset/diet/weight_watchers_tamil.html";
            } else {
                url = "file:///android_asset/diet/weight_watchers.html";
            }
        } else if (dietName.equalsIgnoreCase(resources.getString(R.string.navigation_zone))) {
            // The last branch; a name that matches none of the nine strings falls through with url
            // still null.
            if (lang == 2) {
                url = "file:///android_asset/diet/zone_diet_tamil.html";
            } else {
                url = "file:///android_asset/diet/zone_diet.html";
            }
        }

        WebView webView = (WebView) view.findViewById(R.id.diet_web);
        webView.loadUrl(url);

        return view;
    }
}
