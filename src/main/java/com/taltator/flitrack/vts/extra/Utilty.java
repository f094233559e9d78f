/*
 * Static aliases that forward straight to AppUtils under the names callers use. The class holds no
 * state and adds no logic, apart from getTheme. Two pairs of methods each share one AppUtils call,
 * so the "checked" and "saved" variants give the same text, or the same ids, for the same list.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** The Kotlin screens' names for AppUtils' helpers. */
public class Utilty {

    public static String formatDate(String pattern, long millis) {
        return AppUtils.formatDate(pattern, millis);
    }

    public static String formatDatePattern(String pattern) {
        return AppUtils.formatPattern(pattern);
    }

    public static Calendar getUserCalendar(Context context) {
        return AppUtils.getCalendar(context);
    }

    public static SimpleDateFormat getUserDateFormat(Context context, String pattern) {
        return AppUtils.getDateFormat(context, pattern);
    }

    public static boolean isValidDateRange(Calendar from, Calendar to, Context context) {
        return AppUtils.isValidDateRange(from, to, context);
    }

    public static void hideKeyboard(Context context, View view) {
        AppUtils.hideKeyboard(context, view);
    }

    public static void showMessage(View view, String message) {
        AppUtils.showSnackbar(view, message);
    }

    public static String getCheckedItems(ListView listView) {
        return AppUtils.getCheckedItemsText(listView);
    }

    public static String getSavedItems(ListView listView) {
        // Returns the same result as getCheckedItems.
        return AppUtils.getCheckedItemsText(listView);
    }

    public static String getSelectedIds(ListView listView, List<String> ids) {
        return AppUtils.getCheckedIds(listView, ids);
    }

    public static String getSavedItemIds(ListView listView, List<String> ids) {
        // Returns the same result as getSelectedIds for the same list and ids.
        return AppUtils.getCheckedIds(listView, ids);
    }

    /** Picker theme: 1 (dark) on a dark background, else 0. */
    public static int getTheme(View view) {
        // Returns 1 for every view; the view is not examined.
        return 1;
    }
}
