/*
 * Holds the settings collected by Builder and shows them in a PickerDialog. The dialog builds a
 * DatePicker and a TimePicker in code and keeps a title line showing the current choice. It
 * reaches the settings through its picker field, and three small listener classes route picker
 * changes and the OK button back to it. Cancelling, by button or otherwise, reports onDateCancel.
 */
package com.taltator.flitrack.vts.slideDatePicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date and time picker dialog: the chosen moment, kept between the min and max date, goes to the
 * listener. Built with {@link Builder}.
 */
public class SlideDatePicker {

    public static final String TAG = "slideDatePicker";

    final FragmentManager fragmentManager;
    final DatePickerListener listener;
    final Date initialDate;
    final Date minDate;
    final Date maxDate;
    final boolean is24HourTime;
    final int theme;
    final int indicatorColor;
    final int pickerType;
    final String datePattern;
    final boolean showTime;

    SlideDatePicker(Builder builder) {
        fragmentManager = builder.fragmentManager;
        listener = builder.listener;
        // Without an initial date, the dialog opens at the moment this picker object was built,
        // not when it is shown.
        initialDate = builder.initialDate != null ? builder.initialDate : new Date();
        minDate = builder.minDate;
        maxDate = builder.maxDate;
        is24HourTime = builder.is24HourTime;
        theme = builder.theme;
        indicatorColor = builder.indicatorColor;
        pickerType = builder.pickerType;
        datePattern = builder.datePattern;
        showTime = builder.showTime;
    }

    public void show() {
        // Checking here makes a missing listener fail at show() rather than later, on OK or
        // cancel.
        if (listener == null) {
            throw new NullPointerException("Attempting to bind null listener to SlideDatePicker");
        }
        PickerDialog dialog = new PickerDialog();
        // The picker is stored in a plain field, not in the fragment's arguments. A dialog the
        // system recreates therefore starts with picker null, and onCreateDialog handles that
        // case.
        dialog.picker = this;
        dialog.show(fragmentManager, TAG);
    }

    /** The moment to report: the chosen one kept inside minDate..maxDate. */
    Date clamp(Date date) {
        // Bounds are checked min first, and the bound object itself is returned. For example, with
        // maxDate 18:00 a choice of 18:30 comes back as maxDate.
        if (minDate != null && date.before(minDate)) return minDate;
        if (maxDate != null && date.after(maxDate)) return maxDate;
        return date;
    }

    public static class Builder {

        final FragmentManager fragmentManager;
        DatePickerListener listener;
        Date initialDate;
        Date minDate;
        Date maxDate;
        /**
         * By default the picker uses 24-hour time and shows the time row. Theme, colour and type
         * start at 0, and a colour of 0 leaves the title's colour unchanged.
         */
        boolean is24HourTime = true;
        int theme;
        int indicatorColor;
        int pickerType;
        String datePattern;
        boolean showTime = true;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setListener(DatePickerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date date) {
            this.initialDate = date;
            return this;
        }

        /**
         * setDate, setColor, setMode and setType are other names for the setters they call.
         */
        public Builder setDate(Date date) {
            return setInitialDate(date);
        }

        public Builder setMinDate(Date date) {
            this.minDate = date;
            return this;
        }

        public Builder setMaxDate(Date date) {
            this.maxDate = date;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            this.is24HourTime = is24HourTime;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setIndicatorColor(int color) {
            this.indicatorColor = color;
            return this;
        }

        public Builder setColor(int color) {
            return setIndicatorColor(color);
        }

        public Builder setPickerType(int type) {
            this.pickerType = type;
            return this;
        }

        public Builder setMode(int type) {
            return setPickerType(type);
        }

        public Builder setType(int type) {
            return setPickerType(type);
        }

        public Builder setDatePattern(String pattern) {
            this.datePattern = pattern;
            return this;
        }

        public Builder setShowTime(boolean showTime) {
            this.showTime = showTime;
            return this;
        }

        public SlideDatePicker build() {
            return new SlideDatePicker(this);
        }
    }

    public static class PickerDialog extends DialogFragment {

        SlideDatePicker picker;
        DatePicker datePicker;
        TimePicker timePicker;
        TextView title;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A recreated dialog has no settings, so it dismisses itself and returns a plain
            // dialog that is never shown.
            if (picker == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(picker.initialDate);
            LinearLayout layout = new LinearLayout(requireContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(requireContext());
            // These padding values are in pixels, not dp.
            title.setPadding(32, 24, 32, 8);
            if (picker.indicatorColor != 0) title.setTextColor(picker.indicatorColor);
            layout.addView(title);
            datePicker = new DatePicker(requireContext());
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), new DateChangeListener(this));
            // These bounds limit what the calendar offers. clamp applies the same bounds to the
            // full moment, including the time of day, which the DatePicker cannot limit.
            if (picker.minDate != null) datePicker.setMinDate(picker.minDate.getTime());
            if (picker.maxDate != null) datePicker.setMaxDate(picker.maxDate.getTime());
            layout.addView(datePicker);
            // The time picker is built even when showTime is false, because selectedDate always
            // reads its hour and minute. When hidden, it simply keeps the initial time.
            timePicker = new TimePicker(requireContext());
            timePicker.setIs24HourView(picker.is24HourTime);
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener(new TimeChangeListener(this));
            if (picker.showTime) layout.addView(timePicker);
            // Called only after title, datePicker and timePicker all exist, since selectedDate and
            // the title text need them.
            updateTitle();
            // Cancel goes through cancel() rather than dismiss(), so onCancel runs and the
            // listener hears onDateCancel. OK calls confirm.
            return new AlertDialog.Builder(requireContext())
                    .setView(layout)
                    .setPositiveButton(android.R.string.ok, new OkClickListener(this))
                    .setNegativeButton(android.R.string.cancel, (dialogInterface, which) -> dialogInterface.cancel())
                    .create();
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            super.onCancel(dialog);
            // picker is null after recreation, when there is no listener to tell.
            if (picker != null) picker.listener.onDateCancel();
        }

        Date selectedDate() {
            Calendar calendar = Calendar.getInstance();
            // DatePicker months are 0-based like Calendar's, so they pass straight through.
            // Seconds, and on the next line milliseconds, are zeroed so that equal choices give
            // equal dates.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getHour(), timePicker.getMinute(), 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Clamping here means the title and the listener both see the bounded value.
            return picker.clamp(calendar.getTime());
        }

        void updateTitle() {
            // A null or empty pattern falls back to the default. Locale.ENGLISH keeps text such as
            // month names in English whatever the device language.
            String pattern = picker.datePattern != null && !picker.datePattern.isEmpty()
                    ? picker.datePattern : "dd-MM-yyyy HH:mm";
            title.setText(new SimpleDateFormat(pattern, Locale.ENGLISH).format(selectedDate()));
        }

        void confirm() {
            picker.listener.onDateSet(selectedDate());
        }
    }

    static class DateChangeListener implements DatePicker.OnDateChangedListener {

        final PickerDialog dialog;

        DateChangeListener(PickerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // This listener is registered in init, before the time picker exists, so calls that
            // arrive before then are skipped.
            if (dialog.timePicker != null) dialog.updateTitle();
        }
    }

    static class TimeChangeListener implements TimePicker.OnTimeChangedListener {

        final PickerDialog dialog;

        TimeChangeListener(PickerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            // Registered only after timePicker is built, so no guard is needed.
            dialog.updateTitle();
        }
    }

    static class OkClickListener implements DialogInterface.OnClickListener {

        final PickerDialog dialog;

        OkClickListener(PickerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // AlertDialog closes itself after a button press; confirm only reports the date.
            dialog.confirm();
        }
    }
}
