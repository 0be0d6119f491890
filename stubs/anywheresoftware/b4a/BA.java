// Stand-in for the anywheresoftware.b4a runtime library, which no registry serves.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BA {

    private final HashMap<String, Method> subs = new HashMap<>();

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    // Registers the class's subs: its static methods whose names start with '_'.
    public void loadHtSubs(Class<?> subsClass) {
        for (Method method : subsClass.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getName().startsWith("_")) {
                subs.put(method.getName(), method);
            }
        }
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    // Calls the sub '_' + event in lower case. An exception thrown by the sub goes on to the caller.
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event,
            boolean throwErrorIfMissingSub, Object... params) {
        Method sub = subs.get("_" + event.toLowerCase());
        if (sub == null) {
            if (throwErrorIfMissingSub) {
                throw new RuntimeException("Sub not found: " + event);
            }
            return null;
        }
        try {
            return sub.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static String ObjectToString(Object value) {
        return String.valueOf(value);
    }

    // Prints the throwable with its stack trace; this stand-in does not use the flag.
    public static void printException(Throwable error, boolean continueRunning) {
        error.printStackTrace();
    }
}
