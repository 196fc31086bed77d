/*
 * Drives aapt v1 from a single script run. main sets the static base and target paths that every
 * helper reads, so no helper works before main has set them. Library AARs are unpacked under
 * target/aar-unpacked with marker files, so a repeated build skips work that is already done, and
 * their res folders join the app's as aapt inputs. Before aapt runs, writeIds and mergeManifest
 * prepare its inputs; afterwards aapt's R.txt supplies the final ids that writeLibraryR copies
 * into each library's R class. A failing step throws, which ends the run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build (run by exec-maven-plugin at generate-sources):
 * unpacks the libraries' AARs onto the class paths, gathers the sources less the excluded ones,
 * compiles all resources with Debian's aapt against Debian's framework-res.apk, writes the R
 * classes of the app and of every library, merges the manifest and writes Robolectric's
 * test_config.properties.
 * Usage: java build-tools/AndroidResources.java BASEDIR TARGET_SDK
 */
public class AndroidResources {
    /**
     * Replaces ${applicationId} in every manifest and is written as the test config's custom
     * package; a library declaring this package gets no R from writeLibraryR.
     */
    static final String APP_PACKAGE = "com.example.speaktranslate";
    /**
     * A colon-separated list handed to aapt's --extra-packages, so aapt writes an R class for each
     * of these packages besides the manifest's own.
     */
    static final String EXTRA_PACKAGES = "com.VoiceTranslator.Communication.SpeakandTranslate:com.norsavo.speakandtranslatematerial";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Set once at the start of main and then read by the helpers, which resolve all their paths
     * against them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        String targetSdk = args[1];
        target = base.resolve("target");
        Path unpacked = target.resolve("aar-unpacked");

        // A test AAR with the same file name as a main AAR is dropped, so that library is unpacked
        // only once, into classes.
        List<Path> mainAars = listAars(target.resolve("aars/main"));
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> testAars = listAars(target.resolve("aars/test")).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        // Holds only the main AARs' folders; only these give resources, manifest entries and R
        // classes, while test AARs only add classes to test-classes.
        List<Path> libDirs = new ArrayList<>();
        for (Path aar : mainAars) libDirs.add(unpackAar(aar, unpacked, target.resolve("classes")));
        for (Path aar : testAars) unpackAar(aar, unpacked, target.resolve("test-classes"));

        // Must run before aapt, because gatherSources deletes build-src, where aapt and
        // writeLibraryR then write the R classes.
        gatherSources();

        Path gen = target.resolve("android");
        Path genRes = gen.resolve("gen-res/values");
        Files.createDirectories(genRes);
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        for (Path lib : libDirs) if (Files.isDirectory(lib.resolve("res"))) resDirs.add(lib.resolve("res"));
        // Runs before gen-res is added to resDirs, so the scan covers the app and library
        // resources but not the generated ids file itself.
        writeIds(resDirs, genRes.resolve("ids.xml"));
        resDirs.add(gen.resolve("gen-res"));

        Path manifest = gen.resolve("AndroidManifest.xml");
        mergeManifest(base.resolve("src/main/AndroidManifest.xml"), libDirs, manifest);

        Path rSrc = target.resolve("build-src");
        Path symbols = gen.resolve("symbols");
        Files.createDirectories(symbols);
        Path apk = gen.resolve("resources.ap_");
        // -m makes package folders under -J, --output-text-symbols writes R.txt into symbols, and
        // -F writes the packaged resources that the test config points to.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", "21", "--target-sdk-version", targetSdk,
                "--extra-packages", EXTRA_PACKAGES,
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", rSrc.toString(),
                "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // One -S per folder, in the order app res, library res, generated ids.
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        run(cmd);

        Map<String, String> ids = readSymbols(symbols.resolve("R.txt"));
        // Needs the R.txt that the aapt run above has just written.
        for (Path lib : libDirs) writeLibraryR(lib, ids, rSrc);

        // The values are absolute paths, because base was made absolute, for example
        // android_merged_manifest=<base>/target/android/AndroidManifest.xml.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> listAars(Path dir) throws IOException {
        // A missing folder gives an empty list; sorting keeps the unpack order the same from build
        // to build.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /** Unzips an AAR once and unpacks its classes into the given class folder. */
    static Path unpackAar(Path aar, Path unpacked, Path classes) throws IOException {
        // For example, appcompat-1.2.0.aar is unpacked into aar-unpacked/appcompat-1.2.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = unpacked.resolve(name);
        // The stamp is per class folder (.unpacked-classes or .unpacked-test-classes), so one AAR
        // can be unpacked into each folder on its own.
        Path stamp = dir.resolve(".unpacked-" + classes.getFileName());
        if (!Files.exists(dir.resolve(".unzipped"))) {
            unzip(aar, dir, null);
            patchValues(dir.resolve("res"));
            // The marker is written last, so an unzip or patch that was cut off is done again on
            // the next run.
            Files.writeString(dir.resolve(".unzipped"), "");
        }
        // Also redone when the class folder is gone even though the stamp still exists.
        if (!Files.exists(stamp) || !Files.exists(classes)) {
            Files.createDirectories(classes);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            // Skips META-INF entries except .kotlin_module files, which the Kotlin compiler reads
            // to find top-level declarations.
            for (Path jar : jars) unzip(jar, classes, "META-INF/");
            Files.writeString(stamp, "");
        }
        return dir;
    }

    /**
     * A null skipPrefix extracts every entry; a later entry or jar overwrites a file of the same
     * path.
     */
    static void unzip(Path zip, Path to, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (skipPrefix != null && e.getName().startsWith(skipPrefix) && !e.getName().endsWith(".kotlin_module")) continue;
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside the target folder, such as ../x, is
                // skipped.
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Rewrites library values the way aapt v1 accepts them. */
    static void patchValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Takes only XML files directly inside folders whose names start with values, such as
            // values or values-v21.
            files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // DOTALL lets a styleable or an attr span lines, and the reluctant .*? stops at the first
        // closing tag.
        Pattern styleable = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
        Pattern attr = Pattern.compile("<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        for (Path f : files) {
            String text = Files.readString(f, StandardCharsets.UTF_8);
            // For example, <id name="x"/> and <id name="x"></id> both become <item type="id"
            // name="x"/>.
            String out = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            Matcher m = styleable.matcher(out);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                // Counted per styleable: if one styleable declares <attr name="color"/> twice, the
                // second one is removed.
                Set<String> seen = new HashSet<>();
                Matcher a = attr.matcher(m.group());
                StringBuilder inner = new StringBuilder();
                while (a.find()) {
                    String whole = a.group();
                    if (!seen.add(a.group(1))) {
                        a.appendReplacement(inner, "");
                        continue;
                    }
                    // For example, <attr name="android:text" format="string"/> becomes <attr
                    // name="android:text"/>.
                    if (a.group(1).startsWith("android:")) whole = whole.replaceAll("\\s+format=\"[^\"]*\"", "");
                    // quoteReplacement stops a $ or \ in the XML from being read as a group
                    // reference.
                    a.appendReplacement(inner, Matcher.quoteReplacement(whole));
                }
                a.appendTail(inner);
                m.appendReplacement(sb, Matcher.quoteReplacement(inner.toString()));
            }
            m.appendTail(sb);
            out = sb.toString();
            // A file is rewritten only when something changed.
            if (!out.equals(text)) Files.writeString(f, out, StandardCharsets.UTF_8);
        }
    }

    /** Copies src/main/java and stubs/ into target/build-src, less build-tools/excluded-sources.txt. */
    static void gatherSources() throws IOException {
        Path out = target.resolve("build-src");
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                // Reverse order puts children before their parents, so each folder is already
                // empty when it is deleted.
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        Files.createDirectories(out);
        List<PathMatcher> excluded = new ArrayList<>();
        // Blank lines and lines starting with # are ignored; every other line is a glob matched
        // against the path relative to its root, for example com/example/Foo.kt.
        for (String line : Files.readAllLines(base.resolve("build-tools/excluded-sources.txt"))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
        }
        // Files.copy does not replace, so a relative path present in both roots makes the second
        // copy throw.
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path rel = root.relativize(p);
                    if (excluded.stream().anyMatch(m -> m.matches(rel))) continue;
                    if (!(p.toString().endsWith(".kt") || p.toString().endsWith(".java"))) continue;
                    Path dest = out.resolve(rel);
                    Files.createDirectories(dest.getParent());
                    Files.copy(p, dest);
                }
            }
        }
    }

    /** aapt v1 can't resolve forward @id references: declare every @+id once. */
    static void writeIds(List<Path> resDirs, Path out) throws IOException {
        // The TreeSet drops duplicate names and sorts the output.
        Set<String> names = new TreeSet<>();
        Pattern p = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path res : resDirs) {
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = p.matcher(Files.readString(f, StandardCharsets.UTF_8));
                    while (m.find()) names.add(m.group(1));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String n : names) sb.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n");
        Files.writeString(out, sb.append("</resources>\n").toString());
    }

    /** The app manifest plus the libraries' permissions and application components. */
    static void mergeManifest(Path app, List<Path> libs, Path out) throws IOException {
        String text = Files.readString(app, StandardCharsets.UTF_8);
        StringBuilder perms = new StringBuilder();
        StringBuilder components = new StringBuilder();
        Set<String> seenPerms = new HashSet<>();
        // The app's own permissions are added first, so a library repeating one of them adds
        // nothing.
        Matcher own = Pattern.compile("<uses-permission[^>]*android:name=\"([^\"]+)\"").matcher(text);
        while (own.find()) seenPerms.add(own.group(1));
        for (Path lib : libs) {
            Path manifest = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(manifest)) continue;
            // Comments are removed first so that commented-out elements are not merged.
            String manifestText = Files.readString(manifest, StandardCharsets.UTF_8).replaceAll("<!--.*?-->", "");
            Matcher pk = Pattern.compile("package=\"([^\"]+)\"").matcher(manifestText);
            // With no package, relative names stay relative, because clean then inserts an empty
            // prefix.
            String libPackage = pk.find() ? pk.group(1) : "";
            Matcher pm = Pattern.compile("<uses-permission[^>]*?android:name=\"([^\"]+)\"[^>]*?/>").matcher(manifestText);
            while (pm.find()) if (seenPerms.add(pm.group(1))) perms.append("    ").append(clean(pm.group(), libPackage)).append("\n");
            Matcher am = Pattern.compile("<application[^>]*?(/>|>(.*?)</application>)", Pattern.DOTALL).matcher(manifestText);
            // A self-closing application has no group 2 and adds nothing.
            if (am.find() && am.group(2) != null) components.append(clean(am.group(2), libPackage)).append("\n");
        }
        // Library components go right after the app's opening application tag, and the permissions
        // then go just before it.
        text = text.replaceFirst("(<application[^>]*?>)", "$1\n" + Matcher.quoteReplacement(components.toString()));
        text = text.replaceFirst("(<application)", Matcher.quoteReplacement(perms.toString()) + "\n    $1");
        Files.writeString(out, text.replace("${applicationId}", APP_PACKAGE));
    }

    static String clean(String xml, String libPackage) {
        // Drops tools: attributes and makes relative names absolute, for example
        // android:name=".Svc" in package com.lib becomes android:name="com.lib.Svc".
        return xml.replaceAll("\\s+tools:[A-Za-z]+=\"[^\"]*\"", "")
                .replaceAll("android:name=\"\\.", "android:name=\"" + libPackage + ".")
                .replace("${applicationId}", APP_PACKAGE);
    }

    /** type/name -> value line of aapt's R.txt ("int id foo 0x7f..."). */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // For example, the line "int id foo 0x7f0a0001" gives the key id/foo with the value
            // "int 0x7f0a0001"; the limit of 4 keeps a styleable array's braces whole, lines with
            // fewer parts are skipped, and a repeated key keeps its last value.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) map.put(parts[1] + "/" + parts[2], parts[0] + " " + parts[3]);
        }
        return map;
    }

    /** Writes a library's R from its own R.txt with the final ids of the app's resources. */
    static void writeLibraryR(Path lib, Map<String, String> ids, Path rSrc) throws IOException {
        Path rTxt = lib.resolve("R.txt");
        Path manifest = lib.resolve("AndroidManifest.xml");
        // A library with no R.txt, an empty R.txt or no manifest gets no R.
        if (!Files.exists(rTxt) || !Files.exists(manifest) || Files.size(rTxt) == 0) return;
        Matcher pk = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!pk.find()) return;
        String pkg = pk.group(1);
        Path out = rSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
        // Skips the app package and any package whose R already exists, including those aapt wrote
        // for EXTRA_PACKAGES, so when two libraries share a package the first library's R stays.
        if (pkg.equals(APP_PACKAGE) || Files.exists(out)) return;
        // The TreeMap orders the inner classes by resource type.
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            // Keeps only symbols that the app's final R.txt also has and takes their values from
            // it, so the library ids match the packaged resources.
            String value = ids.get(parts[1] + "/" + parts[2]);
            if (value == null) continue;
            String[] tv = value.split(" ", 2);
            // int[] marks styleable arrays, whose values are written as array initializers.
            String type = tv[0].equals("int[]") ? "int[]" : "int";
            classes.computeIfAbsent(parts[1], k -> new StringBuilder())
                    .append("    public static final ").append(type).append(' ').append(parts[2]).append(" = ")
                    .append(tv[1]).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : classes.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("}\n").toString());
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // inheritIO shows aapt's output in the build log; a nonzero exit throws with the first two
        // words, for example "failed: aapt package".
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd.subList(0, 2)));
    }
}
