// Stand-in for the anywheresoftware.b4a runtime library, which no registry serves.
package anywheresoftware.b4a.keywords;

public class Common {

    public static final boolean True = true;
    public static final File File = new File();
    public static final Regex Regex = new Regex();

    public static boolean Not(boolean value) {
        return !value;
    }

    public static void LogDebug(String message) {
        System.out.println(message);
    }
}
