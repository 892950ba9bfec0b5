package com.bridelio.driver.utility;

/**
 * Converts a Gregorian date to the Solar Hijri (Persian) calendar; the result is read back with
 * getYear, getMonth and getDay.
 */
public class DateConverter {

    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private int year;
    private int month;
    private int day;

    public void gregorianToPersian(int gy, int gm, int gd) {
        // Days since the Persian epoch, counting Gregorian leap days up to this date.
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        long days = 355666 + (365L * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400)
                + gd + DAYS_BEFORE_MONTH[gm - 1];
        // 12053 days make a 33-year Persian cycle, 1461 days a 4-year one.
        long jy = -1595 + (33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        year = (int) jy;
        // The first six months have 31 days, the next ones 30.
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
