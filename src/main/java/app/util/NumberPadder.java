/*
 * Left-pads an int's decimal form with zeros to maxLen characters, so padWithZeros(7, 3) returns
 * "007".
 */
package app.util;

public class NumberPadder {


    public static String padWithZeros(int number, int maxLen) {
        String numberStr = String.valueOf(number);
        while (numberStr.length() < maxLen) {
            numberStr = "0" + numberStr;
        }
        return numberStr;
    }
}
