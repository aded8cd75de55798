/*
 * Static helpers that read a text asset into one string, hand out lazily built option lists
 * (watermark and sticker drawable ids, text colours, weather labels, temperatures), turn a date
 * into a Chinese weekday label and format coordinates. Each list getter fills its static ArrayList
 * on the first call and afterwards returns that same instance, so all callers share one list and a
 * change made by one caller is seen by the rest. The three Bitmap fields are process-wide slots
 * that any code can read or replace through the class.
 */
package com.jallaro.topic.book.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.jallaro.topic.book.App;
import com.jallaro.topic.book.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

public class ThisUtils {
    private static final ArrayList<Integer> watermark = new ArrayList<>();
    public static Bitmap currentWatermark; // 当前水印
    private static final ArrayList<Integer> sticker = new ArrayList<>();
    public static Bitmap currentSticker; // 当前贴纸
    public static Bitmap currentPhoto; // 当前图片
    /**
     * Colour ints in the ARGB form produced by Color; getTxtColor puts white at index 0.
     */
    private static final ArrayList<Integer> txtColor = new ArrayList<>();
    private static final ArrayList<String> weather = new ArrayList<>();
    private static final ArrayList<String> temperature = new ArrayList<>();

    public static String getStringFromAssets(String filePath) {
        // Lines are appended with their line breaks removed, so a multi-line asset comes back as a
        // single line; on any open or read error the exception is only printed and whatever was
        // read so far, possibly nothing, is returned.
        StringBuffer buffer = new StringBuffer();
        try (InputStreamReader isr = new InputStreamReader(
                    App.getContext().getAssets().open(filePath));
             BufferedReader br = new BufferedReader(isr)) {
            String line = null;
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    public static ArrayList<Integer> getWatermark() {
        // Filled only while empty, with nine ids in a fixed order, so list positions can be used
        // as stable indices.
        if(watermark.isEmpty()) {
            watermark.add(R.mipmap.ic_watermark01);
            watermark.add(R.mipmap.ic_watermark02);
            watermark.add(R.mipmap.ic_watermark03);
            watermark.add(R.mipmap.ic_watermark04);
            watermark.add(R.mipmap.ic_watermark05);
            watermark.add(R.mipmap.ic_watermark06);
            watermark.add(R.mipmap.ic_watermark07);
            watermark.add(R.mipmap.ic_watermark08);
            watermark.add(R.mipmap.ic_watermark09);
        }
        return watermark;
    }

    public static ArrayList<Integer> getSticker() {
        // Same lazy fill with twenty sticker ids; if a caller clears the shared list, the next
        // call refills it.
        if(sticker.isEmpty()) {
            sticker.add(R.mipmap.ic_sticker01);
            sticker.add(R.mipmap.ic_sticker02);
            sticker.add(R.mipmap.ic_sticker03);
            sticker.add(R.mipmap.ic_sticker04);
            sticker.add(R.mipmap.ic_sticker05);
            sticker.add(R.mipmap.ic_sticker06);
            sticker.add(R.mipmap.ic_sticker07);
            sticker.add(R.mipmap.ic_sticker08);
            sticker.add(R.mipmap.ic_sticker09);
            sticker.add(R.mipmap.ic_sticker10);
            sticker.add(R.mipmap.ic_sticker11);
            sticker.add(R.mipmap.ic_sticker12);
            sticker.add(R.mipmap.ic_sticker13);
            sticker.add(R.mipmap.ic_sticker14);
            sticker.add(R.mipmap.ic_sticker15);
            sticker.add(R.mipmap.ic_sticker16);
            sticker.add(R.mipmap.ic_sticker17);
            sticker.add(R.mipmap.ic_sticker18);
            sticker.add(R.mipmap.ic_sticker19);
            sticker.add(R.mipmap.ic_sticker20);
        }
        return sticker;
    }

    public static ArrayList<Integer> getTxtColor() {
        if (txtColor.isEmpty()) {
            // Ten colours with white first; Color.parseColor turns each #RRGGBB string into an
            // opaque ARGB int.
            txtColor.add(Color.WHITE);
            txtColor.add(Color.parseColor("#645AEB"));
            txtColor.add(Color.parseColor("#F78A00"));
            txtColor.add(Color.parseColor("#008AFF"));
            txtColor.add(Color.parseColor("#00E3CB"));
            txtColor.add(Color.parseColor("#FF4B64"));
            txtColor.add(Color.parseColor("#8600E3"));
            txtColor.add(Color.parseColor("#F287FF"));
            txtColor.add(Color.parseColor("#FFF58A"));
            txtColor.add(Color.parseColor("#00B95D"));
        }
        return txtColor;
    }

    public static String getWeek(int y, int m, int d) {
        // m must be zero-based as Calendar.MONTH expects, so January is 0 and passing 1 selects
        // February; Calendar is lenient by default, so an out-of-range day rolls over, e.g. day 32
        // of month 0 lands on the first day of month 1.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, y);
        c.set(Calendar.MONTH, m);
        c.set(Calendar.DAY_OF_MONTH, d);
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "星期天";
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
        }
        // DAY_OF_WEEK yields one of the seven cases above, so this fallback only gives the method
        // a return on every path.
        return "未知";
    }

    public static ArrayList<String> getWeather() {
        // Twenty-three labels in a fixed order, from clear sky through graded rain and snow to
        // fog, haze and dust conditions.
        if (weather.isEmpty()) {
            weather.add("晴");
            weather.add("多云");
            weather.add("阴");
            weather.add("小雨");
            weather.add("中雨");
            weather.add("大雨");
            weather.add("暴雨");
            weather.add("大暴雨");
            weather.add("特大暴雨");
            weather.add("阵雨");
            weather.add("雷阵雨");
            weather.add("雨夹雪");
            weather.add("阵雪");
            weather.add("小雪");
            weather.add("中雪");
            weather.add("大雪");
            weather.add("暴雪");
            weather.add("雾");
            weather.add("霾");
            weather.add("沙尘暴");
            weather.add("浮尘");
            weather.add("扬沙");
            weather.add("强沙尘暴");
        }
        return weather;
    }

    public static ArrayList<String> getTemperature() {
        if (temperature.isEmpty()) {
            // Covers -50 through 50 inclusive, 101 entries, so index i holds (i - 50)℃: index 0 is
            // -50℃ and index 50 is 0℃.
            for (int i = -50; i < 51; i++) {
                temperature.add(i + "℃");
            }
        }
        return temperature;
    }

    public static String getLocationTude(double locationTude) {
        String tude = "";
        // new BigDecimal(double) starts from the exact binary value, rounds half-up to two
        // decimals, then doubleValue drops trailing zeros before the dot is swapped for a degree
        // sign: 116.404 becomes 116.40, then 116.4, then the string 116°4, and 30.0 ends as 30°0.
        tude = tude + new BigDecimal(locationTude).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tude = tude.replace(".", "°");
        return tude;
    }

    public static String getLocationTude(double locationTude, String txt) {
        String tude = "";
        // Four-decimal rounding with the dot kept and txt appended directly, e.g. (121.473701,
        // "E") gives 121.4737E; trailing zeros are again lost through doubleValue.
        tude = tude + new BigDecimal(locationTude).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue() + txt;
        return tude;
    }
}
