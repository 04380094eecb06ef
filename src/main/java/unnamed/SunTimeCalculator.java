/*
 * Computes sunrise and sunset for a given instant and position with a compact solar-position
 * approximation, storing them as epoch milliseconds along with a day/night flag. Results live in
 * instance fields, so each computeSunTimes call overwrites the previous ones; sunState is 1 when
 * the instant lies outside the rise-to-set interval or the sun stays low all day, and 0 otherwise.
 */
package unnamed;

public class SunTimeCalculator {
    public long nextSunset;
    public long nextSunrise;
    public int sunState;

    public static SunTimeCalculator instance;

    public void computeSunTimes(long timeMillis, double latitude, double longitude) {
        // days since 2000-01-01 12:00 UTC
        float days = (timeMillis - 946728000000L) / 8.64E7f;
        float meanAnomalyF = (days * 0.01720197f) + 6.24006f;
        double meanAnomaly = meanAnomalyF;
        double center = (Math.sin(meanAnomaly) * 0.03341960161924362d);
        double trueAnomaly = (Math.sin(2.0f * meanAnomalyF) * 0.00034906598739326d) + (center + meanAnomaly);
        double eclipticLongitude = (Math.sin(meanAnomalyF * 3.0f) * 5.236000106378924E-6d) + trueAnomaly + 1.796593063d + 3.141592653589793d;
        double lonFraction = -longitude / 360.0d;
        double daysShifted = days - 9.0E-4f;
        // Rounding snaps to a whole day count, so the transit, rise and set belong to one cycle
        // near the given time instead of shifting with the time of day.
        double round = Math.round(daysShifted - lonFraction) + 9.0E-4f;
        double approxTransit = (Math.sin(meanAnomaly) * 0.0053d) + (round + lonFraction);
        double transit = (Math.sin(2.0d * eclipticLongitude) * -0.0069d) + approxTransit;
        // 0.4092797 rad is the obliquity of the ecliptic
        double asin = Math.asin(Math.sin(0.4092797040939331d) * Math.sin(eclipticLongitude));
        double radians = 0.01745329238474369d * latitude;
        // sun 6 degrees below the horizon
        double sin3 = Math.sin(-0.10471975803375244d);
        double sin4 = Math.sin(radians);
        double sin5 = sin3 - (Math.sin(asin) * sin4);
        double hourAngleCos = sin5 / (Math.cos(asin) * Math.cos(radians));
        // A cosine at or above 1 means the sun never climbs to that altitude that day, so state 1
        // is stored with both times set to -1; at or below -1 it never sinks that low, which gives
        // state 0.
        if (hourAngleCos >= 1.0d) {
            this.sunState = 1;
            this.nextSunset = -1L;
            this.nextSunrise = -1L;
            return;
        } else if (hourAngleCos <= -1.0d) {
            this.sunState = 0;
            this.nextSunset = -1L;
            this.nextSunrise = -1L;
            return;
        } else {
            // acos gives the hour angle in radians and dividing by 2π turns it into a fraction of
            // a day; for example, a cosine of 0 gives 0.25, which places rise and set six hours
            // either side of transit.
            double halfDayFraction = (float) (Math.acos(hourAngleCos) / 6.283185307179586d);
            // Day counts are converted back to epoch milliseconds with the same 86,400,000 ms per
            // day and offset used at the start.
            this.nextSunset = Math.round((transit + halfDayFraction) * 8.64E7d) + 946728000000L;
            this.nextSunrise = Math.round((transit - halfDayFraction) * 8.64E7d) + 946728000000L;
            this.sunState = (this.nextSunrise >= timeMillis || this.nextSunset <= timeMillis) ? 1 : 0;
            return;
        }
    }
}
