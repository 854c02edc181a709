/*
 * Builds a nutrient menu screen. It inflates a layout of vitamin and mineral cards and fills the
 * two section titles and every card label from a language-specific resource set. Each of the 25
 * cards then opens a full-screen dialog that shows a bundled HTML page in a WebView. The language
 * index is computed once in onCreateView and captured by every click listener, so for the life of
 * that view a card opens either its Tamil page or its default page. The three fields are set in
 * onCreateView before any listener is attached, and the listeners read the context field when they
 * build a dialog, which closes through its own close image.
 */
package app.meal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.data.CommonMethods;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

/**
 * Fragment whose only method is onCreateView; it keeps no state beyond the three fields below, and
 * each card's dialog lives only in local variables of its click handler.
 */
public class VitaminMineralFragment extends Fragment {

    /**
     * Host context from getContext(), captured in onCreateView. It is the context passed to
     * LocaleHelper.getLanguage for the locale index, and every card listener wraps it in the
     * full-screen dialog theme.
     */
    Context context;
    /**
     * Resources of themedContext, read once per onCreateView; every section title and card label
     * string is fetched from here rather than from the fragment's own resources.
     */
    Resources resources;
    /**
     * Context returned by LocaleHelper.setLocale for the stored language; it is used only to
     * obtain resources, while dialogs are themed from the plain context field.
     */
    Context themedContext;

    /**
     * Runs the whole setup in a fixed order: inflate the layout, resolve the localized resources,
     * fill the labels, compute the locale index, then attach one click listener per card. The
     * fields are filled before any listener can fire, because clicks arrive only after this method
     * has returned the view. Each rebuild of the fragment's view repeats all of it, so labels and
     * page language are refreshed whenever onCreateView runs again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; passing container still lets the layout's root parameters be resolved against
        // it.
        View view = inflater.inflate(R.layout.fragment_minerals_and_vitamins, container, false);

        // Kept in a field so the anonymous listeners created below can reach it after this method
        // returns.
        context = getContext();
        // The context LocaleHelper.setLocale returns for the language LocaleHelper.getLanguage
        // reports serves only as a source of resources here; the view itself was inflated by the
        // inflater passed in.
        themedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        // Every getString call below goes through these resources, so a label's text depends on
        // the string set for the stored language and not on text declared in the layout.
        resources = themedContext.getResources();
        // Section headings. findViewById returns null when an id is absent from
        // fragment_minerals_and_vitamins, and the setText calls would then throw a
        // NullPointerException.
        final TextView vTitle = view.findViewById(R.id.vitamins_text);
        final TextView mTitle = view.findViewById(R.id.minerals_text);
        // The headings are set at runtime so they come from the localized resources fetched above.
        vTitle.setText(resources.getString(R.string.lbl_vitamins));
        mTitle.setText(resources.getString(R.string.lbl_minerals));

        // Thirteen vitamin label views, one per card. Each is dereferenced without a null check,
        // so every id must exist in the inflated layout.
        final TextView vitAName = view.findViewById(R.id.vitamin_a_nav);
        final TextView vitCName = view.findViewById(R.id.vitamin_c_nav);
        final TextView vitDName = view.findViewById(R.id.vitamin_d_nav);
        final TextView vitEName = view.findViewById(R.id.vitamin_e_nav);
        final TextView vitKName = view.findViewById(R.id.vitamin_k_nav);
        final TextView thiamineName = view.findViewById(R.id.thiamin_nav);
        final TextView riboflavinName = view.findViewById(R.id.riboflavin_nav);
        final TextView niacinName = view.findViewById(R.id.niacin_nav);
        final TextView vitB6Name = view.findViewById(R.id.vitamin_b6_nav);
        final TextView folateName = view.findViewById(R.id.folate_nav);
        final TextView vitB12Name = view.findViewById(R.id.vitamin_b12_nav);
        final TextView pantothenicName = view.findViewById(R.id.pantothenic_acid_nav);
        final TextView biotinName = view.findViewById(R.id.biotin_nav);

        // Label keys pair one to one with the views above, in the same order from vitamin A to
        // biotin; pairing a view with the wrong key would show another nutrient's name on a card
        // and raise no error.
        vitAName.setText(resources.getString(R.string.lbl_vitamin_a_home));
        vitCName.setText(resources.getString(R.string.lbl_vitamin_c_home));
        vitDName.setText(resources.getString(R.string.lbl_vitamin_d_home));
        vitEName.setText(resources.getString(R.string.lbl_vitamin_e_home));
        vitKName.setText(resources.getString(R.string.lbl_vitamin_k_home));
        thiamineName.setText(resources.getString(R.string.lbl_thiamin_home));
        riboflavinName.setText(resources.getString(R.string.lbl_riboflavin_home));
        niacinName.setText(resources.getString(R.string.lbl_niacin_home));
        vitB6Name.setText(resources.getString(R.string.lbl_vitamin_b6_home));
        folateName.setText(resources.getString(R.string.lbl_folate_home));
        vitB12Name.setText(resources.getString(R.string.lbl_vitamin_b12_home));
        pantothenicName.setText(resources.getString(R.string.lbl_pantothenic_acid_home));
        biotinName.setText(resources.getString(R.string.lbl_biotin));

        // Twelve mineral label views, looked up under the same rule as the vitamin labels: each id
        // must be present in the layout.
        final TextView calciumName = view.findViewById(R.id.calcium_nav);
        final TextView ironName = view.findViewById(R.id.iron_nav);
        final TextView magnesiumName = view.findViewById(R.id.magnesium_nav);
        final TextView phosphorusName = view.findViewById(R.id.phosphorus_nav);
        final TextView potassiumName = view.findViewById(R.id.potassium_nav);
        final TextView sodiumName = view.findViewById(R.id.sodium_nav);
        final TextView zincName = view.findViewById(R.id.zinc_nav);
        final TextView copperName = view.findViewById(R.id.copper_nav);
        final TextView manganeseName = view.findViewById(R.id.manganese_nav);
        final TextView seleniumName = view.findViewById(R.id.selenium_nav);
        final TextView chlorideName = view.findViewById(R.id.chloride_nav);
        final TextView sulfurName = view.findViewById(R.id.sulfur_nav);

        // Each mineral label takes its matching string key from the same language-specific
        // resources as the vitamin labels.
        calciumName.setText(resources.getString(R.string.lbl_calcium_home));
        ironName.setText(resources.getString(R.string.lbl_iron_home));
        magnesiumName.setText(resources.getString(R.string.lbl_magnesium_home));
        phosphorusName.setText(resources.getString(R.string.lbl_phosphorus_home));
        potassiumName.setText(resources.getString(R.string.lbl_potassium_home));
        sodiumName.setText(resources.getString(R.string.lbl_sodium_home));
        zincName.setText(resources.getString(R.string.lbl_zinc_home));
        copperName.setText(resources.getString(R.string.lbl_copper_home));
        manganeseName.setText(resources.getString(R.string.lbl_manganese_home));
        seleniumName.setText(resources.getString(R.string.lbl_selenium_home));
        chlorideName.setText(resources.getString(R.string.lbl_chloride_home));
        sulfurName.setText(resources.getString(R.string.lbl_sulfur_home));

        // Clickable card containers. The listeners go on these LinearLayouts rather than on the
        // label TextViews, so a tap anywhere on a card opens its page unless a child view consumes
        // the touch.
        LinearLayout vitanimn_a = view.findViewById(R.id.vitamin_a_nav_card);
        LinearLayout vitanimn_c = view.findViewById(R.id.vitamin_c_nav_card);
        LinearLayout vitanimn_d = view.findViewById(R.id.vitamin_d_nav_card);
        LinearLayout vitanimn_e = view.findViewById(R.id.vitamin_e_nav_card);
        LinearLayout vitanimn_k = view.findViewById(R.id.vitamin_k_nav_card);
        LinearLayout thiamine = view.findViewById(R.id.thiamin_nav_card);
        LinearLayout riboflavin = view.findViewById(R.id.riboflavin_nav_card);
        LinearLayout niacin = view.findViewById(R.id.niacin_nav_card);
        LinearLayout vitB6 = view.findViewById(R.id.vitamin_b6_nav_card);
        LinearLayout folate = view.findViewById(R.id.folate_nav_card);
        LinearLayout vitB12 = view.findViewById(R.id.vitamin_b12_nav_card);
        LinearLayout pantothenic = view.findViewById(R.id.pantothenic_acid_nav_card);
        LinearLayout biotinCard = view.findViewById(R.id.biotin_nav_card);

        // index 2 selects the Tamil pages
        final int localeIndex = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context));

        // Every card listener follows this shape. localeIndex is a final local computed once
        // before any listener exists, so a language change after the view is built does not alter
        // which page a card opens until onCreateView runs again. For this card, index 2 loads
        // vitamin_a_tamil.html and any other value, for example 0 or 1, loads vitamin_a.html.
        vitanimn_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts empty; one of the two branches below replaces it with an asset URL before
                // it is used.
                String urlString = "";
                if(localeIndex==2){
                    urlString = "file:///android_asset/vitamins/vitamin_a_tamil.html";
                } else {
                    urlString = "file:///android_asset/vitamins/vitamin_a.html";
                }
                if (!urlString.isEmpty()) {
                    // The builder wraps the context field, not themedContext, in the
                    // full_screen_dialog style, so the window styling comes from that theme while
                    // the body text comes from the HTML page.
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    // The dialog content is inflated with the host activity's inflater, looked up
                    // at click time, rather than with the inflater passed to onCreateView.
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    // Inflated with a null root because the dialog, not an existing parent, will
                    // host this view, so the layout's root LayoutParams are not applied at
                    // inflation. Every card, minerals included, reuses this alert_label_vit_a
                    // layout.
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    // setView must come before create(), which builds the dialog from the
                    // builder's current state.
                    localBuilder.setView(dialogView);
                    // Looked up inside the newly inflated dialog view, so each tap gets its own
                    // WebView instance.
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    vitaminWeb.loadUrl(urlString);
                    // The close control sits in the same dialog layout; its listener is attached
                    // further down, once the dialog object exists to be dismissed.
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    // create() turns the builder into the AlertDialog whose window is configured
                    // next; the builder is not touched again.
                    AlertDialog customDialog = localBuilder.create();
                    // Set after create() so getWindow() is available, and before show() so the
                    // animation style is already in the window attributes when the window is added
                    // and its entry animation plays.
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    // customDialog is an effectively final local, which lets the anonymous
                    // listener capture it; each close image therefore refers only to the dialog
                    // built in the same tap.
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismissal is skipped when the dialog is no longer showing, so a
                            // repeated tap on the close image after it has closed does nothing.
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        // Vitamin C card: with localeIndex 2 the tap loads vitamin_c_tamil.html, with any other
        // index vitamin_c.html, through the same dialog steps as the vitamin A card.
        vitanimn_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/vitamin_c_tamil.html";
                } else {
                    urlString = "file:///android_asset/vitamins/vitamin_c.html";
                }
                if (!urlString.isEmpty()) {
                    // A new builder and theme wrapper are made on each tap, so no dialog state
                    // carries over from an earlier opening of this card or any other.
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // Only the URL differs from the vitamin A handler; the WebView, close image
                    // and animation all come from the shared dialog layout and styles.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closing dismisses just this dialog instance; the fragment and its
                            // cards stay as they were.
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        // Vitamin D card: localeIndex 2 picks vitamin_d_tamil.html, and an index of 0 or any other
        // value besides 2 falls through to vitamin_d.html.
        vitanimn_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex==2){
                    urlString = "file:///android_asset/vitamins/vitamin_d_tamil.html";
                } else {
                    urlString = "file:///android_asset/vitamins/vitamin_d.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    // As with every card, the inflater comes from getActivity() at the moment of
                    // the tap.
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // Loads the vitamin D page into the WebView of this tap's dialog only.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    // All 25 cards apply DialogAnimation_2 to the dialog window, so changing that
                    // style changes the opening effect of every nutrient page.
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        // Vitamin E card, same pattern: the file name is the nutrient key plus _tamil.html for
        // index 2, or plus .html otherwise, giving vitamin_e_tamil.html or vitamin_e.html.
        vitanimn_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/vitamin_e_tamil.html";
                } else {
                    urlString = "file:///android_asset/vitamins/vitamin_e.html";
                }
                if (!urlString.isEmpty()) {
                    // The full_screen_dialog style applies here as on every card, so each nutrient
                    // page opens in the same window shape.
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // Loading starts on a WebView that is not yet on screen; the page becomes
                    // visible once show() adds the dialog window.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    // show() runs only after the animation style has been written into the window
                    // attributes above.
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        // Vitamin K card: vitamin_k_tamil.html for index 2, vitamin_k.html for every other index.
        vitanimn_k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/vitamin_k_tamil.html";
                } else {
                    urlString = "file:///android_asset/vitamins/vitamin_k.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    // Null root again: the dialog hosts this view, so inflation does not attach it
                    // to any parent in the fragment's hierarchy.
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    // The close image is wired after show(), but both steps run inside this one
                    // click callback on the main thread, so the user cannot tap it before its
                    // listener exists.
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        // Thiamin card: the asset base name is thiamin, matching the thiamin_nav_card id, so index
        // 2 loads thiamin_tamil.html and other indexes load thiamin.html.
        thiamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/thiamin_tamil.html";
                } else {
                    urlString = "file:///android_asset/vitamins/thiamin.html";
                }
                if (!urlString.isEmpty()) {
                    // The theme wrapper is built around the context field set in onCreateView,
                    // which this listener reads at tap time.
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // The chosen thiamin URL goes to this dialog's WebView; no other card's
                    // WebView is affected.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // isShowing() returns false once the dialog is dismissed, which turns
                            // a second close tap into a no-op.
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        // Riboflavin card: riboflavin_tamil.html when localeIndex is 2, riboflavin.html otherwise.
        riboflavin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/riboflavin_tamil.html";
                } else{
                    urlString = "file:///android_asset/vitamins/riboflavin.html";
                }
                if (!urlString.isEmpty()) {
                    // Same themed builder as the other cards; the riboflavin page differs from
                    // them only in its URL.
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // Each tap creates and loads a new WebView; a page opened earlier is not kept
                    // or reused.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    // The window attribute is changed on the created dialog before it is shown, in
                    // the same order as every other card.
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        // Niacin card: index 2 loads niacin_tamil.html; any other index loads niacin.html.
        niacin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2) {
                    urlString = "file:///android_asset/vitamins/niacin_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/niacin.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    // Same alert_label_vit_a layout as all other cards; its vitamin_web and
                    // imageView_close_web ids are looked up right after inflation.
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    // Shows the full-screen dialog over the nutrient menu, which stays underneath
                    // until the close image dismisses the dialog.
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        // Vitamin B6 card: vitamin_b6_tamil.html for index 2, vitamin_b6.html for all other
        // values.
        vitB6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2) {
                    urlString = "file:///android_asset/vitamins/vitamin_b6_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/vitamin_b6.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    // The activity inflater is fetched again on this tap; nothing from the vitamin
                    // A dialog is shared.
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // The B6 page is read from the APK assets under vitamins/, like every other
                    // nutrient page.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    // Captures the customDialog created a few lines above, so this close image can
                    // only dismiss the B6 dialog.
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Folate card: folate_tamil.html with localeIndex 2, folate.html with any other index.
        folate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2) {
                    urlString = "file:///android_asset/vitamins/folate_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/folate.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    // The folate dialog is inflated without a parent, like every card's dialog,
                    // and gains one only when the dialog shows it.
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    // create() builds the dialog from the builder's themed context and view; its
                    // window is then available for the animation setting.
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The guard makes dismissal conditional on the dialog still being on
                            // screen.
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Vitamin B12 card: index 2 gives vitamin_b12_tamil.html, while index 0, 1 or any other
        // value besides 2 gives vitamin_b12.html.
        vitB12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2) {
                    urlString = "file:///android_asset/vitamins/vitamin_b12_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/vitamin_b12.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // The B12 URL is handed to the WebView before the dialog exists as a window,
                    // so loading overlaps with the dialog opening.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    // The animation style goes into the window attributes before show(); the order
                    // matters because the attributes take effect when the window is added.
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closing the B12 dialog returns to the card list with its labels and
                            // listeners unchanged.
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Pantothenic acid card: the asset names keep the full pantothenic_acid key, so index 2
        // loads pantothenic_acid_tamil.html and other indexes load pantothenic_acid.html.
        pantothenic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/pantothenic_acid_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/pantothenic_acid.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    // The inflater is taken from the host activity at tap time, as in every card
                    // handler.
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // Each tap starts a fresh load of the pantothenic acid page in a new WebView.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    // The close listener keeps a reference to its dialog for as long as the close
                    // image exists, which is the lifetime of that dialog's view.
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Biotin card, the last vitamin: biotin_tamil.html for index 2, biotin.html otherwise.
        biotinCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/biotin_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/biotin.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    // getActivity() is read on each tap rather than captured in onCreateView.
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    // The biotin dialog is shown with the same animation and full-screen theme as
                    // the other vitamin pages.
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Mineral card containers. The listeners below are attached in a different order from
        // these lookups, copper first, which makes no difference because each listener is
        // independent.
        LinearLayout calcium = view.findViewById(R.id.calcium_nav_card);
        LinearLayout iron = view.findViewById(R.id.iron_nav_card);
        LinearLayout magnesium = view.findViewById(R.id.magnesium_nav_card);
        LinearLayout phosphorus = view.findViewById(R.id.phosphorus_nav_card);
        LinearLayout potassium = view.findViewById(R.id.potassium_nav_card);
        LinearLayout sodium = view.findViewById(R.id.sodium_nav_card);
        LinearLayout zinc = view.findViewById(R.id.zinc_nav_card);
        LinearLayout copper = view.findViewById(R.id.copper_nav_card);
        LinearLayout manganese = view.findViewById(R.id.manganese_nav_card);
        LinearLayout selenium = view.findViewById(R.id.selenium_nav_card);
        LinearLayout chloride = view.findViewById(R.id.chloride_nav_card);
        LinearLayout sulfur = view.findViewById(R.id.sulfur_nav_card);

        // Copper card, the first of the twelve mineral listeners: with localeIndex 2 it loads
        // copper_tamil.html, otherwise copper.html. Mineral pages are read from the same vitamins
        // asset folder as the vitamin pages and use the same dialog layout.
        copper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/copper_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/copper.html";
                }
                if (!urlString.isEmpty()) {
                    // Mineral dialogs are themed exactly like the vitamin dialogs:
                    // full_screen_dialog wrapped around the context field.
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // The copper page opens in this tap's WebView; the path keeps the vitamins/
                    // folder even though copper is listed under minerals.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    // Same close behaviour as the vitamin dialogs: the image dismisses only the
                    // dialog it was inflated with.
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Selenium card: selenium_tamil.html for localeIndex 2, selenium.html for any other index.
        selenium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/selenium_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/selenium.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    // The mineral pages share alert_label_vit_a too, so a change to that layout or
                    // its two view ids affects all 25 dialogs.
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // The selected selenium URL is loaded before the dialog is created and shown.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Zinc card: index 2 loads zinc_tamil.html; every other index loads zinc.html.
        zinc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/zinc_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/zinc.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    // A new content view per tap means a new WebView and close image, each
                    // inflated without a parent.
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    // The zinc dialog appears with the DialogAnimation_2 style that was set on its
                    // window just before this call.
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Sodium card: sodium_tamil.html when localeIndex is 2, sodium.html otherwise.
        sodium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/sodium_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/sodium.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    // The sodium page's WebView belongs to this dialog alone; reopening the card
                    // builds another one.
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismissal happens only while the dialog is showing; once it has
                            // closed, further taps on the close image do nothing.
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Potassium card: with index 2 the asset is potassium_tamil.html; with 0, 1 or any other
        // value it is potassium.html.
        potassium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/potassium_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/potassium.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    // Inflating this layout again gives the potassium dialog its own WebView and
                    // close image, separate from every other card's.
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    // The animation style has already been written to the window attributes, so
                    // the potassium dialog opens with the shared effect.
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Phosphorus card: phosphorus_tamil.html for index 2, phosphorus.html for every other
        // index.
        phosphorus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/phosphorus_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/phosphorus.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // The phosphorus page loads from the same vitamins asset folder as the other
                    // minerals.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    // The listener is attached after show() within the same callback, so it is in
                    // place before any tap on the close image can be handled.
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Manganese card: index 2 loads manganese_tamil.html, any other index manganese.html.
        manganese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/manganese_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/manganese.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // Only this URL differs from the other mineral handlers; the layout, theme and
                    // animation are shared.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Magnesium card: magnesium_tamil.html with localeIndex 2, magnesium.html otherwise.
        magnesium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/magnesium_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/magnesium.html";
                }
                if (!urlString.isEmpty()) {
                    // The themed builder is created here from the context field, read when this
                    // card is tapped.
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    // Shown after its window attributes are set, like every other card's dialog.
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Iron card: index 2 gives iron_tamil.html; every other index gives iron.html.
        iron.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/iron_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/iron.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    // The iron page is fetched from the assets into this dialog's WebView as soon
                    // as the URL is set.
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Calcium card: calcium_tamil.html for localeIndex 2, calcium.html for all other values.
        calcium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/calcium_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/calcium.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // Loads the calcium page; the choice between the two files was fixed by
                    // localeIndex when the view was built.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The close image dismisses this calcium dialog only while it is still
                            // showing.
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Chloride card: index 2 selects chloride_tamil.html, otherwise chloride.html.
        chloride.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/chloride_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/chloride.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    // The dialog content is parentless at inflation and gains a parent only when
                    // setView and show() place it in the dialog.
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    // The animation style must be written to the window attributes between
                    // create() and show(), as it is here.
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Sulfur card, the last listener: sulfur_tamil.html for index 2, sulfur.html for any other
        // index.
        sulfur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlString = "";
                if(localeIndex == 2){
                    urlString = "file:///android_asset/vitamins/sulfur_tamil.html";
                }else{
                    urlString = "file:///android_asset/vitamins/sulfur.html";
                }
                if (!urlString.isEmpty()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.full_screen_dialog));
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_label_vit_a, null);
                    localBuilder.setView(dialogView);
                    WebView vitaminWeb = dialogView.findViewById(R.id.vitamin_web);
                    // The sulfur page loads into this dialog's WebView from the shared vitamins
                    // asset folder.
                    vitaminWeb.loadUrl(urlString);
                    ImageView closeWeb = dialogView.findViewById(R.id.imageView_close_web);
                    AlertDialog customDialog = localBuilder.create();
                    customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    customDialog.show();
                    closeWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // As on every card, the close image leaves the fragment in place and
                            // only dismisses the dialog opened by this tap.
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Returned with all 25 card listeners attached; the fragment framework adds this view to
        // container.
        return view;
    }
}
