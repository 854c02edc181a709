/*
 * Shows a month calendar where only days from the current user's created date up to today can be
 * picked. The chosen day is routed by the fragment's "id" argument. onCreateView switches the
 * process default locale to English or Tamil before building the Calendar, then wires the Today
 * button, the date listener and a day decorator. The listener and DayColorDecorator both read the
 * user loaded into the users field. openMealDate either starts MainActivity or AvatarActivity
 * through startDateActivity, finishing the host, or opens CommonMethods' weight dialog.
 */
package app.meal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.CommonMethods;
import app.model.NutritionInfo;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.AvatarActivity;
import com.drarira.coc.main.MainActivity;
import com.stacktips.view.CalendarListener;
import com.stacktips.view.CustomCalendarView;
import com.stacktips.view.DayDecorator;
import com.stacktips.view.DayView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MealCalendarFragment2 extends Fragment {

    CustomCalendarView calendarView;
    Context context;
    Context activityContext;
    Resources resource;
    TamilPaleoDatabase helper;
    NutritionInfo users;
    TextView tvHeader;
    Button btToday;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        helper = TamilPaleoDatabase.getInstance(context);
        // The fragment must be created with an arguments bundle. A missing "id" reads as 0, which
        // openMealDate treats as unmapped.
        final int id = getArguments().getInt("id");
        Log.v("==Activity Id", id + "");
        View rootView = inflater.inflate(R.layout.fragment_calendar, container, false);

        context = getActivity();
        activityContext = LocaleHelper.setLocale(getActivity(),LocaleHelper.getLanguage(getActivity()));
        resource = activityContext.getResources();
        tvHeader = rootView.findViewById(R.id.tvHeader);
        tvHeader.setText(resource.getString(R.string.lbl_select_date_title));
        calendarView = (CustomCalendarView) rootView.findViewById(R.id.cvMealDate);
        btToday = (Button) rootView.findViewById(R.id.btToday);
        btToday.setText(resource.getString(R.string.lbl_today));
        users = helper.getCurrentUser();

        // Locale index 1 selects English, and every other index selects Tamil.
        final int currentLanguage = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context));
        String localLanguages;
        if (currentLanguage == 1) {
            localLanguages = "en";
        } else {
            localLanguages = "ta";
        }
        Log.i("Local Language ", localLanguages+"=id="+currentLanguage);
        Locale myLocale = new Locale(localLanguages);
        // Locale.setDefault changes the default for the whole process, not only this screen, and
        // the shared Resources configuration is updated to match.
        Locale.setDefault(myLocale);
        Resources res = resource;
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = myLocale;
        res.updateConfiguration(conf, res.getDisplayMetrics());
        // Captured once here, so the Today button later refreshes to this instant rather than
        // re-reading the clock.
        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        Log.i("Local Language ", Locale.getDefault().getLanguage()+"=="+myLocale.getLanguage());

        // Weeks start on Sunday, and days from adjacent months are hidden.
        calendarView.setFirstDayOfWeek(Calendar.SUNDAY);
        calendarView.setShowOverflowDate(false);
        calendarView.refreshCalendar(calendar);

        btToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.refreshCalendar(calendar);
                // Today is formatted in the device time zone as yyyy-MM-dd, the same form
                // openMealDate passes on.
                String cutDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                openMealDate(cutDate, id);
            }
        });
        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                Calendar instance = Calendar.getInstance(); //current time and date
                try {
                    String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    // && binds tighter than ||, so a day is accepted when it is after the created
                    // date and before now, or is today, or equals the created date. Future days
                    // and days before the created date do nothing. If the created date does not
                    // parse, the exception is printed and nothing opens.
                    if ((new SimpleDateFormat("yyyy-MM-dd").parse(formattedDate).after(new SimpleDateFormat("yyyy-MM-dd").parse(users.getCreatedDate()))) && new SimpleDateFormat("yyyy-MM-dd").parse(formattedDate).before(instance.getTime()) || (DateUtils.isToday((new SimpleDateFormat("yyyy-MM-dd")).parse(formattedDate).getTime())) || (new SimpleDateFormat("yyyy-MM-dd").parse(formattedDate).equals(new SimpleDateFormat("yyyy-MM-dd").parse(users.getCreatedDate())))) {
                        String cutDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        openMealDate(cutDate, id);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMonthChanged(Date date) {
            }
        });

        //Decorate given dates
        List<DayDecorator> decorators = new ArrayList<>();
        // The decorator is registered before the second refresh, so the first visible month is
        // already colored.
        decorators.add(new DayColorDecorator());
        calendarView.setDecorators(decorators);
        calendarView.refreshCalendar(calendar);
        return rootView;
    }

    /**
     * Puts the mapped id under "activityId" and the date under the key param1. It finishes the
     * host activity before starting the target from getActivity(), so back does not return to the
     * calendar.
     */
    private void startDateActivity(int activityId, String param1, String param2, Class<?> targetClass) {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra("activityId", activityId);
        intent.putExtra(param1, param2);
        ((Activity) context).finish();
        getActivity().startActivity(intent);
    }

    /**
     * Ids 44, 45, 46 and 333 map to 41, 42, 43 and 334 for MainActivity with "addedMealDate". Id
     * 72 keeps its value but targets AvatarActivity with "avatarDate". Any other id, 0 included,
     * opens the weight dialog for the chosen date.
     */
    public void openMealDate(String cutDate, int id) {
        // Handle different IDs with specific actions
        int modifiedId = 0;
        Class<?> targetClass = MainActivity.class;

        String param1 = "addedMealDate";
        String param2 = cutDate;

        switch (id) {
            case 44:
                modifiedId = 41;
                break;
            case 45:
                modifiedId = 42;
                break;
            case 46:
                modifiedId = 43;
                break;
            case 72:
                modifiedId = 72;
                targetClass = AvatarActivity.class;
                param1 = "avatarDate";
                break;
            case 333:
                modifiedId = 334;
                break;
            default:
                // No specific action for other IDs
                break;
        }
        // 0 is the marker for an id with no mapping, so it must never be used as a real target id.
        if (modifiedId != 0) {
            startDateActivity(modifiedId, param1, param2, targetClass);
        } else {
            CommonMethods.showUpdateWeightDialog(context, helper, cutDate, true, false, 0,activityContext);
        }
    }

    /**
     * Colors a day white when onDateSelected would accept it and grey otherwise. The two
     * conditions are copies, so a change to one must be made in both.
     */
    private class DayColorDecorator implements DayDecorator {
        @Override
        public void decorate(DayView cell) {
            Calendar instance = Calendar.getInstance(); //current time and date
            try {
                String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(cell.getDate());

                if ((new SimpleDateFormat("yyyy-MM-dd").parse(formattedDate).after(new SimpleDateFormat("yyyy-MM-dd").parse(users.getCreatedDate()))) && new SimpleDateFormat("yyyy-MM-dd").parse(formattedDate).before(instance.getTime()) || (DateUtils.isToday((new SimpleDateFormat("yyyy-MM-dd")).parse(formattedDate).getTime())) || (new SimpleDateFormat("yyyy-MM-dd").parse(formattedDate).equals(new SimpleDateFormat("yyyy-MM-dd").parse(users.getCreatedDate())))) {
                    cell.setTextColor(resource.getColor(R.color.white));

                } else {
                    cell.setTextColor(resource.getColor(R.color.grey));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
