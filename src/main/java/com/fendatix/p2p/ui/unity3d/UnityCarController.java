/*
 * Sends car commands to the Unity scene through UnityPlayer.UnitySendMessage. Each call targets
 * the object "e200" with a method name and one string argument, so numbers are turned into text
 * first. Every method is static.
 */
package com.fendatix.p2p.ui.unity3d;

import com.unity3d.player.UnityPlayer;

public class UnityCarController {

    /**
     * Set Car No
     *
     * @param carNo : 车牌号
     */
    public static void setCarNumber(String carNo) {
        UnityPlayer.UnitySendMessage("e200", "setCarNumber", carNo);
    }

    /**
     * Set car color
     */
    public static void setCarColor(int color) {
        String body;
        String line;

        // Values above 5 fall back to 1, and zero or negatives reach the default case, which sends
        // the same pair as case 1; for example, 7 and -2 both send case 1's values.
        if (color > 5) {
            color = 1;
        }

        switch (color) {

            case 1:
                body = "246,247,246";
                line = "56,96,176";
                break;
            case 2:
                body = "246,247,246";
                line = "196,150,146";
                break;
            case 3:
                body = "192,41,39";
                line = "49,51,59";
                break;
            case 4:
                body = "153,72,24";
                line = "49,51,59";
                break;
            case 5:
                body = "246,247,246";
                line = "119,160,66";
                break;
            default:
                body = "246,247,246";
                line = "56,96,176";
                break;
        }

        // The argument is the body string, a comma, then the line string, six comma-separated
        // numbers in all; case 3 sends "192,41,39,49,51,59".
        UnityPlayer.UnitySendMessage("e200", "setCarColor", (body + "," + line));
    }

    /**
     * Set Car zoom
     *
     * @param ratio : 缩放比例
     */
    public static void scaleCar(float ratio) {
        UnityPlayer.UnitySendMessage("e200", "scaleCar", String.valueOf(ratio));
    }

    /**
     * Rotated car
     *
     * @param degree : 旋转角度
     */
    public static void rotateCar(int degree) {
        UnityPlayer.UnitySendMessage("e200", "rotateCar", String.valueOf(degree));
    }

    /**
     * Open car door
     *
     * @param doorId 门ID
     * @param isOpen true,开门 false,关门
     */
    public static void openDoor(int doorId, boolean isOpen) {
        // The state digit is appended to the door id as text: door 2 opening sends "21", closing
        // sends "20".
        String param = isOpen ? (doorId + "1") : (doorId + "0");
        UnityPlayer.UnitySendMessage("e200", "openDoor", param);
    }
}
