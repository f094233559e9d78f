/*
 * Compares two trip rows by the field behind one table column index, 0 through 13. Text columns
 * are compared ignoring case, while distance uses the value's own compareTo. The index is fixed
 * when the comparator is built.
 */
package app.tripfilter;

import kotlin.text.StringsKt;

import com.taltator.flitrack.vts.models.GeofenceTripSummaryModel;

import java.util.Comparator;

// Orders trips by the value shown in the given table column
final class TripComparator<T> implements Comparator<GeofenceTripSummaryModel> {

    /**
     * Column index chosen once per sort; it decides which pair of getters compare reads.
     */
    final int column;

    TripComparator(int column) {
        this.column = column;
    }

    @Override
    public final int compare(GeofenceTripSummaryModel first, GeofenceTripSummaryModel second) {
        int res;
        String firstValue, secondValue;
        // Index mapping: 0 company, 1 branch, 2 vehicle, 3 driver, 4 to 6 start fence, location
        // and time, 7 to 9 the same for the end, 10 distance, 11 running, 12 idle, 13 stop.
        switch (column) {
            case 0:
                firstValue = first.getCompany();
                secondValue = second.getCompany();
                break;
            case 1:
                firstValue = first.getBranch();
                secondValue = second.getBranch();
                break;
            case 2:
                firstValue = first.getVehicle();
                secondValue = second.getVehicle();
                break;
            case 3:
                firstValue = first.getDriver();
                secondValue = second.getDriver();
                break;
            case 4:
                firstValue = first.getStartFence();
                secondValue = second.getStartFence();
                break;
            case 5:
                firstValue = first.getStartLocation();
                secondValue = second.getStartLocation();
                break;
            case 6:
                firstValue = first.getStartTime();
                secondValue = second.getStartTime();
                break;
            case 7:
                firstValue = first.getEndFence();
                secondValue = second.getEndFence();
                break;
            case 8:
                firstValue = first.getEndLocation();
                secondValue = second.getEndLocation();
                break;
            case 9:
                firstValue = first.getEndTime();
                secondValue = second.getEndTime();
                break;
            case 10:
                // Distance skips the text comparison and returns its own compareTo result
                // directly.
                return first.getDistance().compareTo(second.getDistance());
            case 11:
                firstValue = first.getRunning();
                secondValue = second.getRunning();
                break;
            case 12:
                firstValue = first.getIdle();
                secondValue = second.getIdle();
                break;
            case 13:
                firstValue = first.getStop();
                secondValue = second.getStop();
                break;
            default:
                // Any other index makes every comparison report the first row as smaller.
                res = -1;
                return res;
        }
        // The comparison is textual and case-insensitive, so times and durations are ordered by
        // their characters. For example, "abc" against "ABD" gives a negative result because c
        // comes before d.
        res = StringsKt.compareTo(firstValue, secondValue, true);
        return res;
    }
}
