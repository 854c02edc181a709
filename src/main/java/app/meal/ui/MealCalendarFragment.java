/*
 * Builds an agenda calendar of logged meals: one event per day that has meals, showing that day's
 * rounded-up calorie, protein, fat and carb totals together with a body weight carried forward
 * from progress records. onCreateView sets up the toolbar and the loading dialog, takes the shared
 * lists from the CalendarManager singleton and starts LoadCalendarTask on the thread pool. The
 * task reads the earliest and latest meal dates, derives the calendar range and the selected day,
 * and fills mealItems through loadMealsInto off the main thread. It then builds and initialises
 * the calendar on the UI thread. The context field is assigned inside that task, so loadMealsInto,
 * the toolbar menu handler and the event callbacks depend on the task having run first. Tapping an
 * event that has a date finishes the host activity and opens MainActivity with the event's day as
 * an extra.
 */
package app.meal.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.github.welsalix.agendacalendarview.AgendaCalendarView;
import com.github.welsalix.agendacalendarview.CalendarManager;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.NutritionEventViewBinder;
import com.drarira.coc.main.MainActivity;
import app.data.CommonMethods;
import app.model.DailyProgress;
import app.model.MealMaster;
import app.model.NutritionInfo;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MealCalendarFragment extends Fragment {
    /**
     * Log tag used by getDatesBetween; the other log calls in this class pass literal tags.
     */
    private static final String TAG = MealCalendarFragment.class.getName();
    /**
     * Context returned by LocaleHelper.setLocale for the saved language. Its resources, kept in
     * the next field, supply the loading message and every agenda label, while the toolbar colour
     * and title go through getResources() instead.
     */
    Context activityContext;
    /**
     * Read from the worker thread inside loadMealsInto as well as from onPreExecute; it is set in
     * onCreateView before the task is started, so it is ready for both.
     */
    Resources resources;
    Toolbar toolbar;
    /**
     * Created in onCreateView, shown by onPreExecute and dismissed by onPostExecute or onPause,
     * whichever runs while it is showing; both dismiss calls check isShowing, so the later one
     * does nothing.
     */
    ProgressDialog loadingDialog;
    /**
     * This list, dayList and weekList are the CalendarManager singleton's lists as returned when
     * the view is created. They are handed to agendaCalendarView.init after buildCal and
     * loadEvents have run. The loadMealsInto parameter with the same name shadows this field.
     */
    List<com.github.welsalix.agendacalendarview.model.EventModel> eventList;
    List<com.github.welsalix.agendacalendarview.model.Day> dayList;
    List<com.github.welsalix.agendacalendarview.model.Week> weekList;
    /**
     * Inflated view of this fragment; the UI runnable reads its resources for the calendar's white
     * background.
     */
    View rootView;
    /**
     * Looked up from rootView in onCreateView and initialised on the UI thread once the task has
     * built the calendar.
     */
    AgendaCalendarView agendaCalendarView;
    /**
     * Stays null until doInBackground assigns getContext() to it; loadMealsInto, the menu handler,
     * onScrollToDate and startActivityWithExtra all read this field.
     */
    Context context;
    // Flags 1-12: first event of each month; flags 13-72: the same month in each of the next five years
    int monthSeenFlag1=1,monthSeenFlag2=1,monthSeenFlag3=1,monthSeenFlag4=1,monthSeenFlag5=1,monthSeenFlag6=1,monthSeenFlag7=1,monthSeenFlag8=1,monthSeenFlag9=1
            ,monthSeenFlag10=1,monthSeenFlag11=1,monthSeenFlag12=1,monthSeenFlag13=1,monthSeenFlag14=1,monthSeenFlag15=1,monthSeenFlag16=1,monthSeenFlag17=1,
            monthSeenFlag18=1,monthSeenFlag19=1,monthSeenFlag20=1,monthSeenFlag21=1,monthSeenFlag22=1,monthSeenFlag23=1,monthSeenFlag24=1,monthSeenFlag25=1,
            monthSeenFlag26=1,monthSeenFlag27=1,monthSeenFlag28=1,monthSeenFlag29=1,monthSeenFlag30=1,monthSeenFlag31=1,monthSeenFlag32=1,monthSeenFlag33=1,
            monthSeenFlag34=1,monthSeenFlag35=1,monthSeenFlag36=1,monthSeenFlag37=1,monthSeenFlag38=1,monthSeenFlag39=1,monthSeenFlag40=1,monthSeenFlag41=1,
            monthSeenFlag42=1,monthSeenFlag43=1,monthSeenFlag44=1,monthSeenFlag45=1,monthSeenFlag46=1,monthSeenFlag47=1,monthSeenFlag48=1,monthSeenFlag49=1,
            monthSeenFlag50=1,monthSeenFlag51=1,monthSeenFlag52=1,monthSeenFlag53=1,monthSeenFlag54=1,monthSeenFlag55=1,monthSeenFlag56=1,monthSeenFlag57=1,
            monthSeenFlag58=1,monthSeenFlag59=1,monthSeenFlag60=1,monthSeenFlag61=1,monthSeenFlag62=1,monthSeenFlag63=1,monthSeenFlag64=1,monthSeenFlag65=1,
            monthSeenFlag66=1,monthSeenFlag67=1,monthSeenFlag68=1,monthSeenFlag69=1,monthSeenFlag70=1,monthSeenFlag71=1,monthSeenFlag72=1;

    /**
     * All three are assigned in doInBackground before the runnable that passes them to buildCal,
     * loadEvents and init is posted. minDate is the earliest meal day, selectedDate the latest
     * meal day, and maxDate the latest meal timestamp pushed forward by the year span.
     */
    Calendar selectedDate,minDate,maxDate;
    /**
     * Events built by loadMealsInto on the worker thread and passed to CalendarManager.loadEvents
     * on the UI thread. The runnable is posted after loadMealsInto returns, so the list is
     * complete before it is read.
     */
    List<com.github.welsalix.agendacalendarview.model.EventModel> mealItems = new LinkedList<>();
    /**
     * Adds nothing to the superclass behaviour; all setup happens in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * Sets up the view and starts loading, in this order: inflate the layout, resolve the
     * localized resources, configure the toolbar, create the dialog, hide the activity's linear
     * layout, capture the CalendarManager lists, install the toolbar as action bar with its menu
     * handler, and start the task. The task reads resources, loadingDialog, toolbar and
     * agendaCalendarView, so it has to start after all of them are assigned.
     */
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("activitynameview",getActivity().toString());
         // attachToRoot is false because the fragment returns the view and the framework adds it
         // to the container.
         rootView = inflater.inflate(R.layout.fragment_view_meals, container, false);
        // Uses the language stored by LocaleHelper for this context, so labels read through
        // resources follow that language.
        activityContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = activityContext.getResources();
        agendaCalendarView = (AgendaCalendarView) rootView.findViewById(R.id.agenda_calendar_view);
            toolbar = (Toolbar) rootView.findViewById(R.id.activity_toolbar);
        // Colour and title read from getResources(), the fragment's own resources, not from the
        // localized ones held in resources.
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
            // Html.fromHtml renders markup in the app_name_html string, so the title can carry
            // styling rather than plain text.
            toolbar.setTitle(Html.fromHtml( getResources().getString(R.string.app_name_html)));
        ButterKnife.bind(rootView);
        // Built with the host activity as its context; its message, visibility and cancel
        // behaviour are set later by the task.
        loadingDialog = new ProgressDialog(getActivity());
        // This view is looked up through getActivity(), not through rootView. If it is absent there, the
        // call returns null and setVisibility throws.
        LinearLayout linearLayout1 = (LinearLayout) getActivity().findViewById(R.id.linearLayout);
        // Hides that activity-level layout while this fragment's view is in use; nothing in this
        // class makes it visible again.
        linearLayout1.setVisibility(View.GONE);

        // Takes the references from the shared CalendarManager instance here, before the task
        // calls buildCal and loadEvents on that same instance; these three references are what
        // init receives later.
        CalendarManager calendarManager = CalendarManager.getInstance();
        eventList=calendarManager.getEvents();
        dayList = calendarManager.getDays();
        weekList = calendarManager.getWeeks();
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        // The handler consumes every menu item, including ones with no case, by returning true.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    // This action relies on the context field, which is set only once the task's
                    // doInBackground has run.
                    case R.id.action_user:
                        Intent i=new Intent(context,MainActivity.class);
                        // Passes 541 under the activityId key, the same key startActivityWithExtra
                        // fills with the id it is given.
                        i.putExtra("activityId",541);
                        ((Activity)context).finish();
                        // The host activity is finished before the new activity is started, the
                        // same order startActivityWithExtra uses.
                        getContext().startActivity(i);
                        return true;

                }

                return true;
            }
        });
        //Creating an AsyncTask that loads the calendar
            LoadCalendarTask Load_Calendar_Task = this.new LoadCalendarTask();
        // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of queueing
        // it behind them on the default serial executor.
        Load_Calendar_Task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return rootView;
    }

    /**
     * Closes the dialog if the fragment pauses while loading, so a showing dialog does not outlive
     * the visible fragment; the task itself is not cancelled and keeps running.
     */
    @Override
    public void onPause() {
        super.onPause();

        //Dismiss the loading dialog if it is still showing
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    //Asynctask to display Calendar view
    class LoadCalendarTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the UI thread before doInBackground, so the dialog is up before any database
         * work starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Displaying the name of activity in logcat
            Log.v("activitynames",getContext().toString());
            //Displaying the loading dialog
            loadingDialog.setMessage(resources.getString(R.string.lbl_loading));
            loadingDialog.show();
            // The dialog cannot be dismissed by the user. It stays up until onPostExecute or onPause
            // dismisses it.
            loadingDialog.setCancelable(false);
        }
        /**
         * Runs off the main thread and, in order: hides the toolbar through a posted runnable,
         * reads the earliest and latest meal dates, derives minDate, maxDate and selectedDate,
         * builds the events with loadMealsInto, then posts the calendar set-up to the UI thread.
         * Every view change goes through runOnUiThread because views must not be touched from this
         * thread.
         */
        @Override
        protected Void doInBackground(Void... booleans) {
            // When getActivity() returns null, the toolbar is not hidden. The same check also decides
            // whether the calendar is built at 193.
            if(getActivity()!=null){
                // Posted, not run here; the toolbar stays hidden until onPostExecute shows it
                // again.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toolbar.setVisibility(View.GONE);
                    }
                });
            }
            // Assigned here, on the worker thread, before loadMealsInto and the UI callbacks use
            // it.
            context=getContext();
            maxDate = Calendar.getInstance();
            selectedDate=Calendar.getInstance();
            // A new helper is constructed here, while loadMealsInto obtains one through
            // TamilPaleoDatabase.getInstance.
            TamilPaleoDatabase database=new TamilPaleoDatabase(context);
            // The date string is cut by position, which assumes a yyyy-MM-dd prefix: characters 0
            // to 3 give the year, 5 and 6 the month, 8 and 9 the day. For month text 03 the value
            // 3 is parsed and later reduced to 2, because Calendar months are zero-based. A string
            // shorter than ten characters throws StringIndexOutOfBoundsException.
            String earliestmin = database.getEarliestMealDate();
            int earliestDateYear = Integer.valueOf(earliestmin.substring(0, 4));
            int earliestDateMonth = Integer.valueOf(earliestmin.substring(5, 7));
            int earliestDateDate = Integer.valueOf(earliestmin.substring(8, 10));
            // The latest date is used twice in this method: here as a full timestamp for maxDate,
            // and below by position for selectedDate.
            String latestmax=database.getLatestMealDate();
            // The pattern requires the time part; text holding only a date fails with
            // ParseException, which is printed here and leaves latestdate null.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date latestdate = null;
            try {
                latestdate = formatter.parse(latestmax);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Calendar.set(year, month, day) leaves the hour, minute and second taken from now, so
            // minDate is the earliest meal day at the current time of day.
            minDate = Calendar.getInstance();
            minDate.set(earliestDateYear,earliestDateMonth-1,earliestDateDate);
            // maxDate starts at the latest meal's timestamp; the year span is added to it below.
            maxDate.setTime(latestdate);
            // Reads the latest date again to compute the year span; if this parse fails, yearSpan
            // keeps its default of 1.
            String latestmax1=database.getLatestMealDate();
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date latestdate1 = new Date();
            int yearSpan=1;
            try {
                latestdate1 = formatter1.parse(latestmax1);
                // The span is the latest meal's year minus the earliest meal's year: earliest year
                // Y and latest year Y+3 give 3, so maxDate ends three years after the latest meal.
                yearSpan=(Integer.parseInt(new SimpleDateFormat("yyyy").format(latestdate1)))-earliestDateYear;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // When both meals fall in the same year the difference is 0; forcing 1 keeps maxDate a
            // full year beyond the latest meal instead of ending on it.
            if(yearSpan==0){
                yearSpan=1;
            }
            // Logs the span after the zero correction.
            Log.e("yearyear",yearSpan+"");
            maxDate.add(Calendar.YEAR, yearSpan);
            // selectedDate becomes the latest meal day, with the month made zero-based as for
            // minDate and the time of day taken from now.
            int dateYear = Integer.valueOf(latestmax.substring(0, 4));
            int dateMonth = Integer.valueOf(latestmax.substring(5, 7));
            int dateDate = Integer.valueOf(latestmax.substring(8, 10));
            selectedDate.set(dateYear,dateMonth-1,dateDate);
            // Runs on this worker thread, so the per-day database queries and event building stay
            // off the main thread; it fills mealItems before the runnable below reads it.
            loadMealsInto(mealItems);
            if(getActivity()!=null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Builds the range from minDate to maxDate in the default locale, then
                        // loads mealItems against selectedDate, before init receives the manager's
                        // lists.
                        CalendarManager calendarManager = CalendarManager.getInstance();
                        calendarManager.buildCal(minDate, maxDate, Locale.getDefault());
                        calendarManager.loadEvents(selectedDate, mealItems);
                        // The background colour comes from rootView's resources.
                        agendaCalendarView.setBackgroundColor(rootView.getResources().getColor(R.color.white));
                        // init receives the default locale, the three lists captured in
                        // onCreateView, the callbacks below and selectedDate.
                        agendaCalendarView.init(Locale.getDefault(), weekList, dayList, eventList, new com.github.welsalix.agendacalendarview.CalendarPickerController() {
                            @Override
                            public void onDaySelected(com.github.welsalix.agendacalendarview.model.Day day) {
                                // Day taps are only logged; opening a day's meals happens through
                                // onEventSelected.
                                Log.d("Calendar selected Date", String.format("Selected day: %s", day));
                            }

                            @Override
                            public void onScrollToDate(Calendar calendar) {
                                // Sets the action bar title to the long month name of the
                                // scrolled-to date in the default locale, so a date with month
                                // index 2 shows that locale's name for the third month; nothing
                                // happens when the activity has no support action bar.
                                if(((AppCompatActivity)getActivity()).getSupportActionBar()!=null){
                                    Log.d("scrolldate","scrolldate is called");
                                    ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(calendar.getDisplayName(Calendar.MONTH,Calendar.LONG,Locale.getDefault()));
                                    // The title colour is set again after the title changes, read
                                    // through the context field.
                                    toolbar.setTitleTextColor(context.getResources().getColor(R.color.white));
                            }}

                            @Override
                            public void onEventSelected(com.github.welsalix.agendacalendarview.model.EventModel eventModel) {
                                // Nothing happens when getDate() is null.
                                if(eventModel.getDate() != null){
                                    // The event date is formatted as yyyy-MM-dd HH:mm:ss and cut
                                    // to its first ten characters, so only the yyyy-MM-dd day is
                                    // passed on under addedMealDate, with activityId 99.
                                    final String displayevent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(eventModel.getDate());
                                    startActivityWithExtra( 99, "addedMealDate", displayevent.substring(0, 10), MainActivity.class);

                                }
                            }
                        }, selectedDate);
                        // Registers NutritionEventViewBinder with the view after init, inside the
                        // same runnable.
                        agendaCalendarView.addEventRenderer(new NutritionEventViewBinder());
                    }
                });
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aBoolean) {
            super.onPostExecute(aBoolean);
            if(getActivity()!=null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toolbar.setVisibility(View.VISIBLE);
                    }
                });
            }
            // The isShowing check skips the call when onPause has already closed the dialog.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Fills the given list with one CalendarEvent per day that has meals, for each day from the
     * earliest to the latest meal day. Weight starts at the current user's value and is replaced
     * on each day with meals that also has a progress record, so later events show the last
     * recorded weight. Each event gets the lenient mark when it is the first seen for its month,
     * as tracked by the monthSeenFlag fields. These fields are not reset here, so a second call on
     * the same fragment starts from their advanced values. It needs the context field already set.
     */
    private void loadMealsInto(List<com.github.welsalix.agendacalendarview.model.EventModel> eventList) {
        // getInstance receives the context field, so this method must not run before
        // doInBackground assigns it.
        TamilPaleoDatabase mealDatabase=TamilPaleoDatabase.getInstance(context);
        String earliestmin = mealDatabase.getEarliestMealDate();
        String latestmax=mealDatabase.getLatestMealDate();
        // Same positional cut as in doInBackground: characters 0 to 3, 5 and 6, and 8 and 9 give
        // year, month and day.
        int yearmin = Integer.valueOf(earliestmin.substring(0, 4));
        int monthmin = Integer.valueOf(earliestmin.substring(5, 7));
        int datemin = Integer.valueOf(earliestmin.substring(8, 10));

        int yearmax = Integer.valueOf(latestmax.substring(0, 4));
        int monthmax = Integer.valueOf(latestmax.substring(5, 7));
        int datemax = Integer.valueOf(latestmax.substring(8, 10));
        // Totals are rounded up with Math.ceil before formatting, so this pattern prints whole
        // numbers: a calorie sum of 452.3 becomes 453.0 and is shown as 453.
        DecimalFormat df2 = new DecimalFormat("0.#");
        // Both calendars keep the current time of day. maxcal is created after mincal, so its time
        // of day is not earlier, which lets the day-by-day walk in getDatesBetween reach the
        // latest day unless a clock change falls in between.
        Calendar mincal = Calendar.getInstance();
        Calendar maxcal = Calendar.getInstance();
        mincal.set(yearmin,monthmin-1,datemin);
        maxcal.set(yearmax,monthmax-1,datemax);
        // Dates come back in ascending order, each at mincal's time of day.
        List<java.util.Date> listofdate = this.getDatesBetween(mincal.getTime(),maxcal.getTime());
        Log.i("viewMeals-get=2", String.valueOf(new java.util.Date()));
        // The typefaces are loaded once and shared by every event instead of being read from the
        // assets for each day.
        Typeface galdeano = Typeface.createFromAsset(context.getAssets(), "fonts/Galdeano-Regular.ttf");
        Typeface notoTamil = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansTamil-Regular.ttf");
        Typeface voces = Typeface.createFromAsset(context.getAssets(), "fonts/Voces-Regular.ttf");
        // The current user's weight and unit seed the carried-forward values used for days before
        // the first progress record.
        NutritionInfo currentuserdetails = mealDatabase.getCurrentUser();
        String currentweight = currentuserdetails.getWeight();
        String currentunit = currentuserdetails.getWeightUnit();
        // Walks the days in order. Order matters because currentweight and currentunit carry over
        // from one day to the next, and the month flags depend on which event of a month comes
        // first.
        for(int j=0;j<listofdate.size();j++){
            List<MealMaster> dayMealsList= mealDatabase.getMealsForDate(listofdate.get(j));
            // Days without meals skip the progress lookup and create no event.
            if(dayMealsList.size()!=0){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String strdate = dateFormat.format(listofdate.get(j));
                Log.i("dailyprogressUpdated",strdate);
                // The LIKE pattern is the day text followed by %, so a record whose date starts
                // with that yyyy-MM-dd matches whatever its time part.
                DailyProgress dailyProgress = mealDatabase.queryDailyProgress("select * from tbl_daily_progress where date like \"" + strdate + "%\"");
                Log.i("dailyprogresweight",strdate+"="+currentweight+" "+currentunit);
                // An id of 0 is taken to mean no record for the day, so the weight from the
                // previous record, or the user's own, stays in force. A weight of 70 recorded on
                // one meal day and no record on the next meal day shows 70 on both events.
                if (dailyProgress.getId() != 0) {
                    currentweight=dailyProgress.getWeight();
                    currentunit=dailyProgress.getWeightUnit();
                }
                Log.i("dailyprogresweightAF",currentweight+" "+currentunit);
            }
            // Formatted for every day, with or without meals, using the ###0.0 pattern through
            // CommonMethods.
            String formattedWeight = CommonMethods.formatStringNumber("###0.0",currentweight);

            // eventstart fills both the start and end arguments of the event, so each event covers
            // its single day.
            Calendar eventstart = Calendar.getInstance();
            eventstart.setTime(listofdate.get(j));
            Calendar eventcalendar = Calendar.getInstance();
            eventcalendar.setTime(listofdate.get(j));
            eventcalendar.add(Calendar.DAY_OF_MONTH, 36);
            // Year of the device clock, not of the data; the month flags compare each event's year
            // against currentYear+1 to currentYear+5.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Every date except the last takes this branch and the last one takes the else branch;
            // the two build the same event, the else branch adding one log line per meal.
            if(j!=listofdate.size()-1){
                Log.i("viewMeals-get=if", String.valueOf(new java.util.Date()));
                // Totals restart at zero for each day.
                float calorieSum = 0;
                float fatSum = 0;
                float proteinSum = 0;
                float carbsSum = 0;
                // Repeats the meal check from above; days without meals build no event in either
                // branch.
                if(dayMealsList.size()!=0){
                    for(int i=0;i<dayMealsList.size();i++){
                        // Each meal's values are text parsed with Float.valueOf; text that is not
                        // a number throws NumberFormatException, which is not caught in this
                        // method.
                        calorieSum=calorieSum+Float.valueOf(dayMealsList.get(i).getCalories());
                        fatSum=fatSum+Float.valueOf(dayMealsList.get(i).getFat());
                        proteinSum=proteinSum+Float.valueOf(dayMealsList.get(i).getProtein());
                        carbsSum=carbsSum+Float.valueOf(dayMealsList.get(i).getCarbohydrate());
                    }
                    // Label text comes from the localized resources and is read again for each day
                    // with meals.
                    String calorie = resources.getString(R.string.agenda_lbl_total_calories);
                    String fat = resources.getString(R.string.agenda_lbl_fat);
                    String carbs = resources.getString(R.string.agenda_lbl_carbs);
                    String protein = resources.getString(R.string.agenda_lbl_protein);
                    String weight = resources.getString(R.string.agenda_lbl_total_weight);
                    String cal = resources.getString(R.string.lbl_calorie_short);
                    // Each total is rounded up before formatting: a protein sum of 30.2 is passed
                    // as 31. The calories, protein and fat totals go in as the first three
                    // arguments.
                    com.github.welsalix.agendacalendarview.model.CalendarEvent calendarEvent = new com.github.welsalix.agendacalendarview.model.CalendarEvent(String.valueOf(df2.format(Math.ceil(calorieSum))), df2.format(Math.ceil(proteinSum)).toString(),df2.format(Math.ceil(fatSum)).toString(),ContextCompat.getColor(context, R.color.darkcyanlimegreen), eventstart,eventstart,true,galdeano,notoTamil,voces, LocaleHelper.getLanguage(context),formattedWeight,currentunit,calorie,fat,carbs,protein,weight,cal);
                    // The Date stored here is the day from the walk; onEventSelected formats an
                    // event's getDate() into the addedMealDate extra.
                    calendarEvent.setDate(listofdate.get(j));
                    // The constructor call does not take a carbs total, so carbs are set here,
                    // rounded up the same way.
                    calendarEvent.setCarbs(df2.format(Math.ceil(carbsSum)).toString());
                    // The lenient flag of the event's calendar marks the first event shown for its month
                    if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("0")){
                        // Months compare as text: Calendar.MONTH gives 0 to 11, so at most one
                        // branch matches. Each branch has five one-shot trigger flags for
                        // currentYear+1 to currentYear+5; the first event of the month in one of
                        // those years resets the month flag to 1 and spends its trigger, so that
                        // event is marked again. Years up to currentYear, and years past
                        // currentYear+5, have no trigger and share the single month flag.
                        if(this.monthSeenFlag13==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag1=1;
                            this.monthSeenFlag13=this.monthSeenFlag13+1;
                        }
                        if(this.monthSeenFlag25==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag1=1;
                            this.monthSeenFlag25=this.monthSeenFlag25+1;
                        }if(this.monthSeenFlag37==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag1=1;
                            this.monthSeenFlag37=this.monthSeenFlag37+1;
                        }if(this.monthSeenFlag49==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag1=1;
                            this.monthSeenFlag49=this.monthSeenFlag49+1;
                        }if(this.monthSeenFlag61==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag1=1;
                            this.monthSeenFlag61=this.monthSeenFlag61+1;
                        }
                        // The month flag is 1 only for the first event of its month, or just after
                        // a trigger reset; that event gets lenient true and the flag moves to 2,
                        // so later events in the same month get false. With events in month index
                        // 0 of currentYear and then of currentYear+1, the first gets true, the
                        // second spends trigger 13, resets flag 1 and gets true too.
                        if(this.monthSeenFlag1==1){
                            this.monthSeenFlag1=this.monthSeenFlag1+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("1")){
                        // Month index 1 pairs month flag 2 with triggers 14, 26, 38, 50 and 62,
                        // each tied to one of the five following years in turn.
                        if(this.monthSeenFlag14==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag2=1;
                            this.monthSeenFlag14=this.monthSeenFlag14+1;
                        }
                        if(this.monthSeenFlag26==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag2=1;
                            this.monthSeenFlag26=this.monthSeenFlag26+1;
                        }if(this.monthSeenFlag38==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag2=1;
                            this.monthSeenFlag38=this.monthSeenFlag38+1;
                        }if(this.monthSeenFlag50==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag2=1;
                            this.monthSeenFlag50=this.monthSeenFlag50+1;
                        }if(this.monthSeenFlag62==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag2=1;
                            this.monthSeenFlag62=this.monthSeenFlag62+1;
                        }
                        if(this.monthSeenFlag2==1){
                            this.monthSeenFlag2=this.monthSeenFlag2+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("2")){
                        // Month index 2 pairs month flag 3 with triggers 15, 27, 39, 51 and 63; an
                        // event of this month in currentYear+3 spends trigger 39 and is marked.
                        if(this.monthSeenFlag15==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag3=1;
                            this.monthSeenFlag15=this.monthSeenFlag15+1;
                        }
                        if(this.monthSeenFlag27==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag3=1;
                            this.monthSeenFlag27=this.monthSeenFlag27+1;
                        }if(this.monthSeenFlag39==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag3=1;
                            this.monthSeenFlag39=this.monthSeenFlag39+1;
                        }if(this.monthSeenFlag51==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag3=1;
                            this.monthSeenFlag51=this.monthSeenFlag51+1;
                        }if(this.monthSeenFlag63==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag3=1;
                            this.monthSeenFlag63=this.monthSeenFlag63+1;
                        }
                        if(this.monthSeenFlag3==1){
                            this.monthSeenFlag3=this.monthSeenFlag3+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }
                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("3")){
                        // Month index 3 pairs month flag 4 with triggers 16, 28, 40, 52 and 64; an
                        // event of this month in currentYear+2 spends trigger 28 and is marked.
                        if(this.monthSeenFlag16==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag4=1;
                            this.monthSeenFlag16=this.monthSeenFlag16+1;
                        }
                        if(this.monthSeenFlag28==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag4=1;
                            this.monthSeenFlag28=this.monthSeenFlag28+1;
                        }if(this.monthSeenFlag40==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag4=1;
                            this.monthSeenFlag40=this.monthSeenFlag40+1;
                        }if(this.monthSeenFlag52==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag4=1;
                            this.monthSeenFlag52=this.monthSeenFlag52+1;
                        }if(this.monthSeenFlag64==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag4=1;
                            this.monthSeenFlag64=this.monthSeenFlag64+1;
                        }
                        if(this.monthSeenFlag4==1){
                            this.monthSeenFlag4=this.monthSeenFlag4+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("4")){
                        // Month index 4 pairs month flag 5 with triggers 17, 29, 41, 53 and 65, in
                        // year order from currentYear+1.
                        if(this.monthSeenFlag17==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag5=1;
                            this.monthSeenFlag17=this.monthSeenFlag17+1;
                        }
                        if(this.monthSeenFlag29==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag5=1;
                            this.monthSeenFlag29=this.monthSeenFlag29+1;
                        }if(this.monthSeenFlag41==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag5=1;
                            this.monthSeenFlag41=this.monthSeenFlag41+1;
                        }if(this.monthSeenFlag53==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag5=1;
                            this.monthSeenFlag53=this.monthSeenFlag53+1;
                        }if(this.monthSeenFlag65==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag5=1;
                            this.monthSeenFlag65=this.monthSeenFlag65+1;
                        }
                        if(this.monthSeenFlag5==1){
                            this.monthSeenFlag5=this.monthSeenFlag5+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("5")){
                        // Month index 5 pairs month flag 6 with triggers 18, 30, 42, 54 and 66; an
                        // event of this month in currentYear+5 spends trigger 66 and is marked.
                        if(this.monthSeenFlag18==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag6=1;
                            this.monthSeenFlag18=this.monthSeenFlag18+1;
                        }
                        if(this.monthSeenFlag30==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag6=1;
                            this.monthSeenFlag30=this.monthSeenFlag30+1;
                        }if(this.monthSeenFlag42==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag6=1;
                            this.monthSeenFlag42=this.monthSeenFlag42+1;
                        }if(this.monthSeenFlag54==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag6=1;
                            this.monthSeenFlag54=this.monthSeenFlag54+1;
                        }if(this.monthSeenFlag66==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag6=1;
                            this.monthSeenFlag66=this.monthSeenFlag66+1;
                        }
                        if(this.monthSeenFlag6==1){
                            this.monthSeenFlag6=this.monthSeenFlag6+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("6")){
                        // Month index 6 pairs month flag 7 with triggers 19, 31, 43, 55 and 67, in
                        // year order from currentYear+1.
                        if(this.monthSeenFlag19==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag7=1;
                            this.monthSeenFlag19=this.monthSeenFlag19+1;
                        }
                        if(this.monthSeenFlag31==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag7=1;
                            this.monthSeenFlag31=this.monthSeenFlag31+1;
                        }if(this.monthSeenFlag43==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag7=1;
                            this.monthSeenFlag43=this.monthSeenFlag43+1;
                        }if(this.monthSeenFlag55==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag7=1;
                            this.monthSeenFlag55=this.monthSeenFlag55+1;
                        }if(this.monthSeenFlag67==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag7=1;
                            this.monthSeenFlag67=this.monthSeenFlag67+1;
                        }
                        if(this.monthSeenFlag7==1){
                            this.monthSeenFlag7=this.monthSeenFlag7+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("7")){
                        // Month index 7 pairs month flag 8 with triggers 20, 32, 44, 56 and 68; an
                        // event of this month in currentYear+4 spends trigger 56 and is marked.
                        if(this.monthSeenFlag20==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag8=1;
                            this.monthSeenFlag20=this.monthSeenFlag20+1;
                        }
                        if(this.monthSeenFlag32==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag8=1;
                            this.monthSeenFlag32=this.monthSeenFlag32+1;
                        }if(this.monthSeenFlag44==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag8=1;
                            this.monthSeenFlag44=this.monthSeenFlag44+1;
                        }if(this.monthSeenFlag56==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag8=1;
                            this.monthSeenFlag56=this.monthSeenFlag56+1;
                        }if(this.monthSeenFlag68==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag8=1;
                            this.monthSeenFlag68=this.monthSeenFlag68+1;
                        }
                        if(this.monthSeenFlag8==1){
                            this.monthSeenFlag8=this.monthSeenFlag8+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("8")){
                        // Month index 8 pairs month flag 9 with triggers 21, 33, 45, 57 and 69, in
                        // year order from currentYear+1.
                        if(this.monthSeenFlag21==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag9=1;
                            this.monthSeenFlag21=this.monthSeenFlag21+1;
                        }
                        if(this.monthSeenFlag33==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag9=1;
                            this.monthSeenFlag33=this.monthSeenFlag33+1;
                        }if(this.monthSeenFlag45==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag9=1;
                            this.monthSeenFlag45=this.monthSeenFlag45+1;
                        }if(this.monthSeenFlag57==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag9=1;
                            this.monthSeenFlag57=this.monthSeenFlag57+1;
                        }if(this.monthSeenFlag69==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag9=1;
                            this.monthSeenFlag69=this.monthSeenFlag69+1;
                        }
                        if(this.monthSeenFlag9==1){
                            this.monthSeenFlag9=this.monthSeenFlag9+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("9")){
                        // Month index 9 pairs month flag 10 with triggers 22, 34, 46, 58 and 70;
                        // an event of this month in currentYear+1 spends trigger 22 and is marked.
                        if(this.monthSeenFlag22==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag10=1;
                            this.monthSeenFlag22=this.monthSeenFlag22+1;
                        }
                        if(this.monthSeenFlag34==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag10=1;
                            this.monthSeenFlag34=this.monthSeenFlag34+1;
                        }if(this.monthSeenFlag46==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag10=1;
                            this.monthSeenFlag46=this.monthSeenFlag46+1;
                        }if(this.monthSeenFlag58==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag10=1;
                            this.monthSeenFlag58=this.monthSeenFlag58+1;
                        }if(this.monthSeenFlag70==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag10=1;
                            this.monthSeenFlag70=this.monthSeenFlag70+1;
                        }
                        if(this.monthSeenFlag10==1){
                            this.monthSeenFlag10=this.monthSeenFlag10+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("10")){
                        // Month index 10 pairs month flag 11 with triggers 23, 35, 47, 59 and 71,
                        // in year order from currentYear+1.
                        if(this.monthSeenFlag23==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag11=1;
                            this.monthSeenFlag23=this.monthSeenFlag23+1;
                        }
                        if(this.monthSeenFlag35==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag11=1;
                            this.monthSeenFlag35=this.monthSeenFlag35+1;
                        }if(this.monthSeenFlag47==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag11=1;
                            this.monthSeenFlag47=this.monthSeenFlag47+1;
                        }if(this.monthSeenFlag59==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag11=1;
                            this.monthSeenFlag59=this.monthSeenFlag59+1;
                        }if(this.monthSeenFlag71==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag11=1;
                            this.monthSeenFlag71=this.monthSeenFlag71+1;
                        }
                        if(this.monthSeenFlag11==1){
                            this.monthSeenFlag11=this.monthSeenFlag11+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("11")){
                        // Month index 11, the last month, pairs month flag 12 with triggers 24,
                        // 36, 48, 60 and 72; an event of this month in currentYear+2 spends
                        // trigger 36 and is marked.
                        if(this.monthSeenFlag24==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag12=1;
                            this.monthSeenFlag24=this.monthSeenFlag24+1;
                        }
                        if(this.monthSeenFlag36==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag12=1;
                            this.monthSeenFlag36=this.monthSeenFlag36+1;
                        }if(this.monthSeenFlag48==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag12=1;
                            this.monthSeenFlag48=this.monthSeenFlag48+1;
                        }if(this.monthSeenFlag60==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag12=1;
                            this.monthSeenFlag60=this.monthSeenFlag60+1;
                        }if(this.monthSeenFlag72==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag12=1;
                            this.monthSeenFlag72=this.monthSeenFlag72+1;
                        }
                        if(this.monthSeenFlag12==1){
                            this.monthSeenFlag12=this.monthSeenFlag12+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }
                    // Only days with meals reach this add; the event joins the caller's list,
                    // which is mealItems when called from the task.
                    eventList.add(calendarEvent);
                }
            }else{
                // Last date of the range: same totals, event and month marking as the branch
                // above.
                Log.i("viewMeals-get=else", String.valueOf(new java.util.Date()));
                float calorieSum = 0;
                float fatSum = 0;
                float proteinSum = 0;
                float carbsSum = 0;
                if(dayMealsList.size()!=0){
                    for(int i=0;i<dayMealsList.size();i++){
                        Log.v("tag","mealname");
                        calorieSum=calorieSum+Float.valueOf(dayMealsList.get(i).getCalories());
                        fatSum=fatSum+Float.valueOf(dayMealsList.get(i).getFat());
                        proteinSum=proteinSum+Float.valueOf(dayMealsList.get(i).getProtein());
                        carbsSum=carbsSum+Float.valueOf(dayMealsList.get(i).getCarbohydrate());
                    }

                    String calorie = resources.getString(R.string.agenda_lbl_total_calories);
                    String fat = resources.getString(R.string.agenda_lbl_fat);
                    String carbs = resources.getString(R.string.agenda_lbl_carbs);
                    String protein = resources.getString(R.string.agenda_lbl_protein);
                    String weight = resources.getString(R.string.agenda_lbl_total_weight);
                    String cal = resources.getString(R.string.lbl_calorie_short);
                    // Built with the same arguments as in the other branch, including eventstart
                    // as both start and end.
                    com.github.welsalix.agendacalendarview.model.CalendarEvent calendarEvent = new com.github.welsalix.agendacalendarview.model.CalendarEvent(String.valueOf(df2.format(Math.ceil(calorieSum))), df2.format(Math.ceil(proteinSum)).toString(), df2.format(Math.ceil(fatSum)).toString(), ContextCompat.getColor(context, R.color.darkcyanlimegreen), eventstart, eventstart, true, galdeano, notoTamil, voces, LocaleHelper.getLanguage(context),formattedWeight,currentunit,calorie,fat,carbs,protein,weight,cal);
                    calendarEvent.setDate(listofdate.get(j));
                    calendarEvent.setCarbs(df2.format(Math.ceil(carbsSum)).toString());
                    // The lenient flag of the event's calendar marks the first event shown for its month
                    if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("0")){
                        // Same trigger and month-flag handling as the other branch. The flags are
                        // shared fields, so when an earlier day in this month already got the mark
                        // there, this last event gets false unless a trigger fires for its year.
                        if(this.monthSeenFlag13==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag1=1;
                            this.monthSeenFlag13=this.monthSeenFlag13+1;
                        }
                        if(this.monthSeenFlag25==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag1=1;
                            this.monthSeenFlag25=this.monthSeenFlag25+1;
                        }if(this.monthSeenFlag37==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag1=1;
                            this.monthSeenFlag37=this.monthSeenFlag37+1;
                        }if(this.monthSeenFlag49==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag1=1;
                            this.monthSeenFlag49=this.monthSeenFlag49+1;
                        }if(this.monthSeenFlag61==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag1=1;
                            this.monthSeenFlag61=this.monthSeenFlag61+1;
                        }
                        if(this.monthSeenFlag1==1){
                            this.monthSeenFlag1=this.monthSeenFlag1+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("1")){
                        // Month index 1 again uses flag 2 and triggers 14, 26, 38, 50 and 62.
                        if(this.monthSeenFlag14==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag2=1;
                            this.monthSeenFlag14=this.monthSeenFlag14+1;
                        }
                        if(this.monthSeenFlag26==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag2=1;
                            this.monthSeenFlag26=this.monthSeenFlag26+1;
                        }if(this.monthSeenFlag38==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag2=1;
                            this.monthSeenFlag38=this.monthSeenFlag38+1;
                        }if(this.monthSeenFlag50==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag2=1;
                            this.monthSeenFlag50=this.monthSeenFlag50+1;
                        }if(this.monthSeenFlag62==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag2=1;
                            this.monthSeenFlag62=this.monthSeenFlag62+1;
                        }
                        if(this.monthSeenFlag2==1){
                            this.monthSeenFlag2=this.monthSeenFlag2+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("2")){
                        // Month index 2 again uses flag 3 and triggers 15, 27, 39, 51 and 63.
                        if(this.monthSeenFlag15==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag3=1;
                            this.monthSeenFlag15=this.monthSeenFlag15+1;
                        }
                        if(this.monthSeenFlag27==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag3=1;
                            this.monthSeenFlag27=this.monthSeenFlag27+1;
                        }if(this.monthSeenFlag39==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag3=1;
                            this.monthSeenFlag39=this.monthSeenFlag39+1;
                        }if(this.monthSeenFlag51==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag3=1;
                            this.monthSeenFlag51=this.monthSeenFlag51+1;
                        }if(this.monthSeenFlag63==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag3=1;
                            this.monthSeenFlag63=this.monthSeenFlag63+1;
                        }
                        if(this.monthSeenFlag3==1){
                            this.monthSeenFlag3=this.monthSeenFlag3+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }
                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("3")){
                        // Month index 3 again uses flag 4 and triggers 16, 28, 40, 52 and 64.
                        if(this.monthSeenFlag16==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag4=1;
                            this.monthSeenFlag16=this.monthSeenFlag16+1;
                        }
                        if(this.monthSeenFlag28==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag4=1;
                            this.monthSeenFlag28=this.monthSeenFlag28+1;
                        }if(this.monthSeenFlag40==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag4=1;
                            this.monthSeenFlag40=this.monthSeenFlag40+1;
                        }if(this.monthSeenFlag52==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag4=1;
                            this.monthSeenFlag52=this.monthSeenFlag52+1;
                        }if(this.monthSeenFlag64==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag4=1;
                            this.monthSeenFlag64=this.monthSeenFlag64+1;
                        }
                        if(this.monthSeenFlag4==1){
                            this.monthSeenFlag4=this.monthSeenFlag4+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("4")){
                        // Month index 4 again uses flag 5 and triggers 17, 29, 41, 53 and 65.
                        if(this.monthSeenFlag17==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag5=1;
                            this.monthSeenFlag17=this.monthSeenFlag17+1;
                        }
                        if(this.monthSeenFlag29==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag5=1;
                            this.monthSeenFlag29=this.monthSeenFlag29+1;
                        }if(this.monthSeenFlag41==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag5=1;
                            this.monthSeenFlag41=this.monthSeenFlag41+1;
                        }if(this.monthSeenFlag53==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag5=1;
                            this.monthSeenFlag53=this.monthSeenFlag53+1;
                        }if(this.monthSeenFlag65==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag5=1;
                            this.monthSeenFlag65=this.monthSeenFlag65+1;
                        }
                        if(this.monthSeenFlag5==1){
                            this.monthSeenFlag5=this.monthSeenFlag5+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("5")){
                        // Month index 5 again uses flag 6 and triggers 18, 30, 42, 54 and 66.
                        if(this.monthSeenFlag18==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag6=1;
                            this.monthSeenFlag18=this.monthSeenFlag18+1;
                        }
                        if(this.monthSeenFlag30==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag6=1;
                            this.monthSeenFlag30=this.monthSeenFlag30+1;
                        }if(this.monthSeenFlag42==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag6=1;
                            this.monthSeenFlag42=this.monthSeenFlag42+1;
                        }if(this.monthSeenFlag54==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag6=1;
                            this.monthSeenFlag54=this.monthSeenFlag54+1;
                        }if(this.monthSeenFlag66==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag6=1;
                            this.monthSeenFlag66=this.monthSeenFlag66+1;
                        }
                        if(this.monthSeenFlag6==1){
                            this.monthSeenFlag6=this.monthSeenFlag6+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("6")){
                        // Month index 6 again uses flag 7 and triggers 19, 31, 43, 55 and 67.
                        if(this.monthSeenFlag19==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag7=1;
                            this.monthSeenFlag19=this.monthSeenFlag19+1;
                        }
                        if(this.monthSeenFlag31==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag7=1;
                            this.monthSeenFlag31=this.monthSeenFlag31+1;
                        }if(this.monthSeenFlag43==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag7=1;
                            this.monthSeenFlag43=this.monthSeenFlag43+1;
                        }if(this.monthSeenFlag55==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag7=1;
                            this.monthSeenFlag55=this.monthSeenFlag55+1;
                        }if(this.monthSeenFlag67==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag7=1;
                            this.monthSeenFlag67=this.monthSeenFlag67+1;
                        }
                        if(this.monthSeenFlag7==1){
                            this.monthSeenFlag7=this.monthSeenFlag7+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("7")){
                        // Month index 7 again uses flag 8 and triggers 20, 32, 44, 56 and 68.
                        if(this.monthSeenFlag20==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag8=1;
                            this.monthSeenFlag20=this.monthSeenFlag20+1;
                        }
                        if(this.monthSeenFlag32==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag8=1;
                            this.monthSeenFlag32=this.monthSeenFlag32+1;
                        }if(this.monthSeenFlag44==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag8=1;
                            this.monthSeenFlag44=this.monthSeenFlag44+1;
                        }if(this.monthSeenFlag56==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag8=1;
                            this.monthSeenFlag56=this.monthSeenFlag56+1;
                        }if(this.monthSeenFlag68==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag8=1;
                            this.monthSeenFlag68=this.monthSeenFlag68+1;
                        }
                        if(this.monthSeenFlag8==1){
                            this.monthSeenFlag8=this.monthSeenFlag8+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("8")){
                        // Month index 8 again uses flag 9 and triggers 21, 33, 45, 57 and 69.
                        if(this.monthSeenFlag21==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag9=1;
                            this.monthSeenFlag21=this.monthSeenFlag21+1;
                        }
                        if(this.monthSeenFlag33==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag9=1;
                            this.monthSeenFlag33=this.monthSeenFlag33+1;
                        }if(this.monthSeenFlag45==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag9=1;
                            this.monthSeenFlag45=this.monthSeenFlag45+1;
                        }if(this.monthSeenFlag57==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag9=1;
                            this.monthSeenFlag57=this.monthSeenFlag57+1;
                        }if(this.monthSeenFlag69==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag9=1;
                            this.monthSeenFlag69=this.monthSeenFlag69+1;
                        }
                        if(this.monthSeenFlag9==1){
                            this.monthSeenFlag9=this.monthSeenFlag9+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("9")){
                        // Month index 9 again uses flag 10 and triggers 22, 34, 46, 58 and 70.
                        if(this.monthSeenFlag22==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag10=1;
                            this.monthSeenFlag22=this.monthSeenFlag22+1;
                        }
                        if(this.monthSeenFlag34==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag10=1;
                            this.monthSeenFlag34=this.monthSeenFlag34+1;
                        }if(this.monthSeenFlag46==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag10=1;
                            this.monthSeenFlag46=this.monthSeenFlag46+1;
                        }if(this.monthSeenFlag58==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag10=1;
                            this.monthSeenFlag58=this.monthSeenFlag58+1;
                        }if(this.monthSeenFlag70==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag10=1;
                            this.monthSeenFlag70=this.monthSeenFlag70+1;
                        }
                        if(this.monthSeenFlag10==1){
                            this.monthSeenFlag10=this.monthSeenFlag10+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("10")){
                        // Month index 10 again uses flag 11 and triggers 23, 35, 47, 59 and 71.
                        if(this.monthSeenFlag23==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag11=1;
                            this.monthSeenFlag23=this.monthSeenFlag23+1;
                        }
                        if(this.monthSeenFlag35==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag11=1;
                            this.monthSeenFlag35=this.monthSeenFlag35+1;
                        }if(this.monthSeenFlag47==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag11=1;
                            this.monthSeenFlag47=this.monthSeenFlag47+1;
                        }if(this.monthSeenFlag59==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag11=1;
                            this.monthSeenFlag59=this.monthSeenFlag59+1;
                        }if(this.monthSeenFlag71==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag11=1;
                            this.monthSeenFlag71=this.monthSeenFlag71+1;
                        }
                        if(this.monthSeenFlag11==1){
                            this.monthSeenFlag11=this.monthSeenFlag11+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }else if(String.valueOf(calendarEvent.getEventDay().get(Calendar.MONTH)).equals("11")){
                        // Month index 11 again uses flag 12 and triggers 24, 36, 48, 60 and 72.
                        if(this.monthSeenFlag24==1&&currentYear+1==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag12=1;
                            this.monthSeenFlag24=this.monthSeenFlag24+1;
                        }
                        if(this.monthSeenFlag36==1&&currentYear+2==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag12=1;
                            this.monthSeenFlag36=this.monthSeenFlag36+1;
                        }if(this.monthSeenFlag48==1&&currentYear+3==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag12=1;
                            this.monthSeenFlag48=this.monthSeenFlag48+1;
                        }if(this.monthSeenFlag60==1&&currentYear+4==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag12=1;
                            this.monthSeenFlag60=this.monthSeenFlag60+1;
                        }if(this.monthSeenFlag72==1&&currentYear+5==calendarEvent.getEventDay().get(Calendar.YEAR)){
                            monthSeenFlag12=1;
                            this.monthSeenFlag72=this.monthSeenFlag72+1;
                        }
                        if(this.monthSeenFlag12==1){
                            this.monthSeenFlag12=this.monthSeenFlag12+1;
                            calendarEvent.getEventDay().setLenient(true);
                        }else{
                            calendarEvent.getEventDay().setLenient(false);
                        }

                    }
                    // The last day's event is appended after all earlier ones, keeping the list in
                    // date order.
                    eventList.add(calendarEvent);
                }
            }

        }
        // The logged size counts the whole list passed in, not just the events added by this call.
        Log.v("listsize",String.valueOf(eventList.size()));
    }

    /**
     * Returns each day from minDate to maxDate inclusive, each Date carrying minDate's time of
     * day. With minDate on day D at 10:00 and maxDate on day D+2 at 10:05 the result is D, D+1 and
     * D+2; with maxDate at 09:55 the walk stops after D+1. If minDate falls on a later day than
     * maxDate the list is empty, and loadMealsInto then makes no events.
     */
    public List<java.util.Date> getDatesBetween(java.util.Date minDate, java.util.Date maxDate) {
        List<java.util.Date> datesInRange = new ArrayList<>();
        Calendar startCalendar = new GregorianCalendar();
        startCalendar.setTime(minDate);
        // yyyyMMdd strings compare the two dates by day only, ignoring the time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Log.e(TAG, "==SD==" + sdf.format(minDate));
        Log.e(TAG, "==ED==" + sdf.format(maxDate));
        // Same-day inputs return a one-element list holding minDate itself, whatever the order of
        // their times.
        if (sdf.format(minDate).equals(sdf.format(maxDate))) {
            datesInRange.add(minDate);
            startCalendar.add(Calendar.DATE, 1);
        } else {
            // Compares milliseconds, so the times of day at both ends decide whether the last day
            // is included.
            while (startCalendar.getTime().getTime() <= maxDate.getTime()) {
                // getTime returns a new Date on each call, so every entry is a separate object
                // that later add calls do not change.
                datesInRange.add(startCalendar.getTime());
                startCalendar.add(Calendar.DATE, 1);
            }
        }
        return datesInRange;
    }

    //Finishes the current activity and starts the given one with an extra
    private void startActivityWithExtra( int activityId, String key, String value,Class<?> cls) {
        // Builds the intent from the context field, which the task sets, while finish and
        // startActivity go through getContext(). The host activity finishes before the new one
        // starts. The one caller in this class is onEventSelected, passing 99 and the day under
        // addedMealDate.
        Intent i = new Intent(context, cls);
        i.putExtra("activityId",activityId);
        i.putExtra(key, value);
        ((Activity)getContext()).finish();
        getContext().startActivity(i);
    }
}
