/*
 * Turns a Gregorian date into a Solar Hijri year, month and day, kept in fields that read 0 until
 * convert runs.
 */
package helpers;

/**
 * A Gregorian date in the Solar Hijri calendar.
 */
public class DateConverter {

    private int year;
    private int month;
    private int day;

    public void convert(int gDay, int gMonth, int gYear) {
        int[] daysBefore = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int yearForLeapDays = gMonth > 2 ? gYear + 1 : gYear;
        long days = 355666 + 365L * gYear + (yearForLeapDays + 3) / 4 - (yearForLeapDays + 99) / 100
                + (yearForLeapDays + 399) / 400 + gDay + daysBefore[gMonth - 1];
        long solarYear = -1595 + 33 * (days / 12053);
        days %= 12053;
        solarYear += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            solarYear += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        year = (int) solarYear;
        // The first six months have 31 days (6 × 31 = 186) and the rest have 30. For 20 March
        // 2024, days is 1094997: 90 cycles of 12053 give 1375, and the remainder 10227 is exactly
        // 7 × 1461. That makes the year 1403 with days 0, so the result is 1403/1/1.
        if (days < 186) {
            month = 1 + (int) (days / 31);
            day = 1 + (int) (days % 31);
        } else {
            month = 7 + (int) ((days - 186) / 30);
            day = 1 + (int) ((days - 186) % 30);
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
