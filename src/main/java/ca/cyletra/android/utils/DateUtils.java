package ca.cyletra.android.utils;

import android.widget.TextView;

import ca.cyletra.android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final String NEWS_DATE_FORMAT = "MMMM d, yyyy h:mm a";
    public static final String POLOPOLY_LASTUPDATE_FORMAT = "MMM dd, yyyy h:m a";
    public static final String NEWS_DATE_FORMAT_NO_HOURS_DISPLAY = "MMMM d, yyyy";
    public static final String NEWS_PUBLISH_INPUT_FORMAT = "MMM d, yyyy h:mm a z";
    public static final String NEWS_PUBLISH_OUTPUT_FORMAT_TIME_ZONE = "MMMM d, yyyy h:mm a z";
    public static final String NEWS_LAST_UPDATED_DATE_FORMAT = "MMMM d, yyyy";

    /**
     * Returns the milliseconds since epoch of a date, or 0 if it cannot be read.
     * <p/>
     * Input dates can be passed in milliseconds or a specified format.
     * timeZone is used when parsing the inputDate
     *
     * @param inputDate string date
     * @param format    format to use when the input is not in milliseconds
     * @param timeZone  used when parsing the inputDate
     * @return long milliseconds since epoch
     */
    public static long getLongFromUnknownStringFormat(String inputDate, String format, TimeZone timeZone) {
        long val = 0;
        try {
            val = Long.parseLong(inputDate);
        } catch (Exception e) {
            //do nothing
        }
        // Zero, negative numbers and non-numeric input all fall through to parsing with the
        // format, so an epoch of 0 or earlier is never returned from the numeric path.
        if (val > 0) {
            return val;
        } else {
            try {
                // If both the numeric read and the parse fail, val is still the 0 or negative
                // number left from the first try, so callers cannot tell failure from epoch 0.
                val = getFormatter(format, timeZone).parse(inputDate).getTime();
            } catch (Exception e) {
                //do nothing
            }
        }
        return val;
    }

    /**
     * Get formatted date from milliseconds
     *
     * @param dateMilliseconds String date in milliseconds
     * @param format           String, format to output in
     * @param timeZone         time zone used for formatting
     * @return formatted date, or the input if it is not a number
     */
    public static String getDateStringFromMilliseconds(String dateMilliseconds, String format, TimeZone timeZone) {
        // On a non-numeric input the caller gets its own string back unchanged instead of a
        // formatted date.
        String output = dateMilliseconds;
        try {
            long dateMseconds = Long.parseLong(dateMilliseconds);
            Date date = new Date(dateMseconds);
            DateFormat formatter = getFormatter(format, timeZone);
            output = formatter.format(date);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String getStringDateFormatted(String date, String inputFormat, String outputFormat) {
        try {
            //Check if param is number
            long milliSeconds = Long.parseLong(String.valueOf(date));
            return getFormatter(outputFormat, TimeZone.getDefault()).format(new Date(milliSeconds));
        } catch (Exception e) {
            try {
                Date d = getFormatter(inputFormat, TimeZone.getDefault()).parse(date);
                date = getFormatter(outputFormat, TimeZone.getDefault()).format(d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        // On a failed parse the input string is returned as it came in.
        return date;
    }

    public static String formatToTimeSinceNowMoreThanAWeek(String date) {
        return formatToTimeSinceNowMoreThanAWeek(date, Calendar.getInstance());
    }

    /**
     * Returns the time since the date, or the date as "MMMM d, yyyy" if it was a week ago or more
     *
     * @param date a milisecond date String
     * @return human-readable String
     */
    public static String formatToTimeSinceNowMoreThanAWeek(String date, Calendar cal) {
        String timeSince = "";
        long msecondsDateCreated = 0;
        long msecondsDateToday = 0;
        try {
            msecondsDateCreated = Long.parseLong(date);
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        }
        msecondsDateToday = cal.getTimeInMillis();
        // Integer division truncates, for example 119 seconds gives 1 minute and 172799 seconds
        // gives "yesterday".
        long diffOfTimeSeconds = (msecondsDateToday - msecondsDateCreated) / 1000;
        if (diffOfTimeSeconds < 1) {
            timeSince = "";
        } else if (diffOfTimeSeconds < 60) {
            if (diffOfTimeSeconds == 1) {
                timeSince = diffOfTimeSeconds + " second ago";
            } else {
                timeSince = diffOfTimeSeconds + " seconds ago";
            }
        } else if (diffOfTimeSeconds < 3600) {
            if ((diffOfTimeSeconds / 60) == 1) {
                timeSince = (diffOfTimeSeconds / 60) + " minute ago";

            } else {
                timeSince = (diffOfTimeSeconds / 60) + " minutes ago";
            }
        } else if (diffOfTimeSeconds < 86400) {
            if ((diffOfTimeSeconds / 3600) == 1) {
                timeSince = (diffOfTimeSeconds / 3600) + " hour ago";
            } else {
                timeSince = (diffOfTimeSeconds / 3600) + " hours ago";
            }
        } else if (diffOfTimeSeconds < 604800) {
            if ((diffOfTimeSeconds / 86400) == 1) {
                timeSince = "yesterday";
            } else {
                timeSince = (diffOfTimeSeconds / 86400) + " days ago";
            }
        } else {
            timeSince = DateUtils.getDateStringFromMilliseconds(date, NEWS_LAST_UPDATED_DATE_FORMAT, TimeZone.getDefault());
        }
        return timeSince;
    }

    /**
     * Returns an empty string if the date is less than one second old, pluralized units if the
     * date is more than one second old.
     * <p/>
     * Dates a week old or more are returned in the publishdates format.
     * Input dates can be passed in milliseconds or a specified format.
     *
     * @param date         string date
     * @param format       format to parse the date with when it is not in milliseconds
     * @param publishdates output format for dates a week old or more
     * @return human-readable String, or the input date if it cannot be formatted
     */
    public static String formatToTimeSinceNow(String date, String format, String publishdates) {
        return formatToTimeSinceNow(date, format, publishdates, Calendar.getInstance());
    }

    /**
     * Tries the format first and then raw milliseconds. This order means a numeric string is only
     * read as epoch time when the format cannot parse it.
     */
    public static String formatToTimeSinceNow(String date, String format, String publishdates, Calendar cal) {
        String timeSince = "";
        long msecondsDateCreated = 0;
        long diffOfTimeSeconds = 0;
        try {
            msecondsDateCreated = getFormatter(format, TimeZone.getDefault()).parse(date).getTime();
            diffOfTimeSeconds = (cal.getTimeInMillis() - msecondsDateCreated) / 1000;
        } catch (Exception e) {
            //In polopoly there is another format for last updated field
            try {
                msecondsDateCreated = Long.parseLong(String.valueOf(date));
                diffOfTimeSeconds = (cal.getTimeInMillis() - msecondsDateCreated) / 1000;
            } catch (NumberFormatException ne) {
                ne.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return date;
            }
        }
        try {
            if (diffOfTimeSeconds < 1) {
                timeSince = "";
            } else if (diffOfTimeSeconds < 60) {
                if (diffOfTimeSeconds == 1) {
                    timeSince = diffOfTimeSeconds + " second ago";
                } else {
                    timeSince = diffOfTimeSeconds + " seconds ago";
                }
            } else if (diffOfTimeSeconds < 3600) {
                if ((diffOfTimeSeconds / 60) == 1) {
                    timeSince = (diffOfTimeSeconds / 60) + " minute ago";

                } else {
                    timeSince = (diffOfTimeSeconds / 60) + " minutes ago";
                }
            } else if (diffOfTimeSeconds < 86400) {
                if ((diffOfTimeSeconds / 3600) == 1) {
                    timeSince = (diffOfTimeSeconds / 3600) + " hour ago";
                } else {
                    timeSince = (diffOfTimeSeconds / 3600) + " hours ago";
                }

            } else if (diffOfTimeSeconds < 604800) {
                if ((diffOfTimeSeconds / 86400) == 1) {
                    timeSince = "yesterday";
                } else {
                    timeSince = (diffOfTimeSeconds / 86400) + " days ago";
                }
            } else {
                // The parsed epoch is passed on as a string so that this call cannot fall back to
                // the raw input text.
                timeSince = getDateStringFromMilliseconds(String.valueOf(msecondsDateCreated), publishdates, TimeZone.getDefault());
            }
        } catch (Exception e) {
            e.printStackTrace();
            timeSince = date;
        }
        return timeSince;
    }

    public static String formatTimeInt(int time) {
        return formatTimeString(String.valueOf(time));
    }

    public static String formatTimeString(String timeInSeconds) {
        try {
            // Fractions are dropped, so "90.9" becomes 1:30. Negative values give odd output such
            // as "-1:-30".
            int time = (int) Float.parseFloat(timeInSeconds);
            int hours = time / 3600;
            int minutes = (time % 3600) / 60;
            int seconds = time % 60;
            String formatString = "";
            // Minutes are zero-padded only when hours are shown, for example 3725 gives "1:02:05"
            // and 125 gives "2:05".
            if (hours > 0) {
                formatString += hours + ":";
                if (minutes < 10) {
                    formatString += "0";
                }
            }
            formatString += minutes + ":";
            if (seconds < 10) {
                formatString += "0";
            }
            formatString += seconds;

            return formatString;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * A new formatter on each call, because SimpleDateFormat is not thread-safe. Locale.US keeps
     * month names and AM/PM in English whatever the device locale.
     */
    private static DateFormat getFormatter(String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZone);
        return format;
    }

    private static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static void setCopyrightText(TextView cbcCopyright) {
        int year = currentYear();
        cbcCopyright.setText(cbcCopyright.getContext().getString(R.string.cbc_copyright_description, year));
    }

    public static boolean isOneMonthSince(long timeInMillis) {
        if (timeInMillis < 0) {
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // Calendar month arithmetic clamps the day, so Jan 31 plus one month lands on the last day
        // of February.
        calendar.add(Calendar.MONTH, 1);
        return Calendar.getInstance().after(calendar);
    }

    /**
     * Counts calendar days in the system zone rather than 24-hour periods, so a time late
     * yesterday counts as 1 day. Negative times always return false.
     */
    public static boolean isDaysSince(int days, long timeInMillis) {
        if (timeInMillis < 0) {
            return false;
        }
        try {
            final LocalDate dateFrom = Instant.ofEpochMilli(timeInMillis).atZone(ZoneId.systemDefault()).toLocalDate();
            final LocalDate dateTo = LocalDate.now();
            return ChronoUnit.DAYS.between(dateFrom, dateTo) >= days;
        } catch (DateTimeException e) {
            //nothing to do
        }
        return false;
    }

    public static Date getDaysAgo(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        // Subtracting DAY_OF_YEAR also rolls the year back when needed.
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return calendar.getTime();
    }
}
