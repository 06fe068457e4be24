// Stand-in for the runtime that main.java calls: the exception type of _application_error.
package anywheresoftware.b4a.objects;

public class B4AException {
}
