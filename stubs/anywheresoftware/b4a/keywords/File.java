// Stand-in for the anywheresoftware.b4a runtime library, which no registry serves.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

// A folder is a path; the folder "" is the working folder.
public class File {

    // The application folder: the working folder the program runs in.
    public String getDirApp() {
        return Path.of("").toAbsolutePath().toString();
    }

    public BA.IterableList ListFiles(String folder) {
        final String[] names = Path.of(folder).toFile().list();
        return new BA.IterableList() {
            public int getSize() {
                return names.length;
            }

            public Object Get(int index) {
                return names[index];
            }
        };
    }

    public boolean IsDirectory(String folder, String name) {
        return Files.isDirectory(Path.of(folder, name));
    }

    public String Combine(String folder, String name) {
        return Path.of(folder, name).toString();
    }

    // Deletes a file or an empty folder.
    public void Delete(String folder, String name) throws IOException {
        Files.delete(Path.of(folder, name));
    }

    public void WriteString(String folder, String name, String text) throws IOException {
        Files.writeString(Path.of(folder, name), text);
    }

    // A file's length in bytes, and 0 for a folder.
    public long Size(String folder, String name) throws IOException {
        Path path = Path.of(folder, name);
        return Files.isDirectory(path) ? 0 : Files.size(path);
    }

    // Replaces an existing target; fails when the source or the target folder is missing.
    public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget)
            throws IOException {
        Files.copy(Path.of(dirSource, fileSource), Path.of(dirTarget, fileTarget),
                StandardCopyOption.REPLACE_EXISTING);
    }
}
