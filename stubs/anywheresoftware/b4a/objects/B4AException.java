// Stand-in for the anywheresoftware.b4a runtime library, which no registry serves.
package anywheresoftware.b4a.objects;

public class B4AException {
}
