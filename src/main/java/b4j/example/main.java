/*
 * Runs a one-shot cleanup of the application directory at startup. main sets up process globals
 * once, then raises the appstart event, handled by _appstart. That handler copies a library file
 * to three fixed folders and then walks every subfolder under File.DirApp. Folders named objects
 * or autobackups have all their contents deleted, and folders named files have qualifying files
 * emptied instead of being descended into. The matched folders themselves are kept, because only
 * their entries are deleted or rewritten.
 */
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.StandardBA;

public class main extends Object{

    public static main mostCurrent = new main();
    public static BA ba = new StandardBA("b4j.example", "b4j.example.main", null);

    static {
        // loadHtSubs registers this class's subs so that raiseEvent can find _appstart by name.
        // SHELL and CREATE are raised only when the BA instance is a ShellBA.
        ba.loadHtSubs(main.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.main", ba);
        }
    }
	
    public static anywheresoftware.b4a.keywords.Common __c = null;
    private static boolean processGlobalsRun = false;

    public static void initializeProcessGlobals() {
         
        // The flag is set before _process_globals runs, so any later or re-entrant call does
        // nothing.
        if (processGlobalsRun == false) {
	        processGlobalsRun = true;
		try {
		        main._process_globals();
		
        } catch (Exception e) {
			// Wrapping the exception lets callers avoid declaring a checked exception.
			throw new RuntimeException(e);
		}
        }
    }

    public static Class<?> getObject() {
        return main.class;
    }

    public static void main(String[] args) throws Exception{
        try {
            anywheresoftware.b4a.keywords.Common.LogDebug("Program started.");
            initializeProcessGlobals();
		
        // A Throwable thrown anywhere in startup or the cleanup is caught and printed here, and
        // the finally block logs the termination message in every case.
        ba.raiseEvent(null, "appstart", (Object)(args));
        } catch (Throwable t) {
            BA.printException(t, true);
		}
        finally {
            anywheresoftware.b4a.keywords.Common.LogDebug("Program terminated (StartMessageLoop was not called).");
        }
    }

	public static  boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// Always reports true for any application error.
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _appstart(String[] _args) throws Exception{
String _libraryfile = "";
_libraryfile = "X2 Source Code\\X2.b4xlib";
// The three copies run before the walk, so a failing copy throws and no folder is cleaned.
anywheresoftware.b4a.keywords.Common.File.Copy("",_libraryfile,"C:\\Users\\devuser\\Documents\\ZScreen","X2.b4xlib");
anywheresoftware.b4a.keywords.Common.File.Copy("",_libraryfile,"C:\\Users\\devuser\\Documents\\ZScreen\\b4j","X2.b4xlib");
anywheresoftware.b4a.keywords.Common.File.Copy("",_libraryfile,"C:\\Users\\devuser\\Documents\\ZScreen\\B4i","X2.b4xlib");
_searchforobjectsfolders(anywheresoftware.b4a.keywords.Common.File.getDirApp());
return "";
}
public static String  _handlefilesfolder(String _folder) throws Exception{
int _i = 0;
String _fileinfolder = "";
{
final BA.IterableList list2 = anywheresoftware.b4a.keywords.Common.File.ListFiles(_folder);
final int step2 = 1;
// An empty folder gives a limit of -1, so the body never runs; with 3 entries i runs from 0 to 2.
final int limit2 = (int) (list2.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_fileinfolder = BA.ObjectToString(list2.Get(_i));
// files larger than 2 bytes are emptied, except .b?l files and objecttypes.json
if (anywheresoftware.b4a.keywords.Common.File.Size(_folder,_fileinfolder)>2 && anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch(".*\\.b.?l",_fileinfolder)) && anywheresoftware.b4a.keywords.Common.Not(_fileinfolder.equals("objecttypes.json"))) {
// Writing an empty string leaves the file at zero bytes. For example, a 10-byte data.txt is
// emptied, while a 2-byte file or main.bjl, which matches the pattern, is left as is.
anywheresoftware.b4a.keywords.Common.File.WriteString(_folder,_fileinfolder,"");
 };
 }
};
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _recursivedelete(String _folder) throws Exception{
int _i = 0;
String _fileinfolder = "";
{
final BA.IterableList list2 = anywheresoftware.b4a.keywords.Common.File.ListFiles(_folder);
final int step2 = 1;
final int limit2 = (int) (list2.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_fileinfolder = BA.ObjectToString(list2.Get(_i));
// Subfolders are emptied first because a directory that still has entries cannot be deleted.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_folder,_fileinfolder)) {
_recursivedelete(anywheresoftware.b4a.keywords.Common.File.Combine(_folder,_fileinfolder));
 };
anywheresoftware.b4a.keywords.Common.File.Delete(_folder,_fileinfolder);
 }
};
return "";
}
// Walks the folder tree: empties Objects and AutoBackups folders, cleans Files folders.
public static String  _searchforobjectsfolders(String _dir) throws Exception{
int _i = 0;
String _fileinfolder = "";
String _subfolder = "";
_subfolder = "";
{
final BA.IterableList list3 = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dir);
final int step3 = 1;
final int limit3 = (int) (list3.getSize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_fileinfolder = BA.ObjectToString(list3.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_dir,_fileinfolder)) {
_subfolder = anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_fileinfolder);
// Matching is case-insensitive, so Objects and AUTOBACKUPS both qualify.
if (_fileinfolder.toLowerCase().equals("objects") || _fileinfolder.toLowerCase().equals("autobackups")) {
_recursivedelete(_subfolder);
 }else 
{
if (_fileinfolder.toLowerCase().equals("files")) {
_handlefilesfolder(_subfolder);
 }else {
// Other folders are searched in turn, and plain files at this level are never touched.
_searchforobjectsfolders(_subfolder);
 }}
;
 };
 }
};
return "";
}
}
