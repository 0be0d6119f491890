/*
 * Tests the program end to end by starting its main class in a child JVM whose working folder is a
 * JUnit temporary folder, after a tree of files has been laid out there. The write helper builds
 * that tree. The run helper starts the program, checks its exit code and its start and end
 * banners, and returns everything it printed. Each test then checks the tree. One test checks that
 * the library is copied and which files are removed or emptied; the other checks that a missing
 * library is reported and nothing is cleaned.
 */
package b4j.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Runs the program in a new JVM whose working folder is a fresh temporary folder: it deletes.
public class MainTest {

    /**
     * Folders that must each get a copy of the library; the first test creates them before the
     * run.
     */
    private static final String[] LIBRARY_FOLDERS = {"C:\\Users\\devuser\\Documents\\ZScreen",
            "C:\\Users\\devuser\\Documents\\ZScreen\\b4j", "C:\\Users\\devuser\\Documents\\ZScreen\\B4i"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates any missing parent folders, so nested names can be written in one call.
     */
    private Path write(String name, String text) throws Exception {
        Path path = folder.getRoot().toPath().resolve(name);
        Files.createDirectories(path.getParent());
        return Files.writeString(path, text);
    }

    private String run() throws Exception {
        // Starts the same java binary with the same classpath, so the child sees the classes under
        // test; stderr is merged into the output.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "b4j.example.main")
                .directory(folder.getRoot()).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps a full pipe from blocking the child.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
        assertTrue(output, output.startsWith("Program started."));
        assertTrue(output, output.endsWith("Program terminated (StartMessageLoop was not called)." + System.lineSeparator()));
        return output;
    }

    @Test
    public void copiesTheLibraryAndCleansTheTree() throws Exception {
        write("X2 Source Code\\X2.b4xlib", "library");
        for (String library : LIBRARY_FOLDERS) {
            folder.newFolder(library);
        }
        // Two getParent calls give the objects folder itself, so the check below also covers the
        // nested folder inside it.
        Path objects = write("project/oBJects/nested/a.class", "class").getParent().getParent();
        Path backups = write("project/sub/AutoBackups/old.b4j", "old").getParent();
        Path large = write("project/Files/data.txt", "data");
        Path notLayout = write("project/Files/main.bjl.txt", "text");
        Path layout = write("project/Files/main.bjl", "layout");
        Path types = write("project/Files/objecttypes.json", "{}{}");
        Path small = write("project/Files/ab", "ab");
        Path inSubfolder = write("project/Files/sub/kept.txt", "kept");
        Path elsewhere = write("project/notes.txt", "notes");

        // Apart from the banners, the program must print nothing.
        assertEquals("", run().lines().filter(line -> !line.startsWith("Program ")).reduce("", String::concat));

        for (String library : LIBRARY_FOLDERS) {
            assertEquals("library", Files.readString(folder.getRoot().toPath().resolve(library).resolve("X2.b4xlib")));
        }
        // Both folders must still exist but be empty.
        assertEquals(List.of(), List.of(objects.toFile().list()));
        assertEquals(List.of(), List.of(backups.toFile().list()));
        assertEquals("", Files.readString(large));
        assertEquals("", Files.readString(notLayout));
        assertEquals("layout", Files.readString(layout));
        assertEquals("{}{}", Files.readString(types));
        assertEquals("ab", Files.readString(small));
        assertEquals("kept", Files.readString(inSubfolder));
        assertEquals("notes", Files.readString(elsewhere));
    }

    @Test
    public void printsAMissingLibraryAndCleansNothing() throws Exception {
        Path objects = write("Objects/a.class", "class");

        String output = run();

        // The error is printed rather than ending the run, since run still expects exit code 0 and
        // the end banner.
        assertTrue(output, output.contains("NoSuchFileException: X2 Source Code\\X2.b4xlib"));
        assertTrue(Files.exists(objects));
    }
}
