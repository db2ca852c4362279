package helpers;

public class DigitConverter {

    /**
     * Latin digits to Persian digits; other characters stay.
     */
    public static String convert(String text) {
        // A null text throws. Example: "2021" becomes "۲۰۲۱".
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            out.append(c >= '0' && c <= '9' ? (char) ('۰' + (c - '0')) : c);
        }
        return out.toString();
    }
}
