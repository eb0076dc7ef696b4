/*
 * A build step run with three paths. For each AAR it reads the package name from the manifest with
 * a regular expression. It then streams the AAR a second time to copy class files out of its inner
 * jars and to put its res/ files under the package name. Packages are collected without duplicates
 * in directory order and written at the end, together with the aapt resource arguments.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/** Copies the classes of every AAR in args[0] (classes.jar and libs/*.jar) into the directory args[1],
 *  and its res/ folder into args[2]/<package>/res; writes args[2]/packages.txt (the AAR packages, for
 *  aapt's --extra-packages) and args[2]/res-args.txt (aapt's -S arguments). */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[1]), resOut = Paths.get(args[2]);
        List<String> packages = new ArrayList<>();
        StringBuilder resArgs = new StringBuilder();
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(Paths.get(args[0]), "*.aar")) {
            for (Path aar : aars) {
                String pkg = null;
                // The manifest is read first through ZipFile because the res/ branch of the
                // streaming pass needs pkg to be known already.
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                    if (manifest != null) {
                        // An AAR with no manifest, or no package match, still has its classes
                        // copied, but its resources are skipped and it is not listed.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(manifest).readAllBytes(), "UTF-8"));
                        if (m.find()) pkg = m.group(1);
                    }
                }
                boolean hasRes = false;
                try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        String n = e.getName();
                        // The inner jar is read as a nested ZipInputStream over the current entry.
                        // It is left open, because closing it would close the AAR's stream too.
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) copyClasses(new ZipInputStream(z), out);
                        else if (pkg != null && n.startsWith("res/") && !e.isDirectory()) {
                            Path p = resOut.resolve(pkg).resolve(n).normalize();
                            Files.createDirectories(p.getParent());
                            Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
                            hasRes = true;
                        }
                    }
                }
                // A package already seen in an earlier AAR is not added again, so its -S argument
                // appears at most once.
                if (pkg != null && !packages.contains(pkg)) {
                    packages.add(pkg);
                    if (hasRes) resArgs.append(" -S ").append(resOut.resolve(pkg).resolve("res"));
                }
            }
        }
        Files.createDirectories(resOut);
        // Names are joined with colons, so two AARs give something like "a.b:c.d".
        Files.write(resOut.resolve("packages.txt"), String.join(":", packages).getBytes("UTF-8"));
        // trim drops the leading space of the first " -S ".
        Files.write(resOut.resolve("res-args.txt"), resArgs.toString().trim().getBytes("UTF-8"));
    }

    private static void copyClasses(ZipInputStream jar, Path out) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
            Path p = out.resolve(e.getName()).normalize();
            // An entry whose normalized path leaves out, such as "../x.class", is skipped.
            if (!p.startsWith(out)) continue;
            Files.createDirectories(p.getParent());
            Files.copy(jar, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
