package adutils;

/**
 * Non-zero while a rewarded or native full-screen ad is on screen.
 */
public class AdStatus {
    public static int state;
}
