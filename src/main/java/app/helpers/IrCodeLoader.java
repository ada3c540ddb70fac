/*
 * Turns a brand and an optional model into named IR codes in Pronto hex. load parses the asset
 * once into static data and resolves the brand to a set name. It can follow a keys field that
 * borrows another set's keys. For each key it either keeps a value as a ready code or builds one
 * with pronto. pronto fills a list of microsecond durations per protocol through pulses and bits,
 * then converts that list to carrier-cycle words.
 */
package app.helpers;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

/**
 * Reads assets/ir_codes.json. A brand, or a model of a brand, names a code set; each key of the set is a
 * command number of the set's protocol, turned into Pronto hex from that protocol's timing, or a whole
 * Pronto hex code taken as it is.
 */
public final class IrCodeLoader {
    private static JSONObject data;

    /**
     * Pronto hex code per key name. An unknown brand or model gives an empty map.
     */
    public static Map<String, String> load(Context context, String brand, String model) {
        Map<String, String> codes = new LinkedHashMap<>();
        try {
            if (data == null) {
                Scanner scanner = new Scanner(context.getAssets().open("ir_codes.json"), "UTF-8");
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // file as one token; an empty file makes next() throw NoSuchElementException,
                // which the catch below does not cover.
                data = new JSONObject(scanner.useDelimiter("\\A").next());
                scanner.close();
            }
            JSONObject sets = data.getJSONObject("sets");
            Object entry = data.getJSONObject("brands").opt(brand);
            // For a brand mapped to an object, the model is looked up in it; a null or unknown
            // model leaves no string, so the empty map is returned.
            if (entry instanceof JSONObject) entry = model == null ? null : ((JSONObject) entry).opt(model);
            if (!(entry instanceof String)) return codes;
            JSONObject set = sets.getJSONObject((String) entry);
            Object keys = set.get("keys");
            // When keys is a string, it names another set whose keys are borrowed, while the
            // address and protocol still come from this set.
            if (keys instanceof String) keys = sets.getJSONObject((String) keys).getJSONObject("keys");
            String address = set.getString("address");
            for (Iterator<String> it = ((JSONObject) keys).keys(); it.hasNext(); ) {
                String key = it.next();
                String value = ((JSONObject) keys).getString(key);
                // A value with a space counts as a finished Pronto code. The address text's length
                // goes along as digits, so "04" gives 2 and "0407" gives 4.
                codes.put(key, value.contains(" ") ? value : pronto(set.getString("protocol"),
                        Integer.parseInt(address, 16), address.length(), Integer.parseInt(value, 16)));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return codes;
    }

    /** Durations in microseconds, mark first, written as Pronto hex (learned form, no repeat part). */
    static String pronto(String protocol, int address, int digits, int command) {
        List<Integer> d = new ArrayList<>();
        int frequency = 38000;
        switch (protocol) {
            case "nec":
                pulses(d, 9000, 4500);
                // With a two-digit address, the second byte is the inverted address, so 0x04 sends
                // 04 then FB; with four digits, 0x0407 sends 04 then 07.
                int first = digits > 2 ? address >> 8 : address;
                int second = digits > 2 ? address & 0xFF : ~address & 0xFF;
                bits(d, first | second << 8 | (long) command << 16 | (long) (~command & 0xFF) << 24, 32, 560, 560, 1690);
                pulses(d, 560, 40000);
                break;
            case "samsung":
                pulses(d, 4500, 4500);
                bits(d, address | address << 8 | (long) command << 16 | (long) (~command & 0xFF) << 24, 32, 560, 560, 1690);
                pulses(d, 560, 46000);
                break;
            case "jvc":
                pulses(d, 8400, 4200);
                bits(d, address | command << 8, 16, 526, 526, 1574);
                pulses(d, 526, 23000);
                break;
            case "panasonic":
                frequency = 37000;
                int hi = address >> 8, lo = address & 0xFF;
                pulses(d, 3456, 1728);
                bits(d, 0x2002L | (long) hi << 16 | (long) lo << 24 | (long) command << 32 | (long) (hi ^ lo ^ command) << 40, 48, 432, 432, 1296);
                pulses(d, 432, 74000);
                break;
            case "sharp":
                bits(d, address | command << 5 | 1 << 13, 15, 320, 680, 1680);
                pulses(d, 320, 40000);
                bits(d, address | (~command & 0xFF) << 5 | 1 << 14, 15, 320, 680, 1680);
                pulses(d, 320, 40000);
                break;
            case "rca":
                frequency = 56000;
                pulses(d, 4000, 4000);
                // The frame is 4 address bits, 8 command bits, then both inverted. Integer.reverse
                // followed by >>> 8 moves bit 23 to bit 0, so bits sends the frame most
                // significant bit first.
                int frame = address << 20 | command << 12 | (~address & 0xF) << 8 | (~command & 0xFF);
                bits(d, Integer.reverse(frame) >>> 8, 24, 500, 1000, 2000);
                pulses(d, 500, 8000);
                break;
            case "rc5":
                frequency = 36000;
                // RC5 word: start bit, field bit set when command bit 6 is clear, toggle bit 0,
                // five address bits, then six command bits.
                int word = 0x2000 | ((command & 0x40) == 0 ? 0x1000 : 0) | (address & 0x1F) << 6 | (command & 0x3F);
                StringBuilder half = new StringBuilder();
                for (int i = 13; i >= 0; i--) half.append((word >> i & 1) == 1 ? "01" : "10");
                // Starting at index 1 drops the idle first half of the start bit, which is always
                // set, so the list opens with a mark; each run of equal halves becomes one 889 or
                // 1778 µs duration.
                for (int i = 1, j; i < half.length(); i = j) {
                    for (j = i; j < half.length() && half.charAt(j) == half.charAt(i); j++) ;
                    d.add((j - i) * 889);
                }
                // An odd count ends on a mark, so an 89 ms space is appended; an even count ends
                // on a space, which is lengthened by 89 ms, keeping the pairs whole.
                if (d.size() % 2 == 1) d.add(89000);
                else d.set(d.size() - 1, d.get(d.size() - 1) + 89000);
                break;
            default:
                // sirc12, sirc15, sirc20: 7 command bits then the device bits, LSB first; 45 ms frames, sent 3 times
                frequency = 40000;
                // The digits after "sirc" give the bit count; any other unknown protocol name
                // throws here.
                int size = Integer.parseInt(protocol.substring(4));
                long value = size == 20 ? command | (long) (address >> 8) << 7 | (long) (address & 0xFF) << 12 : command | (long) address << 7;
                for (int n = 0; n < 3; n++) {
                    int start = d.size(), total = 0;
                    pulses(d, 2400, 600);
                    for (int i = 0; i < size; i++) pulses(d, (value >> i & 1) == 1 ? 1200 : 600, 600);
                    for (int i = start; i < d.size(); i++) total += d.get(i);
                    // The last space is stretched so the frame lasts 45 ms from its start. total
                    // already counts the 600 µs being replaced, hence the added 600.
                    d.set(d.size() - 1, 600 + 45000 - total);
                }
        }
        // unit is the carrier period in Pronto clock ticks of 0.241246 µs; 38000 Hz gives
        // round(109.08) = 109, written 006D.
        int unit = (int) Math.round(1000000 / (frequency * 0.241246));
        StringBuilder code = new StringBuilder(String.format(Locale.US, "0000 %04X %04X 0000", unit, d.size() / 2));
        // Each duration becomes carrier cycles: 560 µs at unit 109 is round(560 / 26.30) = 21,
        // written 0015.
        for (int t : d) code.append(String.format(Locale.US, " %04X", Math.round(t / (unit * 0.241246))));
        return code.toString();
    }

    private static void pulses(List<Integer> d, int mark, int space) {
        d.add(mark);
        d.add(space);
    }

    /** Pulse-distance bits, LSB first. */
    private static void bits(List<Integer> d, long value, int count, int mark, int zero, int one) {
        for (int i = 0; i < count; i++) pulses(d, mark, (value >> i & 1) == 1 ? one : zero);
    }
}
