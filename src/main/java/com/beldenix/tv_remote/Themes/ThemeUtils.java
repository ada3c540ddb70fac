/*
 * Maps a theme number to a fixed JSON text listing that theme's ten part names, or to null when
 * the number has no theme. The single static method is a pure lookup with no state, so callers may
 * use it from any thread and in any order. Each JSON text is an array holding one object whose
 * "Theme" key lists the same ten base names. Every name ends in an underscore and the requested
 * number.
 */
package com.beldenix.tv_remote.Themes;

/**
 * Holds only the static lookup below; no instance state is kept or needed.
 */
public class ThemeUtils {

    /**
     * Picks a case by exact number and returns a string built from constant pieces, so equal
     * inputs always give equal text. The numbers covered are 1, 3, 5, 7, 8, 9, 10, 11, 12, 14, 15,
     * 16, 18, 22, 23, 24, 25, 26, 27, 28, 29, 30 and 32.
     */
    public static String getThemeJsonByNumber(int number) {
        switch (number) {
            // Number 1 gets an empty string rather than null, so it counts as a listed number but
            // yields no JSON array and no names.
            case 1:
                return "";
            // The line breaks inside the array, even the one just before a comma, are JSON
            // whitespace, so a parser reads ten plain strings. For example, number 3 gives
            // "ch_vol_3", "circle_3" and so on through "root_bg_3".
            case 3:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_3\", \"circle_3\", \"dial_3\", \"menu_3\", \"num_pad_3\", \"numbers_bg_3\"\n" +
                        ", \"ok_3\", \"power_3\", \"rec_3\", \"root_bg_3\"]\n" +
                        "}\n" +
                        "]\n";
            case 5:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_5\", \"circle_5\", \"dial_5\", \"menu_5\", \"num_pad_5\", \"numbers_bg_5\"\n" +
                        ", \"ok_5\", \"power_5\", \"rec_5\", \"root_bg_5\"]\n" +
                        "}\n" +
                        "]\n";
            case 7:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_7\", \"circle_7\", \"dial_7\", \"menu_7\", \"num_pad_7\", \"numbers_bg_7\"\n" +
                        ", \"ok_7\", \"power_7\", \"rec_7\", \"root_bg_7\"]\n" +
                        "}\n" +
                        "]\n";
            case 8:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_8\", \"circle_8\", \"dial_8\", \"menu_8\", \"num_pad_8\", \"numbers_bg_8\"\n" +
                        ", \"ok_8\", \"power_8\", \"rec_8\", \"root_bg_8\"]\n" +
                        "}\n" +
                        "]\n";
            case 9:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_9\", \"circle_9\", \"dial_9\", \"menu_9\", \"num_pad_9\", \"numbers_bg_9\"\n" +
                        ", \"ok_9\", \"power_9\", \"rec_9\", \"root_bg_9\"]\n" +
                        "}\n" +
                        "]\n";
            // Two-digit numbers follow the same pattern, with the whole number as suffix: number
            // 10 gives "ch_vol_10" through "root_bg_10".
            case 10:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_10\", \"circle_10\", \"dial_10\", \"menu_10\", \"num_pad_10\", \"numbers_bg_10\"\n" +
                        ", \"ok_10\", \"power_10\", \"rec_10\", \"root_bg_10\"]\n" +
                        "}\n" +
                        "]\n";
            case 11:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_11\", \"circle_11\", \"dial_11\", \"menu_11\", \"num_pad_11\", \"numbers_bg_11\"\n" +
                        ", \"ok_11\", \"power_11\", \"rec_11\", \"root_bg_11\"]\n" +
                        "}\n" +
                        "]\n";
            case 12:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_12\", \"circle_12\", \"dial_12\", \"menu_12\", \"num_pad_12\", \"numbers_bg_12\"\n" +
                        ", \"ok_12\", \"power_12\", \"rec_12\", \"root_bg_12\"]\n" +
                        "}\n" +
                        "]\n";
            case 14:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_14\", \"circle_14\", \"dial_14\", \"menu_14\", \"num_pad_14\", \"numbers_bg_14\"\n" +
                        ", \"ok_14\", \"power_14\", \"rec_14\", \"root_bg_14\"]\n" +
                        "}\n" +
                        "]\n";
            case 15:
                // Number 15 is written on one line with no spacing, but after parsing it holds the
                // same shape and the same ten names with the "_15" suffix as the other cases.
                return "[{\"Theme\":[\"ch_vol_15\",\"circle_15\",\"dial_15\",\"menu_15\",\"num_pad_15\",\"numbers_bg_15\",\"ok_15\",\"power_15\",\"rec_15\",\"root_bg_15\"]}]\n";
            case 16:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_16\", \"circle_16\", \"dial_16\", \"menu_16\", \"num_pad_16\", \"numbers_bg_16\"\n" +
                        ", \"ok_16\", \"power_16\", \"rec_16\", \"root_bg_16\"]\n" +
                        "}\n" +
                        "]\n";
            case 18:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_18\", \"circle_18\", \"dial_18\", \"menu_18\", \"num_pad_18\", \"numbers_bg_18\"\n" +
                        ", \"ok_18\", \"power_18\", \"rec_18\", \"root_bg_18\"]\n" +
                        "}\n" +
                        "]\n";
            case 22:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_22\", \"circle_22\", \"dial_22\", \"menu_22\", \"num_pad_22\", \"numbers_bg_22\"\n" +
                        ", \"ok_22\", \"power_22\", \"rec_22\", \"root_bg_22\"]\n" +
                        "}\n" +
                        "]\n";
            case 23:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_23\", \"circle_23\", \"dial_23\", \"menu_23\", \"num_pad_23\", \"numbers_bg_23\"\n" +
                        ", \"ok_23\", \"power_23\", \"rec_23\", \"root_bg_23\"]\n" +
                        "}\n" +
                        "]\n";
            case 24:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_24\", \"circle_24\", \"dial_24\", \"menu_24\", \"num_pad_24\", \"numbers_bg_24\"\n" +
                        ", \"ok_24\", \"power_24\", \"rec_24\", \"root_bg_24\"]\n" +
                        "}\n" +
                        "]\n";
            case 25:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_25\", \"circle_25\", \"dial_25\", \"menu_25\", \"num_pad_25\", \"numbers_bg_25\"\n" +
                        ", \"ok_25\", \"power_25\", \"rec_25\", \"root_bg_25\"]\n" +
                        "}\n" +
                        "]\n";
            case 26:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_26\", \"circle_26\", \"dial_26\", \"menu_26\", \"num_pad_26\", \"numbers_bg_26\"\n" +
                        ", \"ok_26\", \"power_26\", \"rec_26\", \"root_bg_26\"]\n" +
                        "}\n" +
                        "]\n";
            case 27:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_27\", \"circle_27\", \"dial_27\", \"menu_27\", \"num_pad_27\", \"numbers_bg_27\"\n" +
                        ", \"ok_27\", \"power_27\", \"rec_27\", \"root_bg_27\"]\n" +
                        "}\n" +
                        "]\n";
            case 28:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_28\", \"circle_28\", \"dial_28\", \"menu_28\", \"num_pad_28\", \"numbers_bg_28\"\n" +
                        ", \"ok_28\", \"power_28\", \"rec_28\", \"root_bg_28\"]\n" +
                        "}\n" +
                        "]\n";
            case 29:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_29\", \"circle_29\", \"dial_29\", \"menu_29\", \"num_pad_29\", \"numbers_bg_29\"\n" +
                        ", \"ok_29\", \"power_29\", \"rec_29\", \"root_bg_29\"]\n" +
                        "}\n" +
                        "]\n";
            case 30:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_30\", \"circle_30\", \"dial_30\", \"menu_30\", \"num_pad_30\", \"numbers_bg_30\"\n" +
                        ", \"ok_30\", \"power_30\", \"rec_30\", \"root_bg_30\"]\n" +
                        "}\n" +
                        "]\n";
            case 32:
                return "[\n" +
                        "{\n" +
                        "\"Theme\" :" + "[\"ch_vol_32\", \"circle_32\", \"dial_32\", \"menu_32\", \"num_pad_32\", \"numbers_bg_32\"\n" +
                        ", \"ok_32\", \"power_32\", \"rec_32\", \"root_bg_32\"]\n" +
                        "}\n" +
                        "]\n";

            // Any number not listed falls through to null: 0, 2, 4, 6, 13, 17, 19, 20, 21 and 31,
            // plus every negative number and every number above 32. Callers must check for null
            // before parsing.
            default:
                return null;
        }

    }
}
