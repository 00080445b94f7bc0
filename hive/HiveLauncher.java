/*
 * Starts Hive 1.2.2's own command line (org.apache.hadoop.hive.cli.CliDriver) on JDK 17, to try
 * the functions in a local Hive; it is no part of the library. It only does what Hive 1.2 needs
 * to start here: a URLClassLoader over Hive's classpath as the context class loader (ADD JAR
 * casts it to one), and DataNucleus's cached Java version read while java.version says 1.8.
 *
 * java HiveLauncher.java CONF_DIR CLASSPATH_FILE [CliDriver arguments...]
 */
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HiveLauncher {
    public static void main(String[] args) throws Exception {
        List<URL> urls = new ArrayList<>();
        urls.add(new File(args[0]).toURI().toURL());
        for (String path : new String(Files.readAllBytes(Paths.get(args[1]))).trim().split(File.pathSeparator)) {
            urls.add(new File(path).toURI().toURL());
        }
        ClassLoader hive = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        Thread.currentThread().setContextClassLoader(hive);

        // DataNucleus 3.2 parses "17.0.x" as 17.0, fails its own check and maps no types.
        String version = System.getProperty("java.version");
        System.setProperty("java.version", "1.8.0");
        Class.forName("org.datanucleus.util.JavaUtils", true, hive).getMethod("getJREMajorVersion").invoke(null);
        System.setProperty("java.version", version);

        Class.forName("org.apache.hadoop.hive.cli.CliDriver", true, hive)
            .getMethod("main", String[].class)
            .invoke(null, (Object) Arrays.copyOfRange(args, 2, args.length));
    }
}
