// Stand-in for the anywheresoftware.b4a runtime library, which no registry serves.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {

    // True when the whole text matches the pattern.
    public boolean IsMatch(String pattern, String text) {
        return Pattern.matches(pattern, text);
    }
}
