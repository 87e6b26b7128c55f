// Build step run by Maven (exec-maven-plugin) before compiling: unpacks the AndroidX and Material
// aars that maven-dependency-plugin copied to target/aars, puts their classes into target/classes,
// rewrites their res/ folders into forms Debian's aapt (v1) accepts, runs aapt once over the app's
// and the libraries' resources, writes the app's R and one R per library with the app's values,
// and the test_config.properties through which Robolectric finds the resource package.
// Usage: java tools/AndroidResources.java <project dir> <target dir>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs as a single main that shares work between runs through ".done" marker files under
 * target/aar and target/aar-res; a folder holding its marker is reused as is, and one without it
 * is deleted and rebuilt.
 */
public class AndroidResources {
    /**
     * Passed to aapt with -I, so android: attributes and resources in the app's and libraries' XML
     * are resolved against this framework package.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "fi.cyvalor.refill.android";
    // platform attributes newer than the API 29 framework that aapt links against
    static final Set<String> NEWER_ANDROID_ATTRS = Set.of("lStar");

    /**
     * Each step reads what an earlier one wrote: the unpacked aars feed the rewritten res folders,
     * those feed aapt, and aapt's R.txt together with each aar's own R.txt feeds the library R
     * classes. args[0] is the project directory and args[1] the target directory.
     */
    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[0]).toAbsolutePath();
        Path target = Paths.get(args[1]).toAbsolutePath();
        Path aarDir = target.resolve("aars");
        Path unpacked = target.resolve("aar");
        Path classes = target.resolve("classes");
        deleteTree(target.resolve("filtered-src")); // maven-resources-plugin copies it afresh next
        Files.createDirectories(classes);

        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting by file name makes library order the same on every run; when two jars hold
            // the same class path, the one later in this order overwrites the earlier one in
            // classes.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Map<String, Path> libs = new LinkedHashMap<>();
        for (Path aar : aars) {
            // For example, "appcompat-1.3.1.aar" becomes "appcompat-1.3.1", which keys libs, names
            // the folders under aar/ and aar-res/, and is ranked by the prefix test below.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(aar, dir);
                Path jar = dir.resolve("classes.jar");
                if (Files.exists(jar)) unzipClasses(jar, classes);
                Path libDir = dir.resolve("libs");
                if (Files.isDirectory(libDir)) {
                    try (Stream<Path> s = Files.list(libDir)) {
                        for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                            unzipClasses(j, classes);
                        }
                    }
                }
                // The marker is written only after unzipping and class extraction both finish, so
                // a run cut off halfway redoes this aar from a deleted folder.
                Files.writeString(dir.resolve(".done"), "");
            }
            libs.put(name, dir);
        }

        // Resource folders: the app's first, then Material, then AppCompat, then the rest.
        List<Path> libRes = new ArrayList<>();
        List<String> order = new ArrayList<>(libs.keySet());
        // List.sort is stable, so names keep their alphabetical order within each rank: material-…
        // ranks 0, appcompat-… 1, every other name 2. The -S arguments to aapt follow this order.
        order.sort(Comparator.comparingInt(n -> n.startsWith("material-") ? 0 : n.startsWith("appcompat-") ? 1 : 2));
        Map<String, String> macros = new HashMap<>();
        // Macros from every library are gathered before any folder is rewritten, because a
        // reference may name a macro another library defines; on a duplicate name, the library
        // later in order wins.
        for (String n : order) collectMacros(libs.get(n).resolve("res"), macros);
        Path rewritten = target.resolve("aar-res");
        for (String n : order) {
            Path res = libs.get(n).resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path out = rewritten.resolve(n);
            // A rewritten folder that has its marker is reused without reading the library's res
            // again.
            if (!Files.exists(out.resolve(".done"))) {
                deleteTree(out);
                Files.createDirectories(out.resolve("res"));
                rewriteRes(res, out.resolve("res"), macros);
                Files.writeString(out.resolve(".done"), "");
            }
            libRes.add(out.resolve("res"));
        }

        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("r-txt");
        Files.createDirectories(symbols);
        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        Path assets = project.resolve("src/main/assets");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK_RES));
        Path appRes = project.resolve("src/main/res");
        // The app's own res folder is optional; without it aapt sees only the libraries' folders.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // -J receives the app's R.java, --output-text-symbols the R.txt read just below, and -F
        // the resource package that the properties file names for Robolectric.
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's messages in the build log; a nonzero exit stops the build here,
        // before any library R or the properties file is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Keys are "type/name", for example "id/toolbar". These are the ids aapt has just assigned
        // for the merged resources, and every library R takes its values from here instead of from
        // the aar's own R.txt.
        Map<String, String> appValues = readSymbols(symbols.resolve("R.txt"));
        Map<String, List<String[]>> byPackage = new TreeMap<>();
        for (String n : order) {
            Path rTxt = libs.get(n).resolve("R.txt");
            Path libManifest = libs.get(n).resolve("AndroidManifest.xml");
            if (!Files.exists(rTxt) || !Files.exists(libManifest)) continue;
            // A library whose manifest declares no package, or the app's package, is skipped
            // because the app's R already comes from aapt. Aars that share a package merge their
            // rows into one R class.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(libManifest));
            if (!m.find() || m.group(1).equals(APP_PACKAGE)) continue;
            List<String[]> rows = byPackage.computeIfAbsent(m.group(1), k -> new ArrayList<>());
            for (String line : Files.readAllLines(rTxt)) {
                // A line such as "int id toolbar 0x7f0a0001" splits into kind, type, name and
                // value; the limit of 4 keeps a styleable array like "{ 0x7f040001, 0x7f040002 }"
                // whole in the last field. Shorter lines are dropped.
                String[] f = line.split(" ", 4);
                if (f.length == 4) rows.add(f);
            }
        }
        for (Map.Entry<String, List<String[]>> e : byPackage.entrySet()) {
            writeLibraryR(gen, e.getKey(), e.getValue(), appValues);
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + apk + "\n"
                + "android_merged_manifest=" + manifest + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // --- R classes ---

    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            // A repeated type/name keeps the value of its last line.
            if (f.length == 4) values.put(f[1] + "/" + f[2], f[3]);
        }
        return values;
    }

    static void writeLibraryR(Path gen, String pkg, List<String[]> rows, Map<String, String> appValues)
            throws IOException {
        // Tree maps sort the nested classes and their fields by name; a name that repeats in rows
        // collapses into one field holding the last row's value.
        Map<String, Map<String, String>> types = new TreeMap<>();
        for (String[] f : rows) {
            String kind = f[0], type = f[1], name = f[2];
            String value = appValues.get(type + "/" + name);
            // For example, a missing "View_android_lStar" is looked up as "View_lStar".
            if (value == null && type.equals("styleable") && name.contains("_android_")) {
                // an attribute the API 29 framework lacks was dropped: it takes its un-prefixed twin's index
                value = appValues.get(type + "/" + name.replace("_android_", "_"));
            }
            // Any symbol the app's table lacks still compiles: it becomes 0, or the empty array "{
            // }", which is written as "new int[]{ }".
            if (value == null) value = kind.equals("int[]") ? "{ }" : "0";
            types.computeIfAbsent(type, k -> new TreeMap<>()).put(name, kind + " " + value);
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (Map.Entry<String, String> f : t.getValue().entrySet()) {
                String[] kv = f.getValue().split(" ", 2);
                sb.append("    public static ").append(kv[0]).append(' ').append(f.getKey()).append(" = ")
                        .append(kv[0].equals("int[]") ? "new int[]" + kv[1] : kv[1]).append(";\n");
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        // For example, package androidx.appcompat is written to gen/androidx/appcompat/R.java.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    // --- resource rewriting for aapt v1 ---

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /**
     * A library without a res folder adds nothing; every XML file under res is searched, and each
     * macro body is stored trimmed.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Matches only a trailing version qualifier: "values-v31" gives 31 and "drawable-v21" gives
     * 21, while "values-night" does not match.
     */
    static final Pattern QUALIFIED_VERSION = Pattern.compile("-v(\\d+)$");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable.*?</declare-styleable>", Pattern.DOTALL);
    /**
     * Group 1 holds the attributes before name, group 2 the android attribute's name, group 3 the
     * attributes after it, and group 4 the closing "/>" or ">".
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr([^>]*?)\\sname=\"android:(\\w+)\"([^>]*?)(/>|>)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");

    static void rewriteRes(Path res, Path out, Map<String, String> macros) throws IOException {
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : dirs.filter(Files::isDirectory).collect(Collectors.toList())) {
                String dirName = dir.getFileName().toString();
                Matcher v = QUALIFIED_VERSION.matcher(dirName);
                // Folders qualified v30 or higher are left out of the output entirely, so
                // values-v31 is skipped while values-v21 is kept.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                Path outDir = out.resolve(dirName);
                Files.createDirectories(outDir);
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        Path o = outDir.resolve(f.getFileName().toString());
                        // Non-XML files such as PNGs are copied unchanged; the copy fails if a
                        // file already exists, which cannot happen here because the output folder
                        // was deleted before rewriting.
                        if (!f.toString().endsWith(".xml")) { Files.copy(f, o); continue; }
                        String text = Files.readString(f, StandardCharsets.UTF_8);
                        if (dirName.startsWith("values")) text = rewriteValues(text);
                        // Plain id references in layouts become declarations, so aapt creates each
                        // such id instead of requiring it to be defined elsewhere.
                        if (dirName.startsWith("layout")) text = text.replace("\"@id/", "\"@+id/");
                        Matcher m = MACRO_REF.matcher(text);
                        StringBuilder sb = new StringBuilder();
                        while (m.find()) {
                            String value = macros.get(m.group(1));
                            // A macro name missing from the map is left as written;
                            // quoteReplacement keeps any "$" or "\" in a macro body literal.
                            m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
                        }
                        m.appendTail(sb);
                        Files.writeString(o, sb.toString(), StandardCharsets.UTF_8);
                    }
                }
            }
        }
    }

    /**
     * Macro definitions are removed here, and their references, including ones in this same file,
     * are expanded afterwards by the caller. Both <id name="x"/> and <id name="x"></id> become
     * <item type="id" name="x"/>, and a percentage dimen such as "50%" moves into the item form.
     */
    static String rewriteValues(String text) {
        text = MACRO.matcher(text).replaceAll("");
        text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([-\\d.]+%)</dimen>",
                "<item type=\"dimen\" name=\"$1\">$2</item>");
        Matcher m = STYLEABLE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Matcher a = ANDROID_ATTR.matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) {
                String replacement;
                // The format attribute is dropped from android: attrs inside styleables, so <attr
                // name="android:textSize" format="dimension"/> becomes <attr
                // name="android:textSize"/>.
                String rest = (a.group(1) + a.group(3)).replaceAll("\\s*format=\"[^\"]*\"", "");
                // Only the self-closing form of a newer attribute is removed; dropping the opening
                // tag of an <attr …>…</attr> pair would leave an unmatched closing tag.
                if (NEWER_ANDROID_ATTRS.contains(a.group(2)) && a.group(4).equals("/>")) replacement = "";
                else replacement = "<attr name=\"android:" + a.group(2) + "\"" + rest + a.group(4);
                a.appendReplacement(block, Matcher.quoteReplacement(replacement));
            }
            a.appendTail(block);
            // Only the text inside declare-styleable blocks changes; everything between them
            // passes through appendReplacement and appendTail untouched.
            m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // --- files ---

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path o = dir.resolve(e.getName()).normalize();
                // Entries whose names resolve outside dir, such as "../x", are skipped rather than
                // written.
                if (!o.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(o); continue; }
                Files.createDirectories(o.getParent());
                Files.copy(in, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Kotlin needs each library's module file to see its top-level functions
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                Path o = classes.resolve(e.getName()).normalize();
                if (!o.startsWith(classes)) continue;
                Files.createDirectories(o.getParent());
                Files.copy(in, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each directory after its contents, since Files.delete fails on a
            // directory that is not empty.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
