/*
 * Shows a list of foods read through TamilPaleoDatabase, and lets the user narrow it by category,
 * paleo flag, meal timing, cuisine or typed name. Each filter builds a SQL string, through
 * buildQuery or inline, and hands it to a FoodQueryTask. The task runs the query on the AsyncTask
 * thread pool and then puts a new adapter on the RecyclerView on the main thread. onCreateView
 * must run first, because it sets context, dbHelper, resources and recyclerView, which the task
 * and every click handler read. Typed search runs no query; it only filters the current adapter.
 */
package app.meal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FoodListAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.FoodItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

import java.util.ArrayList;
import java.util.List;

public class FoodListFragment extends Fragment {
    Context context;
    /**
     * The context returned by LocaleHelper.setLocale. Its resources give labels in the saved
     * language, while context is the plain fragment context.
     */
    Context activity;
    TamilPaleoDatabase dbHelper;
    Resources resources;
    /**
     * Holds whichever progress dialog was created last; each FoodQueryTask replaces it in
     * onPreExecute.
     */
    ProgressDialog progressDialog;
    private ImageView filterButton;
    /**
     * Set to false in onCreateView and not changed anywhere in this class; every FoodListAdapter
     * built here receives it.
     */
    private boolean filterActive;
    private List<FoodItem> foods = new ArrayList<>();
    private String logTag = FoodListFragment.class.getSimpleName();
    /**
     * Query type read from the "id" argument. buildQuery adds a filter for 21 to 27 and none for
     * any other value.
     */
    private int listId;
    AutoCompleteTextView searchField;
    /**
     * Replaced by each finished FoodQueryTask and null until the first one finishes, which both
     * onCreateView and the search watcher check before using it.
     */
    FoodListAdapter adapter;
    RecyclerView recyclerView;


    /**
     * One query run: onPreExecute shows a progress dialog on the main thread, doInBackground
     * fetches rows on a worker, and onPostExecute installs a new adapter. Tasks go to the thread
     * pool executor, so several can run at once and the last one to finish decides the list shown.
     */
    class FoodQueryTask extends AsyncTask<Void, Void, Void>
            implements app.adapter.FoodListAdapter.FoodSelectionListener {

        String query;
        List<FoodItem> result;

        public FoodQueryTask(String query) {
            this.query = query;
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // Runs on a worker thread. The list returned by queryFoods is kept on this task, and
            // onPostExecute points the field at it, so that list is what reaches the adapter.
            result = dbHelper.queryFoods(query);
            return null;
        }

        @Override
        public void onFoodSelected(FoodItem food) {
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            FoodListFragment.this.foods = result;
            // A new adapter is built for each result rather than refreshing the old one, and the
            // task itself is passed in as the adapter's selection listener.
            adapter = new FoodListAdapter(FoodListFragment.this.foods, FoodListFragment.this.context, FoodListFragment.this.filterActive, this, activity);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(FoodListFragment.this.context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Only the dialog stored last is dismissed. The check skips a dialog that is already
            // gone or was never shown.
            if (FoodListFragment.this.progressDialog != null && FoodListFragment.this.progressDialog.isShowing()) {
                FoodListFragment.this.progressDialog.dismiss();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Overwrites the dialog made in onCreateView, which is never shown; this new one is
            // the one onPostExecute later dismisses.
            FoodListFragment.this.progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("\tLoading...");
            progressDialog.show();
        }
    }

    // queryType 21-27 selects the extra filter appended to the base food query
    final String buildQuery(int queryType, String queryValue, int localeId) {
        // Base query: each food joined to its name row for localeId and to its calorie row, plus a
        // subquery that takes the name from the row with language_id 2 as
        // food_name_language_tamil. The inner joins drop any food that lacks either row.
        String query = " select "
                + "tbl_food.*, "
                + "tbl_food_language_names_entry.food_name as food_name_language, "
                + " (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=" + 2 + " and tblTamil.food_id=TBL_FOOD.food_id) as food_name_language_tamil, "
                + "tbl_calorie_information.* "
                + " from tbl_food "
                + "inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id "
                +" inner join tbl_calorie_information on tbl_calorie_information.food_id = TBL_FOOD.food_id "
                + " where tbl_food_language_names_entry.language_id=" + localeId;

        // Worked examples: type 22 appends " and <attr[5]>=2", type 24 appends both attr[5]=1 and
        // attr[4]=1, and any type outside 21 to 27 leaves the base query unfiltered. The
        // toLowerCase calls on "1" and "2" leave them unchanged.
        switch (queryType) {
            case 21: {
                query = query + " and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[5] + "=" + "1";
                break;
            }
            case 22: {
                query = query + " and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[5] + "=" + "2";
                break;
            }
            case 23: {
                query = query + " and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[4] + "=" + 1;
                break;
            }
            case 24: {
                query = query + " and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[5] + "=" + "1" .toLowerCase()
                        + " and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[4] + "=" + 1;
                break;
            }
            case 25: {
                query = query + " and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[5] + "=" + "2" .toLowerCase()
                        + " and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[4] + "=" + 1;
                break;
            }
            case 26: {
                // Types 26 and 27 append the same test on attr[6]. FoodCategoryClickListener picks
                // between them by language column, and queryValue is the category position as
                // text, for example "3".
                query = query + " and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[6] + "=\"" + queryValue + "\"";
                break;
            }
            case 27: {
                query = query + " and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[6] + "=\""
                        + queryValue + "\"";
                break;
            }
        }

        // Appended after the switch, so every type is sorted, unknown types included. The cast
        // makes the sort numeric, so 2 comes before 10.
        query += " order by CAST(sorting_order as INTEGER) asc";

        Log.i("query=", query);

        return query;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nutrition_recycler_view, container, false);
        // context is assigned inside this call; it must happen before any line below reads
        // context.
        dbHelper=TamilPaleoDatabase.getInstance(context = getContext());

        filterActive = false;

        // Labels in this method come from resources taken from this locale-adjusted context, so
        // they follow the saved language.
        activity=LocaleHelper.setLocale(getContext(),LocaleHelper.getLanguage(getContext()));
        resources = activity.getResources();
        // localeId decides which language's name row the joins keep. Every click handler below
        // captures it.
        int localeId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context));
        Log.i(logTag, "Inside the class..." + localeId + "===" + LocaleHelper.getLanguage(context));
        // getArguments() is null when no bundle was set, so this fragment must be created with
        // arguments that hold "id".
        listId = getArguments().getInt("id");
        progressDialog = new ProgressDialog(getActivity());

        TextView titleTextView= rootView.findViewById(R.id.tvTitle);
        titleTextView.setText(resources.getString(R.string.food_list_title));

        recyclerView = rootView.findViewById(R.id.lvFoodList_recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // Reset here, but the list shown comes from the task's result, which replaces this field
        // when the task finishes.
        foods=new ArrayList<>();

        Log.i("getArguments Id",""+listId);
        // adapter is a field, so when the view is rebuilt for the same fragment instance, the last
        // result is reattached without a new query. Only the first creation runs the query for
        // listId.
        if(adapter==null) {
            FoodQueryTask foodQueryTask = new FoodQueryTask(buildQuery(listId, "", localeId));
            foodQueryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        filterButton = rootView.findViewById(R.id.ivFilterFood);
        // The filter listener gets this fragment so it can reach context, resources, dbHelper and
        // buildQuery from its own dialog.
        filterButton.setOnClickListener(new FoodFilterClickListener(this, localeId));

        rootView.findViewById(R.id.food_paleo).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Built inline rather than through buildQuery. It uses the same base query
                        // and sort, with tbl_food.is_paleo_food=1 as the only filter.
                        String query = " select "
                                + "tbl_food.*, "
                                + "tbl_food_language_names_entry.food_name as food_name_language, "
                                + " (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=" + 2 + " and tblTamil.food_id=TBL_FOOD.food_id) as food_name_language_tamil, "
                                + "tbl_calorie_information.* "
                                + " from tbl_food "
                                + "inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id "
                                + " inner join tbl_calorie_information on tbl_calorie_information.food_id = TBL_FOOD.food_id "
                                + " where tbl_food_language_names_entry.language_id=" + localeId + " "
                                + "and  tbl_food.is_paleo_food=1 "
                                + "order by CAST(sorting_order as INTEGER) asc";
                        new FoodListFragment.FoodQueryTask(query).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                }
        );

        rootView.findViewById(R.id.food_timeing).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Log.v("===Do Filter=timeing=", "food_timeing"
                        );
                        // The sheet layout is inflated with no parent and set as the dialog's
                        // content. Its labels are filled after show() from the locale resources.
                        final Dialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
                        final View sheetView=getActivity().getLayoutInflater().inflate(R.layout.fragment_bottomsheet,null);
                        mBottomSheetDialog.setContentView(sheetView);
                        mBottomSheetDialog.show();
                        ((TextView)sheetView.findViewById(R.id.breakfast_filter)).setText(resources.getString(R.string.lbl_breakfast));
                        ((TextView)sheetView.findViewById(R.id.textView3)).setText(resources.getString(R.string.lbl_lunch));
                        ((TextView)sheetView.findViewById(R.id.snacks_filter)).setText(resources.getString(R.string.lbl_snacks));
                        ((TextView)sheetView.findViewById(R.id.any_time_filter)).setText(resources.getString(R.string.lbl_any_time));
                        LinearLayout option_1 = sheetView.findViewById(R.id.bottom_sheet_breakfast);
                        LinearLayout option_2 = sheetView.findViewById(R.id.bottom_sheet_lunch);
                        LinearLayout option_3 = sheetView.findViewById(R.id.bottom_sheet_snacks);
                        LinearLayout option_4 = sheetView.findViewById(R.id.bottom_sheet_anytime);
                        // The four options differ only in the food_timings value, which is 1, 2, 3
                        // and 5 for options 1 to 4. Each one starts its query and then closes the
                        // sheet.
                        option_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String query = " select "
                                        + "tbl_food.*, "
                                        + "tbl_food_language_names_entry.food_name as food_name_language, "
                                        + " (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=" + 2 + " and tblTamil.food_id=TBL_FOOD.food_id) as food_name_language_tamil, "
                                        + "tbl_calorie_information.* "
                                        + " from tbl_food "
                                        + "inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id "
                                        + " inner join tbl_calorie_information on tbl_calorie_information.food_id = TBL_FOOD.food_id "
                                        + " where tbl_food_language_names_entry.language_id=" + localeId + " "
                                        +"and food_timings=1 "
                                        +"order by CAST(sorting_order as INTEGER) asc";
                                // The query is started before the sheet closes, so the progress
                                // dialog from onPreExecute is already showing when the sheet goes
                                // away.
                                new FoodListFragment.FoodQueryTask(query).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                                if(mBottomSheetDialog!= null && mBottomSheetDialog.isShowing())
                                {
                                    mBottomSheetDialog.dismiss();
                                }
                            }
                        });
                        option_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String query = " select "
                                        + "tbl_food.*, "
                                        + "tbl_food_language_names_entry.food_name as food_name_language, "
                                        + " (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=" + 2 + " and tblTamil.food_id=TBL_FOOD.food_id) as food_name_language_tamil, "
                                        + "tbl_calorie_information.* "
                                        + " from tbl_food "
                                        + "inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id "
                                        + " inner join tbl_calorie_information on tbl_calorie_information.food_id = TBL_FOOD.food_id "
                                        + " where tbl_food_language_names_entry.language_id=" + localeId + " "
                                        +"and food_timings=2 "
                                        +"order by CAST(sorting_order as INTEGER) asc";
                                new FoodListFragment.FoodQueryTask(query).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                                if(mBottomSheetDialog!= null && mBottomSheetDialog.isShowing())
                                {
                                    mBottomSheetDialog.dismiss();
                                }
                            }
                        });
                        option_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String query = " select "
                                        + "tbl_food.*, "
                                        + "tbl_food_language_names_entry.food_name as food_name_language, "
                                        + " (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=" + 2 + " and tblTamil.food_id=TBL_FOOD.food_id) as food_name_language_tamil, "
                                        + "tbl_calorie_information.* "
                                        + " from tbl_food "
                                        + "inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id "
                                        + " inner join tbl_calorie_information on tbl_calorie_information.food_id = TBL_FOOD.food_id "
                                        + " where tbl_food_language_names_entry.language_id=" + localeId + " "
                                        +"and food_timings=3 "
                                        +"order by CAST(sorting_order as INTEGER) asc";
                                new FoodListFragment.FoodQueryTask(query).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                                if(mBottomSheetDialog!= null && mBottomSheetDialog.isShowing())
                                {
                                    mBottomSheetDialog.dismiss();
                                }
                            }
                        });
                        option_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String query = " select "
                                        + "tbl_food.*, "
                                        + "tbl_food_language_names_entry.food_name as food_name_language, "
                                        + " (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=" + 2 + " and tblTamil.food_id=TBL_FOOD.food_id) as food_name_language_tamil, "
                                        + "tbl_calorie_information.* "
                                        + " from tbl_food "
                                        + "inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id "
                                        + " inner join tbl_calorie_information on tbl_calorie_information.food_id = TBL_FOOD.food_id "
                                        + " where tbl_food_language_names_entry.language_id=" + localeId + " "
                                        +"and food_timings=5 "
                                        +"order by CAST(sorting_order as INTEGER) asc";
                                new FoodListFragment.FoodQueryTask(query).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                                if(mBottomSheetDialog!= null && mBottomSheetDialog.isShowing())
                                {
                                    mBottomSheetDialog.dismiss();
                                }
                            }
                        });
                    }
                }
        );

        // Shows a cuisine picker built like the category filter, but its selection handler writes
        // its query inline instead of calling buildQuery.
        rootView.findViewById(R.id.cuisine_type_icon).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0)
                    {
                        Log.v("===Do Filter===", "cuisine_type_icon");
                        AlertDialog.Builder builder=new AlertDialog.Builder(context);
                        builder.setIcon(R.drawable.ic_cuisine_type_icon);
                        builder.setTitle(resources.getString(R.string.lbl_select_cuisine_category));
                        String col4;
                        // Cuisine names come from column [1] or [2] of the cuisine table depending
                        // on the language, just as the category filter chooses its column.
                        if (CommonMethods.isEnglish(LocaleHelper.getLanguage(context)))
                        {
                            Log.v("foodNAME","ENGLISH");
                            col4 = NutritionSchema.TABLE_CUISINE_ATTRIBUTES[1];
                        }else
                        {
                            Log.v("foodNAME","TAMIL");
                            col4 = NutritionSchema.TABLE_CUISINE_ATTRIBUTES[2];
                        }
                        final ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(context,android.R.layout.select_dialog_singlechoice);
                        final List<String> typeList=dbHelper.getDistinctCuisineValues(col4);
                        // The adapter is filled from typeList, so a picked row's position matches
                        // its index in typeList.
                        arrayAdapter.addAll(typeList);

                        builder.setNegativeButton(resources.getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setAdapter(arrayAdapter,new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Log.v("cuisinetype12","cuisine type method is called");
                                // Worked example: picking the second name gives typeList index 1,
                                // so cuisineType is 1 + 1 = 2 and the query tests attr[14]="2". A
                                // name not in the list would give -1 + 1 = 0. The -1 start value
                                // is always overwritten.
                                String type = arrayAdapter.getItem(which);
                                int cuisineType = -1;
                                cuisineType = typeList.indexOf(type)+1;
                                type=String.valueOf(cuisineType);
                                Log.v("cuisinetype1234",type);
                                // Unlike buildQuery and the other inline queries, no order by
                                // clause is added here, so row order is left to the database.
                                String query = " select "
                                        + "tbl_food.*, "
                                        + "tbl_food_language_names_entry.food_name as food_name_language, "
                                        + " (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=" + 2 + " and tblTamil.food_id=TBL_FOOD.food_id) as food_name_language_tamil, "
                                        + "tbl_calorie_information.* "
                                        + " from tbl_food "
                                        + "inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id "
                                        + " inner join tbl_calorie_information on tbl_calorie_information.food_id = TBL_FOOD.food_id "
                                        + " where tbl_food_language_names_entry.language_id=" + localeId + " "
                                        + "and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[14] + "=\"" + type + "\"";
                                new FoodQueryTask(query).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        });
                        builder.show();
                    }
                }
        );

        SearchView search = (SearchView) rootView.findViewById(R.id.etSearchFoodByName);
        search.setQueryHint(resources.getString(R.string.search_for_food));
        // setIconified(false) shows the search box open, and clearFocus then drops the focus so
        // the field does not start focused.
        search.setIconified(false);
        search.clearFocus();

        // restyle the SearchView's internal framework views
        int id   = search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        // Kept in a field so the text watcher below stays attached to this internal text view.
        searchField=search.findViewById(id);
        searchField.setTextColor(Color.WHITE);
        searchField.setHintTextColor(Color.parseColor("#808080"));
        searchField.setTypeface(CommonMethods.getVocesTypeface(context));

        int searchBtnId = getResources().getIdentifier("android:id/search_button", null, null);
        ImageView searchBtn = search.findViewById(searchBtnId);
        searchBtn.setImageResource(R.drawable.ic_search);

        View searchPlateView = search.findViewById(search.getContext().getResources().getIdentifier("android:id/search_plate", null, null));
        // The plate is the container behind the text field, so its background sets the underline
        // look of the whole box.
        searchPlateView.setBackgroundResource(R.drawable.edittext_bottom_color_white);

        ImageView closeButton = search.findViewById(search.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null));
        // SRC_IN tints the close icon with white while keeping the icon's shape.
        closeButton.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);

        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                Log.i("-1-get-1->",cs.toString());
                // adapter is null until the first query finishes, so typing before then does
                // nothing. After a new query, the filter applies only when the text changes again.
                if (adapter != null) {
                    adapter.getFilter().filter(String.valueOf(cs));
                }
            }
        });

        return rootView;
    }
}
