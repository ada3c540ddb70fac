package protocol;

/**
 * Android TV remote v2 (remotemessage.proto): the key codes a remote injects (Android KeyEvent
 * numbers) and the press directions.
 */
public interface RemoteProtocol {

    enum KeyCode {
        KEYCODE_HOME(3), KEYCODE_BACK(4),
        KEYCODE_0(7), KEYCODE_1(8), KEYCODE_2(9), KEYCODE_3(10), KEYCODE_4(11),
        KEYCODE_5(12), KEYCODE_6(13), KEYCODE_7(14), KEYCODE_8(15), KEYCODE_9(16),
        KEYCODE_DPAD_UP(19), KEYCODE_DPAD_DOWN(20), KEYCODE_DPAD_LEFT(21), KEYCODE_DPAD_RIGHT(22), KEYCODE_DPAD_CENTER(23),
        KEYCODE_VOLUME_UP(24), KEYCODE_VOLUME_DOWN(25), KEYCODE_POWER(26), KEYCODE_ENTER(66), KEYCODE_MENU(82),
        KEYCODE_SEARCH(84), KEYCODE_MEDIA_PLAY_PAUSE(85), KEYCODE_MEDIA_STOP(86), KEYCODE_MEDIA_REWIND(89),
        KEYCODE_MEDIA_FAST_FORWARD(90), KEYCODE_MUTE(91), KEYCODE_MEDIA_RECORD(130), KEYCODE_INFO(165),
        KEYCODE_CHANNEL_UP(166), KEYCODE_CHANNEL_DOWN(167), KEYCODE_TV(170), KEYCODE_GUIDE(172), KEYCODE_SETTINGS(176), KEYCODE_TV_INPUT(178), KEYCODE_AVR_INPUT(182),
        KEYCODE_PROG_RED(183), KEYCODE_PROG_GREEN(184), KEYCODE_PROG_YELLOW(185), KEYCODE_PROG_BLUE(186);

        public final int number;

        KeyCode(int number) {
            this.number = number;
        }
    }

    /** START_LONG is a key going down, END_LONG the same key going up, SHORT a whole press. */
    enum PressType {
        START_LONG(1), END_LONG(2), SHORT(3);

        public final int number;

        PressType(int number) {
            this.number = number;
        }
    }
}
