/*
 * Runs as one pass from main: it rebuilds target/src as a tree of symbolic links, unpacks each
 * listed AAR once and copies its jar classes onto the main or test class folder, then compiles all
 * resources and writes the R sources and test config. The static paths base and out are set first,
 * and every later step resolves against them. The exploded AAR folders returned by unpackAll are
 * what resources reads res, R.txt and manifests from. Class files pass through Jetify on the way
 * out. Resource XML is rewritten before aapt sees it, and aapt's R.txt then supplies the numbers
 * for the library R classes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * The Android step of the Maven build (run by exec-maven-plugin in generate-sources, with the JDK's
 * source launcher): links the source list and stubs/ into one source tree, unpacks the AARs' classes
 * onto the class paths (rewriting android.support references to androidx where a library still has
 * them), compiles src/main/res with the AARs' res with Debian's aapt, writes and compiles the R
 * classes, and writes Robolectric's test_config.properties.
 * Arguments: project dir, build dir, aapt include jar, extra R packages (colon separated), source list.
 */
public class AndroidRes {
    /**
     * Absolute project and build directories, set once at the start of main; no other method may
     * run before they are set.
     */
    static Path base, out;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        out = Paths.get(args[1]).toAbsolutePath();
        linkSources(Paths.get(args[4]));
        // Main AARs go onto the main class folder and test AARs onto the test one; the main list
        // comes first wherever the two are later joined.
        List<Path> mainAars = unpackAll("main", Paths.get(out + "/classes"));
        List<Path> testAars = unpackAll("test", Paths.get(out + "/test-classes"));
        resources(args[2], args[3], mainAars, testAars);
    }

    // ---------------------------------------------------------------- sources

    /**
     * target/src holds a link to every source the list names: paths under src/main/java, or a folder
     * of stubs/ (whose files lie under their package path); a line "-path" leaves a path out.
     */
    static void linkSources(Path list) throws IOException {
        Path src = out.resolve("src");
        // Rebuilt from nothing each run, so a path dropped from the list leaves no stale link;
        // Files.walk does not follow links by default, so deleteTree removes the links, not the
        // files they point to.
        deleteTree(src);
        Files.createDirectories(src);
        Path java = base.resolve("src/main/java");
        Set<String> excluded = new HashSet<>();
        List<String> included = new ArrayList<>();
        // Exclusions are gathered over the whole file before any linking, so a "-" line applies
        // wherever it sits relative to the includes.
        for (String line : Files.readAllLines(base.resolve(list))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("-")) excluded.add(line.substring(1).trim());
            else included.add(line);
        }
        for (String inc : included) {
            boolean stub = inc.startsWith("stubs/");
            // For a stub folder the folder itself is the root, so its files land at their package
            // path; otherwise the root stays src/main/java and the entry only narrows the walk, so
            // "com/a" links src/main/java/com/a/B.java as com/a/B.java.
            Path root = stub ? base.resolve(inc) : java;
            Path p = stub ? root : java.resolve(inc);
            if (!Files.exists(p)) throw new IOException("the source list names a missing path: " + inc);
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : (Iterable<Path>) s::iterator) {
                    String rel = root.relativize(f).toString();
                    if (!isSource(f) || (!stub && isExcluded(rel, excluded))) continue;
                    link(src.resolve(rel), f);
                }
            }
        }
    }

    static boolean isSource(Path f) {
        String n = f.getFileName().toString();
        return Files.isRegularFile(f) && (n.endsWith(".java") || n.endsWith(".kt"));
    }

    static boolean isExcluded(String rel, Set<String> excluded) {
        // A match is the exact path or a folder prefix ending at a slash: "com/a" excludes "com/a"
        // and "com/a/B.java" but not "com/ab/C.java".
        for (String e : excluded) if (rel.equals(e) || rel.startsWith(e.endsWith("/") ? e : e + "/")) return true;
        return false;
    }

    static void link(Path at, Path target) throws IOException {
        Files.createDirectories(at.getParent());
        // A link already here is accepted when it points to the same file, as when the list names
        // a folder and a file inside it; a different target, or a plain file, fails the build.
        if (Files.exists(at, LinkOption.NOFOLLOW_LINKS)) {
            if (Files.readSymbolicLink(at).equals(target)) return;
            throw new IOException("two sources for " + at);
        }
        Files.createSymbolicLink(at, target);
    }

    // ---------------------------------------------------------------- AARs

    static List<Path> unpackAll(String scope, Path classes) throws IOException {
        // The list file holds AAR paths joined with the platform path separator; a missing or
        // blank file means no AARs for this scope.
        Path list = out.resolve("aar-" + scope + ".txt");
        List<Path> exploded = new ArrayList<>();
        if (!Files.exists(list)) return exploded;
        String text = Files.readString(list).trim();
        if (text.isEmpty()) return exploded;
        Files.createDirectories(classes);
        for (String aar : text.split(File.pathSeparator)) {
            Path a = Paths.get(aar);
            // A trailing .aar is dropped, so lib.aar unpacks to aar-exploded/<scope>/lib; two AARs
            // with the same file name in one scope share that folder.
            String name = a.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = out.resolve("aar-exploded/" + scope + "/" + name);
            Path stamp = dir.resolve(".unpacked");
            // The stamp is written only after every jar is unpacked, so an interrupted run leaves
            // none and the next run wipes and redoes the folder; with the stamp present, classes
            // are not copied again.
            if (!Files.exists(stamp)) {
                deleteTree(dir);
                Files.createDirectories(dir);
                unzip(a, dir, e -> !e.startsWith("jni/"));
                List<Path> jars = new ArrayList<>();
                // classes.jar and then each jar in libs/ are copied onto the class folder; a later
                // file with the same class path overwrites an earlier one.
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
                for (Path jar : jars) unpackClasses(jar, classes);
                Files.writeString(stamp, "");
            }
            exploded.add(dir);
        }
        return exploded;
    }

    static void unpackClasses(Path jar, Path classes) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // Manifests, module descriptors, multi-release version folders and signature files
                // are left out; every other entry, class or not, is copied.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                        || n.startsWith("META-INF/versions/") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                byte[] data = z.readAllBytes();
                // Only .class entries pass through Jetify; others are written byte for byte.
                if (n.endsWith(".class")) data = Jetify.rewrite(data);
                Path t = classes.resolve(n);
                Files.createDirectories(t.getParent());
                Files.write(t, data);
            }
        }
    }

    interface EntryFilter { boolean take(String name); }

    static void unzip(Path zip, Path dir, EntryFilter f) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !f.take(e.getName())) continue;
                Path t = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside dir, such as one starting with ../,
                // is skipped.
                if (!t.startsWith(dir)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites the android.support names in a class file's constant pool to their androidx names. */
    static class Jetify {
        /**
         * Pairs of internal-name prefixes; replace works on substrings, so descriptors such as
         * Landroid/support/v4/app/Fragment; and the whole annotation package are covered.
         */
        static final String[][] MAP = {
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
            {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
            {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
            {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
            {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
            {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
            {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/annotation/", "androidx/annotation/"},
        };

        static byte[] rewrite(byte[] c) throws IOException {
            // ASCII text has the same bytes in modified UTF-8, so a class without this text
            // anywhere is returned as the same array.
            if (!contains(c, "android/support/".getBytes(StandardCharsets.US_ASCII))) return c;
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
            ByteArrayOutputStream bo = new ByteArrayOutputStream(c.length + 256);
            DataOutputStream o = new DataOutputStream(bo);
            o.writeInt(in.readInt());
            o.writeShort(in.readUnsignedShort());
            o.writeShort(in.readUnsignedShort());
            // Pool entries are numbered 1 to count - 1; the count is kept because no entry is
            // added or removed.
            int count = in.readUnsignedShort();
            o.writeShort(count);
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                o.writeByte(tag);
                switch (tag) {
                    case 1: {
                        // readUTF and writeUTF use the same length-prefixed modified UTF-8 as a
                        // CONSTANT_Utf8 entry, so a changed name gets its new length:
                        // (Landroid/support/v4/view/ViewPager;)V becomes
                        // (Landroidx/viewpager/widget/ViewPager;)V.
                        String s = in.readUTF();
                        for (String[] m : MAP) s = s.replace(m[0], m[1]);
                        o.writeUTF(s);
                        break;
                    }
                    case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                        o.writeInt(in.readInt()); break;
                    case 5: case 6:
                        // Long and Double entries take two pool slots, so the index skips one
                        // more.
                        o.writeLong(in.readLong()); i++; break;
                    case 7: case 8: case 16: case 19: case 20:
                        o.writeShort(in.readUnsignedShort()); break;
                    case 15:
                        o.writeByte(in.readUnsignedByte()); o.writeShort(in.readUnsignedShort()); break;
                    default: throw new IOException("constant pool tag " + tag);
                }
            }
            // Everything after the pool refers to it by index only, and indices are unchanged, so
            // the rest is copied verbatim.
            in.transferTo(o);
            o.flush();
            return bo.toByteArray();
        }

        static boolean contains(byte[] h, byte[] n) {
            outer:
            for (int i = 0; i + n.length <= h.length; i++) {
                for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
                return true;
            }
            return false;
        }
    }

    // ---------------------------------------------------------------- resources

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern ATTR = Pattern.compile("<attr\\s+[^>]*?name=\"([^\"]+)\"[^>]*?/>");

    static void resources(String include, String extraPackages, List<Path> mainAars, List<Path> testAars) throws Exception {
        Path android = out.resolve("android");
        deleteTree(android);
        Files.createDirectories(android);
        List<Path> aars = new ArrayList<>(mainAars);
        aars.addAll(testAars);
        // copies of every res folder, rewritten where aapt v1 differs from aapt2
        Map<String, String> macros = new HashMap<>();
        // Macros from every AAR are gathered before any res folder is copied, so a file can use a
        // macro defined in another library; a name defined twice keeps the value read last.
        for (Path a : aars) collectMacros(a.resolve("res"), macros);
        // Sorted set: each id is written once, in the same order every run.
        Set<String> ids = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        Path appRes = android.resolve("app-res");
        copyRes(base.resolve("src/main/res"), appRes, macros, ids);
        resDirs.add(appRes);
        for (Path a : aars) {
            if (!Files.isDirectory(a.resolve("res"))) continue;
            // The path joins the scope folder and AAR name, e.g. aar-res/main/lib, so the same
            // name in both scopes keeps two copies.
            Path t = android.resolve("aar-res/" + a.getParent().getFileName() + "/" + a.getFileName());
            copyRes(a.resolve("res"), t, macros, ids);
            resDirs.add(t);
        }
        Path idsRes = android.resolve("ids-res/values");
        Files.createDirectories(idsRes);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Each @+id seen in any copied file is declared as a plain id in ids-res, the last -S
        // folder given to aapt.
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsRes.resolve("ids.xml"), sb.append("</resources>\n"));

        Path rSrc = out.resolve("generated-sources/r");
        deleteTree(rSrc);
        Files.createDirectories(rSrc);
        // -m with -J writes R sources under package folders, --output-text-symbols puts R.txt in
        // android/, -F writes the resource package, and --extra-packages adds R classes for the
        // listed packages.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", include));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.add("-S"); cmd.add(android.resolve("ids-res").toString());
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("-J", rSrc.toString(), "--output-text-symbols", android.toString(),
                "-F", android.resolve("resources.ap_").toString(), "--extra-packages", extraPackages));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so aapt cannot block on a full pipe; it is
        // printed only on failure.
        String log = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println(log);
            throw new IOException("aapt failed");
        }

        // library R classes: each AAR's own symbols, with the app's values
        Map<String, String> values = new HashMap<>();
        Map<String, String> types = new HashMap<>();
        for (String l : Files.readAllLines(android.resolve("R.txt"))) {
            // Lines look like "int id title 0x7f0a0001" or "int[] styleable Bar { 0x1, 0x2 }"; the
            // limit of 4 keeps an array value with its spaces in one field.
            String[] f = l.split(" ", 4);
            values.put(f[1] + "/" + f[2], f[3]);
            types.put(f[1] + "/" + f[2], f[0]);
        }
        // Seeded with the extra packages, so an AAR whose package aapt already wrote an R class
        // for is skipped, as is a second AAR with a package already handled.
        Set<String> packages = new HashSet<>(Arrays.asList(extraPackages.split(":")));
        for (Path a : aars) {
            Path rtxt = a.resolve("R.txt");
            Path manifest = a.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest) || Files.size(rtxt) == 0) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!m.find() || !packages.add(m.group(1))) continue;
            writeLibraryR(m.group(1), Files.readAllLines(rtxt), values, types, rSrc);
        }
        // Compiles every R source under rSrc, aapt's and the library ones, into the main class
        // folder.
        compileR(rSrc, out.resolve("classes"));

        // Robolectric reads this from the test class path; it names the manifest, the resource
        // package aapt wrote and the app package.
        Path cfg = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(base.resolve("src/main/AndroidManifest.xml")));
        pm.find();
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + pm.group(1) + "\n");
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (!f.toString().endsWith(".xml") || !f.getParent().getFileName().toString().startsWith("values")) continue;
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static void copyRes(Path from, Path to, Map<String, String> macros, Set<String> ids) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (Files.isDirectory(f)) continue;
                Path t = to.resolve(from.relativize(f).toString());
                Files.createDirectories(t.getParent());
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String x = Files.readString(f);
                Matcher im = PLUS_ID.matcher(x);
                while (im.find()) ids.add(im.group(1));
                x = rewriteXml(x, macros, f.getParent().getFileName().toString().startsWith("values"));
                Files.writeString(t, x);
            }
        }
    }

    static String rewriteXml(String x, Map<String, String> macros, boolean values) {
        if (x.contains("@macro/")) {
            // Up to five passes, so a macro whose value names another is resolved too: @macro/a
            // with value @macro/b gets b's value on the second pass. An unknown name is put back
            // unchanged and keeps the loop running to all five passes.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
                StringBuffer b = new StringBuffer();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                m.appendTail(b);
                x = b.toString();
            }
        }
        if (!values) return x;
        x = MACRO.matcher(x).replaceAll("");
        // <id name="x"/> becomes an id item, and a dimen holding a percentage such as 50% becomes
        // a fraction item with the same name and text.
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        Matcher sm = STYLEABLE.matcher(x);
        StringBuffer b = new StringBuffer();
        // In each declare-styleable block, later self-closing attrs repeating a name are removed
        // and android: attrs lose their format; attrs with a body are not matched by ATTR and stay
        // as written.
        while (sm.find()) {
            String block = sm.group();
            Set<String> seen = new HashSet<>();
            Matcher am = ATTR.matcher(block);
            StringBuffer bb = new StringBuffer();
            while (am.find()) {
                String a = am.group();
                if (!seen.add(am.group(1))) a = "";
                else if (am.group(1).startsWith("android:")) a = a.replaceAll("\\s+format=\"[^\"]*\"", "");
                am.appendReplacement(bb, Matcher.quoteReplacement(a));
            }
            am.appendTail(bb);
            sm.appendReplacement(b, Matcher.quoteReplacement(bb.toString()));
        }
        sm.appendTail(b);
        return b.toString();
    }

    static void writeLibraryR(String pkg, List<String> rtxt, Map<String, String> values, Map<String, String> types, Path rSrc) throws IOException {
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (String l : rtxt) {
            String[] f = l.split(" ", 4);
            if (f.length < 4) continue;
            String key = f[1] + "/" + f[2];
            // The app's value wins when its R.txt has the same name with the same type; otherwise
            // the library's own type and value are kept. "int attr foo 0x7f040001" with the app
            // holding 0x7f030087 gives int foo = 0x7f030087.
            String v = values.getOrDefault(key, f[3]);
            String t = types.getOrDefault(key, f[0]);
            if (!t.equals(f[0])) { t = f[0]; v = f[3]; }
            if (t.equals("int[]")) v = "new int[] " + v;
            classes.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static final ").append(t).append(' ').append(f[2]).append(" = ").append(v).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : classes.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        Path f = rSrc.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.append("}\n"));
    }

    static void compileR(Path rSrc, Path classes) throws IOException {
        List<File> files;
        try (Stream<Path> s = Files.walk(rSrc)) {
            files = s.filter(p -> p.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        Files.createDirectories(classes);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            // Java 8 bytecode, no debug info or annotation processing; with no writer given,
            // diagnostics go to standard error.
            boolean ok = javac.getTask(null, fm, null, List.of("--release", "8", "-g:none", "-proc:none", "-nowarn",
                    "-Xlint:none", "-d", classes.toString()), null, fm.getJavaFileObjectsFromFiles(files)).call();
            if (!ok) throw new IOException("R classes did not compile");
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order lists children before their parent, so each folder is empty when
            // deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
