// Stand-in for the anywheresoftware.b4a runtime library, which no registry serves.
package anywheresoftware.b4a;

public class StandardBA extends BA {

    // The names are not used by this stand-in.
    public StandardBA(String packageName, String className, Object parent) {
    }
}
