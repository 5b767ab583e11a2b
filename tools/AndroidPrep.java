// Build step run by Maven (exec-maven-plugin) before compiling: what Gradle's Android plugin would do.
// Unpacks the AARs on the class path, puts their classes where kotlinc, javac and surefire see them,
// makes their resources readable by Debian's aapt (v1), runs aapt for the app's R and resource
// package, and writes an R class for each library package from that library's R.txt.
//
// usage: java tools/AndroidPrep.java <basedir> <app package> <framework apk> <framework api> [extra R packages, : separated]
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All state is static and set by main before any helper runs. frameworkNames must be loaded before
 * rewriteRes, macros must be gathered from every res dir before any file is rewritten, and aapt
 * must have written its R.txt into aars before writeLibraryRs reads it.
 */
public class AndroidPrep {
    static Path base, target, aars;
    static String appPackage;
    static Path framework;
    static int frameworkApi;
    /**
     * Empty unless the fifth argument is non-blank. These packages go to aapt's --extra-packages,
     * and writeLibraryRs writes no R class for them.
     */
    static List<String> extraPackages = new ArrayList<>();   // other packages whose R the app's code names
    /**
     * Filled by loadFrameworkNames. While it is empty, every android: name or reference counts as
     * unknown and gets removed.
     */
    static Set<String> frameworkNames = new HashSet<>();   // "attr/lStar", "color/white", ...
    /**
     * Maps a macro name to its trimmed text, gathered from every library res dir; a later
     * definition of the same name overwrites an earlier one.
     */
    static Map<String, String> macros = new HashMap<>();
    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        appPackage = args[1];
        framework = Paths.get(args[2]);
        frameworkApi = Integer.parseInt(args[3]);
        // For example, "a.b:c.d" gives the two packages a.b and c.d.
        if (args.length > 4 && !args[4].isBlank()) extraPackages = List.of(args[4].split(":"));
        target = base.resolve("target");
        aars = target.resolve("aars");
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> testAars = readList(target.resolve("aars-test.txt"));
        // An AAR on both class paths stays only in the main list, so it is unpacked once and its
        // classes go to target/classes.
        testAars.removeAll(mainAars);

        // The stamp covers both AAR lists, the arguments, and the path, size and modification time
        // of every file in the app's res dir, manifest, assets and this script, so a change to any
        // of them forces a full run.
        String stamp = String.join("\n", mainAars.stream().map(Path::toString).collect(Collectors.toList())) + "\n--\n"
                + String.join("\n", testAars.stream().map(Path::toString).collect(Collectors.toList()))
                + "\n--\n" + String.join(" ", args) + "\n--\n" + treeStamp(base.resolve("src/main/res"))
                + treeStamp(base.resolve("src/main/AndroidManifest.xml")) + treeStamp(base.resolve("tools/AndroidPrep.java"))
                + treeStamp(base.resolve("src/main/assets"));
        // The stamp lives inside aars, so the deleteTree below also erases it; a run that fails
        // afterwards leaves no stamp and the next run starts over.
        Path stampFile = aars.resolve("stamp.txt");
        // Even with a matching stamp, the step reruns if the app package's parent directory under
        // target/classes or resources.ap_ is gone, for example after the output was cleaned.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(target.resolve("classes/" + appPackage.replace('.', '/')).getParent())
                && Files.exists(target.resolve("resources.ap_"))) {
            System.out.println("AndroidPrep: up to date");
            return;
        }
        // Unpacking fresh copies means rewriteRes never edits files it already rewrote, and
        // libraries that were dropped leave nothing behind.
        deleteTree(aars);
        Files.createDirectories(aars);
        // Must come before rewriteRes, whose checks all look names up in frameworkNames.
        loadFrameworkNames();

        List<Path> resDirs = new ArrayList<>();
        List<Path> libDirs = new ArrayList<>();
        // Main and test AARs share resDirs and libDirs, so test libraries' resources go into the
        // aapt run and also get R classes.
        unpack(mainAars, aars.resolve("main"), target.resolve("classes"), resDirs, libDirs);
        unpack(testAars, aars.resolve("test"), target.resolve("test-classes"), resDirs, libDirs);
        // Macros come from every library first, so a macro defined in one library is still
        // expanded where another library uses it.
        for (Path res : resDirs) collectMacros(res);
        for (Path res : resDirs) rewriteRes(res);

        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework.toString(), "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
        // --output-text-symbols makes aapt write the app's R.txt into aars, -J receives the
        // generated R sources, and -F receives the resource package that the stamp check looks
        // for.
        cmd.addAll(List.of("--output-text-symbols", aars.toString(), "--no-version-vectors",
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // The exact command is saved so a failed aapt run can be repeated by hand; the exception
        // names this file.
        Files.writeString(aars.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed; command in " + aars.resolve("aapt-command.txt"));

        // Reads the R.txt that aapt just wrote, so it has to follow a successful aapt run.
        writeLibraryRs(libDirs, gen);
        // Written last, so a failure at any earlier step leaves no stamp.
        Files.writeString(stampFile, stamp);
    }

    /**
     * Entries are split on the platform path separator and only those ending in .aar are kept; a
     * missing list file gives an empty list.
     */
    static List<Path> readList(Path f) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(f)) return out;
        for (String s : Files.readString(f).trim().split(File.pathSeparator))
            if (!s.isBlank() && s.endsWith(".aar")) out.add(Paths.get(s.trim()));
        return out;
    }

    /**
     * Produces one line per regular file, sorted by path: the path, its size and its modification
     * time in milliseconds. A missing path contributes nothing, so creating it later changes the
     * stamp.
     */
    static String treeStamp(Path p) throws IOException {
        if (!Files.exists(p)) return "";
        try (Stream<Path> s = Files.walk(p)) {
            return s.filter(Files::isRegularFile).sorted().map(f -> {
                // Files.size and getLastModifiedTime throw checked exceptions, which a lambda
                // can't pass on, so they are wrapped.
                try { return f + " " + Files.size(f) + " " + Files.getLastModifiedTime(f).toMillis() + "\n"; }
                catch (IOException e) { throw new UncheckedIOException(e); }
            }).collect(Collectors.joining());
        }
    }

    static void loadFrameworkNames() throws Exception {
        // stderr is merged into the stream being read so aapt can't stall on a full error pipe.
        // Each line of the form "  spec resource 0x… android:attr/theme:" adds "attr/theme".
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("^\\s+spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) frameworkNames.add(m.group(1) + "/" + m.group(2));
            }
        }
        // The exit code is not checked; a failed dump just leaves fewer names known.
        p.waitFor();
    }

    /** Unzips each AAR, copies its classes to classesOut, keeps its res dir and R.txt. */
    static void unpack(List<Path> list, Path dir, Path classesOut, List<Path> resDirs, List<Path> libDirs) throws IOException {
        Files.createDirectories(classesOut);
        // service files are merged across all jars rather than overwritten, and written once every
        // jar is done.
        Map<String, StringBuilder> services = new TreeMap<>();
        int n = 0;
        for (Path aar : list) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // A three-digit counter keeps AARs with the same file name apart; for example, a
            // second AAR named core.aar unpacks to "001-core". The counter restarts for each list,
            // but main and test unpack under different dirs.
            Path out = dir.resolve(String.format("%03d-%s", n++, name));
            unzip(aar, out);
            libDirs.add(out);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
            if (Files.isDirectory(out.resolve("libs")))
                try (Stream<Path> s = Files.list(out.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path jar : jars) extractClasses(jar, classesOut, services);
            Path res = out.resolve("res");
            if (Files.isDirectory(res)) {
                // Folders above the framework level are removed before the dir is handed to aapt
                // and to the rewrites.
                dropNewerFolders(res);
                resDirs.add(res);
            }
        }
        // extractClasses never copies service files itself, so these merged files are the only
        // ones written.
        for (Map.Entry<String, StringBuilder> e : services.entrySet()) {
            Path f = classesOut.resolve(e.getKey());
            Files.createDirectories(f.getParent());
            Files.writeString(f, e.getValue().toString());
        }
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path f = out.resolve(e.getName()).normalize();
                // Entries whose normalized path would fall outside the output dir are skipped.
                if (!f.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void extractClasses(Path jar, Path out, Map<String, StringBuilder> services) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Because && binds tighter than ||, this skips directory entries and, under
                // META-INF, signature files and MANIFEST.MF. That way one jar's manifest or
                // signatures are not carried into the shared class dir.
                if (e.isDirectory() || name.startsWith("META-INF/") && (name.endsWith(".SF") || name.endsWith(".RSA")
                        || name.endsWith(".DSA") || name.equals("META-INF/MANIFEST.MF"))) continue;
                if (name.startsWith("META-INF/services/")) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    // A missing final newline is added so the next jar's first entry doesn't join
                    // this file's last line.
                    services.computeIfAbsent(name, k -> new StringBuilder()).append(text).append(text.endsWith("\n") ? "" : "\n");
                    continue;
                }
                Path f = out.resolve(name).normalize();
                if (!f.startsWith(out)) continue;
                Files.createDirectories(f.getParent());
                // When two jars hold the same entry, the later jar in list order overwrites the
                // earlier one's file.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt would reject resources of platform levels above the framework it links against. */
    static void dropNewerFolders(Path res) throws IOException {
        // Only the first "-v<digits>" qualifier is checked. With frameworkApi 30, values-v31 is
        // deleted while values-v21 and values-night stay.
        Pattern v = Pattern.compile("-v(\\d+)(-|$)");
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                Matcher m = v.matcher(d.getFileName().toString());
                if (m.find() && Integer.parseInt(m.group(1)) > frameworkApi) deleteTree(d);
            }
        }
    }

    static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Sorted so macros are gathered and files rewritten in a fixed order; within one res
            // dir this decides which duplicate macro wins.
            return s.filter(f -> f.toString().endsWith(".xml") && Files.isRegularFile(f)).sorted().collect(Collectors.toList());
        }
    }

    static void collectMacros(Path res) throws Exception {
        for (Path f : xmlFiles(res)) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            // A quick text check avoids parsing values files that hold no macro.
            if (!Files.readString(f).contains("<macro")) continue;
            Document d = parse(f);
            NodeList l = d.getElementsByTagName("macro");
            for (int i = 0; i < l.getLength(); i++) {
                Element e = (Element) l.item(i);
                macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
        }
    }

    static String expandMacros(String s) {
        // Up to five passes resolve macros that name other macros. For example, a → "@macro/b" and
        // b → "@dimen/x" turns "@macro/a" into "@dimen/x" after two passes. An unknown macro stays
        // as written.
        for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder b = new StringBuilder();
            while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(b);
            s = b.toString();
        }
        return s;
    }

    /** True where a value names a framework resource or attribute that the -I framework lacks. */
    static boolean unknownAndroidRef(String value) {
        // Every android reference in the value must be known; one missing name makes the whole
        // value unknown, and a value with no android reference is never unknown.
        Matcher m = ANDROID_REF.matcher(value);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!frameworkNames.contains(type + "/" + m.group(2))) return true;
        }
        return false;
    }

    static boolean unknownAndroidAttr(String name) {
        // substring(8) drops "android:", so "android:lStar" is looked up as "attr/lStar"; a name
        // without that prefix is never unknown.
        return name.startsWith("android:") && !frameworkNames.contains("attr/" + name.substring(8));
    }

    /** Rewrites what aapt v1 can't read in a library's res dir (never the app's own). */
    static void rewriteRes(Path res) throws Exception {
        for (Path f : xmlFiles(res)) {
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            Document d = parse(f);
            // Files in folders whose names start with "values" get the resource-table rewrite;
            // layouts, drawables and other XML get the attribute rewrite.
            boolean changed = values ? rewriteValues(d) : rewriteOther(d.getDocumentElement());
            // Only files that changed are written back.
            if (changed) write(d, f);
        }
    }

    static boolean rewriteValues(Document d) {
        boolean changed = false;
        Element root = d.getDocumentElement();
        // children returns a snapshot list, so removing or replacing elements inside the loop
        // doesn't skip siblings.
        for (Element e : children(root)) {
            String tag = e.getTagName();
            String text = e.getTextContent();
            // Macro definitions are removed here; collectMacros already stored their values.
            if (tag.equals("macro")) { root.removeChild(e); changed = true; continue; }
            // Only leaf elements are expanded, since setTextContent would drop child elements.
            // text is re-read so the checks below see the expanded value.
            if (text.contains("@macro/") && children(e).isEmpty()) { e.setTextContent(expandMacros(text)); text = e.getTextContent(); changed = true; }
            // <id name="x"/> becomes <item type="id" name="x"/>; any other attributes or text on
            // the id element are not carried over.
            if (tag.equals("id")) {
                Element item = d.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", e.getAttribute("name"));
                root.replaceChild(item, e);
                changed = true;
                continue;
            }
            // For example, <dimen name="w">50%</dimen> becomes an item of type dimen with format
            // fraction and text "50%".
            if (tag.equals("dimen") && text.trim().endsWith("%")) {
                Element item = d.createElement("item");
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
                item.setAttribute("name", e.getAttribute("name"));
                item.setTextContent(text.trim());
                root.replaceChild(item, e);
                changed = true;
                continue;
            }
            if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Element a : children(e)) {
                    String name = a.getAttribute("name");
                    // Drops repeated attr names within one styleable and android: attrs the
                    // framework lacks. An android: attr keeps only its name, since it refers to
                    // the framework's definition rather than declaring a new one.
                    if (!seen.add(name) || unknownAndroidAttr(name)) { e.removeChild(a); changed = true; continue; }
                    if (name.startsWith("android:") && a.hasAttribute("format")) { a.removeAttribute("format"); changed = true; }
                }
                continue;
            }
            if (tag.equals("style") || tag.equals("array") || tag.equals("string-array") || tag.equals("integer-array")
                    || tag.equals("plurals") || tag.equals("attr")) {
                // A parent that names a missing framework style is removed, leaving the style with
                // no parent.
                if (unknownAndroidRef(e.getAttribute("parent"))) { e.removeAttribute("parent"); changed = true; }
                for (Element item : children(e)) {
                    String it = item.getTextContent();
                    if (it.contains("@macro/")) { item.setTextContent(expandMacros(it)); it = item.getTextContent(); changed = true; }
                    // An item is removed if its name is an unknown android attr or its (expanded)
                    // text refers to a missing framework resource.
                    if (unknownAndroidAttr(item.getAttribute("name")) || unknownAndroidRef(it)) { e.removeChild(item); changed = true; }
                }
                continue;
            }
            // Any other resource whose value refers to a missing framework resource is dropped
            // entirely.
            if (unknownAndroidRef(text)) { root.removeChild(e); changed = true; }
        }
        return changed;
    }

    static boolean rewriteOther(Element e) {
        boolean changed = false;
        NamedNodeMap attrs = e.getAttributes();
        // Walking attributes backwards means removing one doesn't shift the ones still to be
        // visited.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            String v = a.getValue();
            if (unknownAndroidAttr(a.getName()) || unknownAndroidRef(v)) { e.removeAttributeNode(a); changed = true; continue; }
            String nv = expandMacros(v);
            // "@id/title" becomes "@+id/title", so the id is declared wherever it is used.
            if (nv.startsWith("@id/")) nv = "@+id/" + nv.substring(4);
            if (!nv.equals(v)) { a.setValue(nv); changed = true; }
        }
        // Recurses into child elements; |= lets a change anywhere in the tree mark the file.
        for (Element c : children(e)) changed |= rewriteOther(c);
        return changed;
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        // Text, comment and other non-element nodes are skipped.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory f2 = DocumentBuilderFactory.newInstance();
        // Without namespace handling, "android:name" is a plain attribute name, which getAttribute
        // and unknownAndroidAttr rely on.
        f2.setNamespaceAware(false);
        return f2.newDocumentBuilder().parse(f.toFile());
    }

    static void write(Document d, Path f) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        // The edited DOM overwrites the original file as UTF-8.
        try (OutputStream o = Files.newOutputStream(f)) { t.transform(new DOMSource(d), new StreamResult(o)); }
    }

    /** One R class per library package, with that library's symbols and the ids aapt gave the app. */
    static void writeLibraryRs(List<Path> libDirs, Path gen) throws IOException {
        Map<String, String> ids = new HashMap<>();   // "type name" -> value
        for (String line : Files.readAllLines(aars.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            // Lines such as "int attr lStar 0x…" become "attr lStar" → value; int[] lines are
            // ignored here.
            if (p.length == 4 && p[0].equals("int")) ids.put(p[1] + " " + p[2], p[3]);
        }
        Map<String, TreeMap<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        List<String> missing = new ArrayList<>();
        for (Path lib : libDirs) {
            Path rtxt = lib.resolve("R.txt");
            Path manifest = lib.resolve("AndroidManifest.xml");
            // Libraries without an R.txt or manifest, or with an empty R.txt, get no R class.
            if (!Files.exists(rtxt) || !Files.exists(manifest) || Files.size(rtxt) == 0) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // No R class is written for the app's package or the extra packages, since aapt's -J
            // output already covers them.
            if (!m.find() || m.group(1).equals(appPackage) || extraPackages.contains(m.group(1))) continue;
            // Libraries sharing a package merge into one R class, and a later field of the same
            // name replaces an earlier one.
            TreeMap<String, TreeMap<String, String>> types = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            List<String> lines = Files.readAllLines(rtxt);
            String[] array = null;   // values of the styleable array being read; its index lines follow it
            String arrayName = null;
            for (String line : lines) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                TreeMap<String, String> fields = types.computeIfAbsent(p[1], k -> new TreeMap<>());
                if (p[0].equals("int[]")) {
                    // new AARs list 0x0 for their own attrs: each array entry is filled from its index line
                    String body = p[3].replaceAll("[{}\\s]", "");
                    // Braces and whitespace are stripped before splitting, so "{ }" gives an empty
                    // array instead of one empty entry.
                    array = body.isEmpty() ? new String[0] : body.split(",");
                    arrayName = p[2];
                    fields.put(p[2], "int[] " + p[2] + " = { " + String.join(", ", array) + " }");
                } else if (p[1].equals("styleable") && array != null && p[2].startsWith(arrayName + "_")) {
                    int index = Integer.parseInt(p[3].trim());
                    String attr = p[2].substring(arrayName.length() + 1);
                    // android_ attrs keep the value the library's R.txt lists for them.
                    if (!attr.startsWith("android_")) {
                        String id = ids.get("attr " + attr);
                        array[index] = id == null ? "0" : id;
                        if (id == null) missing.add(m.group(1) + " attr " + attr);
                    }
                    // The array declaration is rebuilt after each entry is filled, so the last
                    // index line leaves it complete.
                    fields.put(arrayName, "int[] " + arrayName + " = { " + String.join(", ", array) + " }");
                    fields.put(p[2], "int " + p[2] + " = " + index);
                } else if (p[1].equals("styleable")) {
                    // Styleable lines outside the current array are copied as they stand.
                    fields.put(p[2], "int " + p[2] + " = " + p[3]);
                } else {
                    String v = ids.get(p[1] + " " + p[2]);
                    // Other symbols take the id aapt gave the app; one aapt didn't produce becomes
                    // 0 and is listed as missing.
                    if (v == null) { missing.add(m.group(1) + " " + p[1] + " " + p[2]); v = "0"; }
                    fields.put(p[2], "int " + p[2] + " = " + v);
                }
            }
        }
        // Written even when nothing is missing.
        Files.write(aars.resolve("R-missing.txt"), missing);
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> pkg : byPackage.entrySet()) {
            // Types and fields come out in TreeMap order, so the generated source stays the same
            // across runs with the same input.
            StringBuilder b = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : pkg.getValue().entrySet()) {
                b.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (Map.Entry<String, String> f : type.getValue().entrySet()) {
                    String decl = f.getValue();
                    b.append("    public static final ").append(decl).append(";\n");
                }
                b.append("  }\n");
            }
            b.append("}\n");
            Path out = gen.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b.toString());
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order deletes children before their directories; a missing path does
            // nothing.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
