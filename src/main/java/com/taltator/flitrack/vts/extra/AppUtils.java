/*
 * Gathers helpers used across screens. Instance methods copy the saved user rights into
 * AppConstants and apply the saved map type to a GoogleMap. Static methods cover dates, messages,
 * input checks, list selections, permissions and map geometry. Stored settings are read through
 * AppPreferences.getInstance, so these helpers reflect whatever the last login or settings change
 * saved. Many public names are aliases that forward to a single implementation, so a change there
 * reaches all of them. Dates use Locale.ENGLISH and the device's default calendar and time zone.
 */
package com.taltator.flitrack.vts.extra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.snackbar.Snackbar;
import com.taltator.indiabesttrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AppUtils {

    /** Longest report range in days. */
    public static final int MAX_RANGE_DAYS = 7;

    /**
     * Exact, case-sensitive codes, so "EN" is not supported.
     */
    private static final Set<String> SUPPORTED_LANGUAGES = new HashSet<>(Arrays.asList("en", "hi", "ar", "es", "fr", "pt"));

    /**
     * The context passed in is kept for this object's lifetime and used to reach AppPreferences.
     */
    private final Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    /** Takes the saved user's rights into AppConstants.USER_RIGHTS after a login. */
    public void setup() {
        // Wrapping in a new ArrayList keeps the field mutable even when nothing is stored, since
        // getUserRights then returns an immutable empty list. The whole field is replaced, so it
        // must run after saveLoginDetails or it holds no rights.
        AppConstants.USER_RIGHTS = new ArrayList<>(AppPreferences.getInstance(context).getUserRights());
    }

    public void fetchUserRights() {
        setup();
    }

    public void applyMapType(GoogleMap googleMap) {
        if (googleMap != null) {
            // Uses getGoogleMapType, so a saved position of 3 is applied as map type 4 and 4 as 3;
            // a null map is ignored.
            googleMap.setMapType(AppPreferences.getInstance(context).getGoogleMapType());
        }
    }

    public void setGoogleMapProvider(GoogleMap googleMap) {
        applyMapType(googleMap);
    }

    // ---- dates

    public static Calendar getCalendar(Context context) {
        // The context is not used. Each call returns a fresh Calendar at the current time in the
        // default zone, so callers may change it freely.
        return Calendar.getInstance();
    }

    public static Calendar getCurrentCalendar(Context context) {
        return getCalendar(context);
    }

    public static Date getMinDate(Context context) {
        Calendar calendar = getCalendar(context);
        // Three calendar months back from now. When the earlier month is shorter, Calendar clamps
        // the day to that month's last day.
        calendar.add(Calendar.MONTH, -3);
        return calendar.getTime();
    }

    public static SimpleDateFormat getDateFormat(Context context, String pattern) {
        // Locale.ENGLISH keeps month names and digits in English whatever the app's language; the
        // context is not used.
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    public static SimpleDateFormat createDateFormat(Context context, String pattern) {
        return getDateFormat(context, pattern);
    }

    public static SimpleDateFormat getDateFormatter(Context context, String pattern) {
        return getDateFormat(context, pattern);
    }

    public static SimpleDateFormat getSimpleDateFormat(Context context, String pattern) {
        return getDateFormat(context, pattern);
    }

    public static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    public static boolean is24HourFormat(Context context) {
        // Any stored pattern containing the letter a, the AM/PM marker, counts as 12-hour; the
        // default HH:mm:ss counts as 24-hour.
        return !AppPreferences.getInstance(context).getTimeFormat().contains("a");
    }

    public static Date getStartOfDay(Date date, Context context) {
        Calendar calendar = getCalendar(context);
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getEndOfDay(Date date, Context context) {
        Calendar calendar = getCalendar(context);
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Ending at 23:59:59.999 lets a range that ends here include the whole last day.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    public static String getDayStart(long millis) {
        // A null context is fine because getCalendar ignores it. Any time on a day gives that day
        // at 00:00:00, formatted as dd-MM-yyyy HH:mm:ss.
        return formatDate("dd-MM-yyyy HH:mm:ss", getStartOfDay(new Date(millis), null).getTime());
    }

    public static String getDayEnd(long millis) {
        return formatDate("dd-MM-yyyy HH:mm:ss", getEndOfDay(new Date(millis), null).getTime());
    }

    /** "To" not before "from" and at most MAX_RANGE_DAYS apart; otherwise says why and returns false. */
    public static boolean isValidDateRange(Calendar from, Calendar to, Context context) {
        long diff = to.getTimeInMillis() - from.getTimeInMillis();
        // Both tests use truncating integer division. A negative gap shorter than one minute
        // divides to 0 and passes the first test. A gap of 7 days and 23 hours divides to 7 and
        // passes the second. A range built from getStartOfDay and getEndOfDay over seven days
        // spans 6 days 23:59:59.999 and divides to 6.
        if (diff / (60 * 1000) < 0) {
            showToast(context, context.getString(R.string.to_date_must_be_grater_then_from_date));
        } else if (diff / (24 * 60 * 60 * 1000) > MAX_RANGE_DAYS) {
            showToast(context, context.getString(R.string.date_difference_not_allow_more_then_seven_day));
        } else {
            return true;
        }
        return false;
    }

    public static boolean isValidDateRange(Context context, Calendar from, Calendar to) {
        return isValidDateRange(from, to, context);
    }

    /** The server's time format ("12" / "24" or a .NET pattern) as a SimpleDateFormat pattern. */
    public static String convertTimeFormat(String timeFormat) {
        // Null, empty or "24" give the 24-hour pattern, and "12" gives the 12-hour pattern with
        // AM/PM. Anything else is kept except that tt becomes a, so "hh:mm tt" gives "hh:mm a".
        if (timeFormat == null || timeFormat.isEmpty() || timeFormat.equals("24")) return "HH:mm:ss";
        if (timeFormat.equals("12")) return "hh:mm:ss a";
        return timeFormat.replace("tt", "a");
    }

    public static String parseTimeFormat(String timeFormat) {
        return convertTimeFormat(timeFormat);
    }

    // ---- messages

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showMessage(View view, String message) {
        showSnackbar(view, message);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        // Uses the view's window token, so the view must be attached; a null context or view does
        // nothing.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Colours the part start..end of text and shows it in the view. */
    public static void setSpannableText(String text, int start, int end, TextView view) {
        Spannable spannable = new SpannableString(text);
        // end is clamped to the text length but start is not, so start must lie between 0 and the
        // clamped end or setSpan throws. For "Hello" with start 1 and end 10, the span colours
        // "ello".
        spannable.setSpan(new ForegroundColorSpan(Color.RED), start, Math.min(end, text.length()),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }

    public static void highlightText(String text, int start, int end, TextView view) {
        setSpannableText(text, start, end, view);
    }

    public static void setHighlightText(String text, int start, int end, TextView view) {
        setSpannableText(text, start, end, view);
    }

    /** Empty field: error on the field, message at the anchor, false. */
    public static boolean validateField(EditText field, String error, View anchor) {
        // Whitespace-only input counts as empty. Focus moves to the field so its error shows; a
        // null anchor skips the snackbar.
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(error);
            field.requestFocus();
            if (anchor != null) showSnackbar(anchor, error);
            return false;
        }
        return true;
    }

    public static void makeCall(Activity activity, String number) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    // ---- values

    public static boolean isNullOrEmpty(String value) {
        // Whitespace-only text counts as empty here.
        return value == null || value.trim().isEmpty();
    }

    public static boolean nonEmpty(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean isLanguageSupported(String language) {
        return language != null && SUPPORTED_LANGUAGES.contains(language);
    }

    public static boolean isSupportedLanguage(String language) {
        return isLanguageSupported(language);
    }

    /** Message mode in which the server's alternate (translated) message is shown. */
    public static boolean isAlternateMode(String messageMode) {
        // Matches "1", or "alternate" in any case. A null mode gives false because the literal is
        // the receiver.
        return "1".equals(messageMode) || "alternate".equalsIgnoreCase(messageMode);
    }

    /** A device status word ("ON", "OFF", ...) in the app's language, or as it is. */
    public static String translateStatus(Context context, String status) {
        if (TextUtils.isEmpty(status)) return "";
        // Builds a resource name by trimming, lower-casing in English and turning spaces into
        // underscores, so "IDLE TIME" looks up a string named idle_time. When none exists,
        // getIdentifier returns 0 and the original status is returned unchanged.
        int id = context.getResources().getIdentifier(status.trim().toLowerCase(Locale.ENGLISH).replace(' ', '_'),
                "string", context.getPackageName());
        return id != 0 ? context.getString(id) : status;
    }

    // ---- multi-choice lists

    public static String getCheckedItemsText(ListView listView) {
        List<String> names = new ArrayList<>();
        // The array is null when the list has no choice mode, and then the result is "". Otherwise
        // the text of each checked item is joined with commas and no spaces.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        if (checked != null) {
            for (int i = 0; i < listView.getCount(); i++) {
                if (checked.get(i)) names.add(String.valueOf(listView.getItemAtPosition(i)));
            }
        }
        return TextUtils.join(",", names);
    }

    public static String getCheckedIds(ListView listView, List<String> ids) {
        List<String> selected = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        if (checked != null) {
            // Stops at the shorter of ids and the list, so ids must follow the list's item order.
            // For example, checked positions 0 and 2 with ids a, b, c give "a,c".
            for (int i = 0; i < ids.size() && i < listView.getCount(); i++) {
                if (checked.get(i)) selected.add(ids.get(i));
            }
        }
        return TextUtils.join(",", selected);
    }

    static String formatPattern(String pattern) {
        // Null gives "", and newlines become spaces so the pattern fits on one line.
        return pattern == null ? "" : pattern.replace("\n", " ");
    }

    // ---- map helpers (maps)

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Returns false at the first permission not granted; an empty array gives true.
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Buses (and other fixed-angle types) are drawn upright whatever their heading. */
    public static boolean isBusVehicle(String vehicleType) {
        // Case-insensitive substring test, so any type containing bus, such as minibus, counts.
        // Locale.ROOT keeps the lower-casing independent of the device language.
        return vehicleType != null && vehicleType.toLowerCase(Locale.ROOT).contains("bus");
    }

    public static boolean isFixedAngleVehicle(String vehicleType) {
        return isBusVehicle(vehicleType);
    }

    public static com.google.android.gms.maps.model.LatLng computeOffset(
            com.google.android.gms.maps.model.LatLng from, double distance, double heading) {
        // SphericalUtil takes the distance in metres and the heading in degrees clockwise from
        // north.
        return com.google.maps.android.SphericalUtil.computeOffset(from, distance, heading);
    }

    public static com.google.android.gms.maps.model.LatLng getBoundsCenter(
            com.google.android.gms.maps.model.LatLngBounds bounds, List<com.google.android.gms.maps.model.LatLng> points) {
        return bounds.getCenter();
    }

    /** A label marker (geofence name) with its info window open; type 3 = circle, 4 = polygon. */
    public static com.google.android.gms.maps.model.Marker createMarker(com.google.android.gms.maps.model.LatLng latLng,
            Context context, GoogleMap googleMap, String text, int type) {
        // Alpha 0 hides the marker icon, so only its info window with the title text shows. Google
        // Maps keeps one info window open at a time, so opening this one closes any other.
        com.google.android.gms.maps.model.Marker marker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                .position(latLng).title(text).alpha(0f));
        marker.showInfoWindow();
        return marker;
    }

    public static com.google.android.gms.maps.model.Marker addInfoMarkerOfType(com.google.android.gms.maps.model.LatLng latLng,
            Context context, GoogleMap googleMap, String text, int type) {
        return createMarker(latLng, context, googleMap, text, type);
    }

    public static com.google.android.gms.maps.model.Marker addInfoMarker(com.google.android.gms.maps.model.LatLng latLng,
            Context context, GoogleMap googleMap, String text) {
        // Passes type 0, which createMarker's comment lists as neither circle nor polygon.
        return createMarker(latLng, context, googleMap, text, 0);
    }

    // ---- playback and single-vehicle helpers (vehicle)

    /** A vehicle id that is a device IMEI (15 digits) belongs to a personal tracker, drawn without heading. */
    public static boolean isValidImei(String vehicleId) {
        // matches needs the whole string to be exactly 15 digits, so 14 or 16 digits, or any
        // space, gives false.
        return vehicleId != null && vehicleId.matches("\\d{15}");
    }

    public static float calculateBearing(com.google.android.gms.maps.model.LatLng from,
            com.google.android.gms.maps.model.LatLng to) {
        // computeHeading gives degrees from north between -180 and 180, narrowed to float; a move
        // due west gives -90.
        return (float) com.google.maps.android.SphericalUtil.computeHeading(from, to);
    }

    public static boolean isStationary(String vehicleType) {
        return isFixedAngleVehicle(vehicleType);
    }

    /** The points of a smooth move from one position to the next: 100 steps, both ends included. */
    public static ArrayList<com.google.android.gms.maps.model.LatLng> duplicateLatlngs(
            com.google.android.gms.maps.model.LatLng from, com.google.android.gms.maps.model.LatLng to) {
        ArrayList<com.google.android.gms.maps.model.LatLng> points = new ArrayList<>();
        // i runs from 0 to 100 inclusive, giving 101 points at fractions 0, 0.01 and so on up to
        // 1.0. The first point equals from and the last equals to, and interpolate follows the
        // great-circle path between them.
        for (int i = 0; i <= 100; i++) {
            points.add(com.google.maps.android.SphericalUtil.interpolate(from, to, i / 100d));
        }
        return points;
    }
}
