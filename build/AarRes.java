// AAR step of the build (run by maven-antrun-plugin as `java build/AarRes.java --name value ...`).
// Unzips the AARs, puts their classes on the class path, rewrites their res/ so that aapt 1 accepts it,
// pins the checked-in resource ids, links everything with `aapt package` and writes the library R classes.
// Design: shared notes build.md §4-§6. JDK only.

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

public class AarRes {
    static final class Fail extends RuntimeException { Fail(String m) { super(m); } }

    /** One runtime AAR, unzipped to work/<name>. */
    static final class Lib {
        final String name; final Path dir; String pkg; Path res, assets;
        final Map<String, Integer> counts = new TreeMap<>();
        Lib(String name, Path dir) { this.name = name; this.dir = dir; }
        void count(String what, int n) { if (n > 0) counts.merge(what, n, Integer::sum); }
        String tick(String what, String replacement) { count(what, 1); return replacement; }
    }

    /** One `<public>` entry: type, XML name, id. */
    record Pin(String type, String xmlName, int id) {
        int typeId() { return (id >> 16) & 0xff; }
    }

    static final List<String> PIN_TYPES = List.of("anim", "animator", "array", "attr", "bool", "color", "dimen",
            "drawable", "font", "fraction", "id", "integer", "interpolator", "layout", "menu", "mipmap", "plurals",
            "raw", "string", "style", "transition", "xml");
    static final Set<String> OPTIONS = Set.of("aar-dir", "work", "classes", "test-aar-dir", "test-classes", "gen", "apk",
            "manifest", "app-res", "app-assets", "aapt", "framework", "framework-api", "no-r", "self", "r-java", "extra-r");
    static final Map<String, List<String>> opts = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        try {
            run(args);
        } catch (Fail e) {
            System.err.println("AarRes: ERROR: " + e.getMessage());
            System.exit(1);
        }
    }

    static void run(String[] args) throws Exception {
        long t0 = System.nanoTime();
        // 1. options
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (!a.startsWith("--") || !OPTIONS.contains(a.substring(2)) || i + 1 >= args.length)
                throw new Fail("bad argument '" + a + "'; options: --" + String.join(" --", new TreeSet<>(OPTIONS)) + " (each with a value)");
            opts.computeIfAbsent(a.substring(2), k -> new ArrayList<>()).add(args[++i]);
        }
        Path aarDir = path("aar-dir", true), work = path("work", true), classes = path("classes", true);
        Path gen = path("gen", true), apk = path("apk", true), manifest = path("manifest", true), appRes = path("app-res", true);
        Path testAarDir = path("test-aar-dir", false), testClasses = path("test-classes", false);
        Path appAssets = path("app-assets", false), self = path("self", false);
        String aapt = one("aapt", "aapt"), framework = path("framework", true).toString();
        int api = Integer.parseInt(one("framework-api", "29"));
        Set<String> noR = new HashSet<>(commaList("no-r"));
        List<Path> rJava = commaList("r-java").stream().map(Paths::get).toList();
        Map<String, Path> extraR = new LinkedHashMap<>();
        for (String e : opts.getOrDefault("extra-r", List.of())) {
            int eq = e.indexOf('=');
            if (eq <= 0) throw new Fail("--extra-r wants package=file, got '" + e + "'");
            extraR.put(e.substring(0, eq), Paths.get(e.substring(eq + 1)));
        }
        List<Path> aars = listAars(aarDir), testAars = listAars(testAarDir);
        if (!testAars.isEmpty() && testClasses == null) throw new Fail("--test-aar-dir holds AARs but --test-classes is missing");

        // 2. up-to-date check
        StringBuilder kb = new StringBuilder("args:\n" + String.join("\n", args) + "\naars:\n");
        for (Path p : aars) kb.append(p.getFileName()).append(' ').append(Files.size(p)).append('\n');
        kb.append("test aars:\n");
        for (Path p : testAars) kb.append(p.getFileName()).append(' ').append(Files.size(p)).append('\n');
        String key = kb.toString();
        Path stamp = work.resolve("aarres.stamp"), marker = classes.resolve("META-INF/aarres.stamp");
        Path testMarker = testClasses == null ? null : testClasses.resolve("META-INF/aarres.stamp");
        List<Path> inputs = new ArrayList<>(List.of(manifest, appRes));
        for (Path p : new Path[]{appAssets, self}) if (p != null) inputs.add(p);
        inputs.addAll(rJava);
        inputs.addAll(extraR.values());
        if (upToDate(key, stamp, marker, testMarker, apk, gen, inputs)) {
            System.out.println("AarRes: up to date");
            return;
        }

        // 3. framework attr names
        Set<String> fwAttrs = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-fA-F]+ android:attr/([^:\\s]+):");
        Exec dump = exec(List.of(aapt, "dump", "resources", framework));
        for (String line : dump.out.split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find()) fwAttrs.add(m.group(1));
        }
        if (fwAttrs.isEmpty())
            throw new Fail("no android:attr in `" + aapt + " dump resources " + framework + "` (exit " + dump.rc + "):\n"
                    + dump.out.lines().limit(20).collect(Collectors.joining("\n")));

        // 4. unzip runtime AARs, classes into --classes, keep res/ and assets/
        deleteTree(work);
        Files.createDirectories(work);
        Files.createDirectories(classes);
        List<Lib> libs = new ArrayList<>();
        Map<String, String> macros = new HashMap<>();
        Pattern pkgAttr = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");
        int classFiles = 0, droppedDirs = 0;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Lib lib = new Lib(name, work.resolve(name));
            libs.add(lib);
            try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                unzip(in, lib.dir, false);   // classes.jar and libs/ are skipped: extracted below
            }
            classFiles += extractJars(aar, classes);
            Path mf = lib.dir.resolve("AndroidManifest.xml");
            if (Files.isRegularFile(mf)) {
                Matcher m = pkgAttr.matcher(Files.readString(mf));
                if (m.find()) lib.pkg = m.group(1);
            }
            Path res = lib.dir.resolve("res");
            if (hasFiles(res)) {
                try (Stream<Path> s = Files.list(res)) {
                    for (Path d : s.toList()) {
                        Matcher m = Pattern.compile(".*-v(\\d+)").matcher(d.getFileName().toString());
                        if (Files.isDirectory(d) && m.matches() && Integer.parseInt(m.group(1)) > api) {
                            deleteTree(d);
                            lib.count("dropped-vNN-dirs", 1);
                            droppedDirs++;
                        }
                    }
                }
                for (Path f : xmlFiles(res, true)) {
                    Matcher m = MACRO_DEF.matcher(Files.readString(f));
                    while (m.find()) macros.putIfAbsent(m.group(1), m.group(2).trim());
                }
                if (hasFiles(res)) lib.res = res;
            }
            if (hasFiles(lib.dir.resolve("assets"))) lib.assets = lib.dir.resolve("assets");
        }
        writeMarker(marker, key);

        // 5. test AARs: classes only
        for (Path aar : testAars) {
            classFiles += extractJars(aar, testClasses);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                if (z.stream().anyMatch(e -> e.getName().startsWith("res/") && !e.isDirectory()))
                    System.out.println("AarRes: warning: test AAR " + aar.getFileName() + " has resources; they are not linked");
            }
        }
        if (testMarker != null) writeMarker(testMarker, key);
        long tUnzip = System.nanoTime();

        // 6. rewrite AAR res/ for aapt 1
        Set<String> replacedAttrs = new TreeSet<>();
        int rewrites = 0;
        for (Lib lib : libs) {
            if (lib.res == null) continue;
            for (Path f : xmlFiles(lib.res, false)) {
                String s = Files.readString(f), o = s;
                if (f.getParent().getFileName().toString().startsWith("values")) s = rewriteValues(s, lib, fwAttrs, replacedAttrs);
                else s = rewriteOther(s, lib, fwAttrs);
                s = inlineMacros(s, lib, macros, f);
                if (!s.equals(o)) Files.writeString(f, s);
            }
            rewrites += lib.counts.entrySet().stream().filter(e -> !e.getKey().equals("dropped-vNN-dirs")).mapToInt(Map.Entry::getValue).sum();
        }

        // 7. pins: app <public> entries, the checked-in R.java values, type pins
        AppRes app = scanAppRes(appRes);
        Map<String, Long> rValues = new LinkedHashMap<>();       // type/field -> value from the R.java files
        Map<String, String> rArrays = new LinkedHashMap<>();     // styleable name -> "{ ... }" (only checked)
        for (Path p : rJava) parseRJava(p, rValues, rArrays);
        Map<String, Pin> pins = new LinkedHashMap<>(app.publics);  // type/field -> pin
        List<String> ids = new ArrayList<>(), undefined = new ArrayList<>(), pinProblems = new ArrayList<>();
        List<Pin> rPins = new ArrayList<>();
        int animSkipped = 0;
        for (Map.Entry<String, Long> e : rValues.entrySet()) {
            String k = e.getKey(), type = k.substring(0, k.indexOf('/')), field = k.substring(k.indexOf('/') + 1);
            int v = (int) (long) e.getValue();
            if (type.equals("anim")) { animSkipped++; continue; }   // type id 1 must be attr or empty under aapt 1
            if (type.equals("id")) ids.add(field);
            String xml = type.equals("id") ? field : app.defined.get(k);
            if (xml == null) { undefined.add(k); continue; }
            Pin old = pins.get(k);
            if (old != null) {
                if (old.id != v) pinProblems.add(k + ": app res public 0x" + Integer.toHexString(old.id) + " vs R.java 0x" + Integer.toHexString(v));
                continue;
            }
            Pin p = new Pin(type, xml, v);
            pins.put(k, p);
            rPins.add(p);
        }
        if (!pinProblems.isEmpty()) throw new Fail("conflicting pins:\n  " + String.join("\n  ", pinProblems));
        checkPins(pins.values());
        Set<String> clash = new TreeSet<>(app.enumNames);
        clash.retainAll(ids);
        if (!clash.isEmpty()) System.out.println("AarRes: note: R.id names that are also enum/flag names in app attrs: " + clash);

        Path pinsDir = work.resolve("_pins"), pinValues = pinsDir.resolve("values");
        Files.createDirectories(pinValues);
        StringBuilder pub = new StringBuilder(), idx = new StringBuilder(), dummies = new StringBuilder();
        for (Pin p : rPins)
            pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", p.type, p.xmlName, p.id));
        for (String id : ids) idx.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Map<String, Integer> typeIds = new TreeMap<>();
        for (Pin p : pins.values()) typeIds.put(p.type, p.typeId());
        Map<String, Integer> rTypeIds = new HashMap<>();           // R.java's type ids, kept free for their own types
        rValues.forEach((k, v) -> { if (!k.startsWith("anim/")) rTypeIds.putIfAbsent(k.substring(0, k.indexOf('/')), (int) ((v >> 16) & 0xff)); });
        Set<Integer> used = new HashSet<>(typeIds.values());
        used.addAll(rTypeIds.values());
        Set<String> types = new TreeSet<>(PIN_TYPES);
        for (Path r : Stream.concat(Stream.of(appRes), libs.stream().map(l -> l.res)).filter(Objects::nonNull).toList())
            if (Files.isDirectory(r)) try (Stream<Path> s = Files.list(r)) {
                s.filter(Files::isDirectory).map(d -> d.getFileName().toString().split("-")[0])
                 .filter(t -> !t.equals("values")).forEach(types::add);
            }
        List<String> dummyTypes = new ArrayList<>();
        for (String t : types) {
            if (typeIds.containsKey(t)) continue;
            Integer r = rTypeIds.get(t);
            int tid = r != null && !typeIds.containsValue(r) ? r : t.equals("attr") && !used.contains(1) ? 1
                    : IntStream.range(2, 256).filter(i -> !used.contains(i)).findFirst().orElseThrow();
            used.add(tid);
            typeIds.put(t, tid);
            dummyTypes.add(t);
            String n = "aapt1_pin_" + t, v = switch (t) {
                case "bool" -> "false"; case "integer" -> "0"; case "dimen" -> "0dp"; case "color" -> "#00000000";
                case "fraction" -> "0%"; case "string", "id" -> ""; default -> "@null"; };
            dummies.append("    ").append(switch (t) {
                case "attr" -> "<attr name=\"" + n + "\" format=\"boolean\"/>";
                case "style" -> "<style name=\"" + n + "\"/>";
                case "plurals" -> "<plurals name=\"" + n + "\"><item quantity=\"other\"></item></plurals>";
                case "array" -> "<array name=\"" + n + "\"><item>0</item></array>";
                default -> "<item type=\"" + t + "\" name=\"" + n + "\">" + v + "</item>";
            }).append(String.format("%n    <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", t, n, tid));
        }
        writeResources(pinValues.resolve("public.xml"), pub);
        writeResources(pinValues.resolve("ids.xml"), idx);
        writeResources(pinValues.resolve("aapt1_type_pins.xml"), dummies);

        // 8. aapt package
        Path aaptOut = work.resolve("_aapt");
        Files.createDirectories(aaptOut);
        Files.createDirectories(apk.toAbsolutePath().getParent());
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework, "-J", aaptOut.toString(), "--output-text-symbols", aaptOut.toString(),
                "-F", apk.toString()));
        if (Files.isDirectory(appRes)) Collections.addAll(cmd, "-S", appRes.toString());
        else System.out.println("AarRes: warning: no app res dir " + appRes);
        Collections.addAll(cmd, "-S", pinsDir.toString());
        int resDirs = 0;
        for (Lib l : libs) if (l.res != null) { Collections.addAll(cmd, "-S", l.res.toString()); resDirs++; }
        if (appAssets != null && hasFiles(appAssets)) Collections.addAll(cmd, "-A", appAssets.toString());
        for (Lib l : libs) if (l.assets != null) Collections.addAll(cmd, "-A", l.assets.toString());
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        long tAapt0 = System.nanoTime();
        Exec pkg = exec(cmd);
        long tAapt = System.nanoTime() - tAapt0;
        Files.writeString(work.resolve("aapt-output.txt"), pkg.out);
        if (pkg.rc != 0) {
            System.err.println(pkg.out);
            throw new Fail("aapt package failed (exit " + pkg.rc + "); command in " + work.resolve("aapt-command.txt"));
        }

        // verify pins against aapt's R.txt
        Map<String, String> table = new HashMap<>();                    // type/name -> value
        for (String line : Files.readAllLines(aaptOut.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) table.put(p[1] + "/" + p[2], p[3]);
        }
        List<String> bad = new ArrayList<>();
        for (Map.Entry<String, Pin> e : pins.entrySet()) {
            String got = table.get(e.getKey());
            if (got == null || Long.decode(got) != e.getValue().id)
                bad.add(String.format("%s: wanted 0x%08x, aapt gave %s", e.getKey(), e.getValue().id, got));
        }
        for (Map.Entry<String, Integer> e : typeIds.entrySet()) {
            String d = table.get(e.getKey() + "/aapt1_pin_" + e.getKey());
            if (dummyTypes.contains(e.getKey()) && (d == null || ((Long.decode(d) >> 16) & 0xff) != e.getValue()))
                bad.add("type pin " + e.getKey() + ": wanted type id 0x" + Integer.toHexString(e.getValue()) + ", aapt gave " + d);
        }
        if (!bad.isEmpty()) throw new Fail(bad.size() + " pinned resource ids differ from R.java:\n  " + String.join("\n  ", bad));
        List<String> arrayDiffs = new ArrayList<>();
        for (Map.Entry<String, String> e : rArrays.entrySet()) {
            String got = table.get("styleable/" + e.getKey());
            if (got != null && !normArray(got).equals(normArray(e.getValue()))) arrayDiffs.add(e.getKey());
        }
        if (!arrayDiffs.isEmpty())
            System.out.println("AarRes: warning: checked-in styleable arrays differ from aapt's: " + arrayDiffs);

        // 9. library R classes from each AAR's R.txt, values from the final table
        deleteTree(gen);
        Files.createDirectories(gen);
        Map<String, Map<String, String[]>> byPkg = new TreeMap<>();    // pkg -> type/name -> {type, name, isArray}
        for (Lib l : libs) {
            Path rtxt = l.dir.resolve("R.txt");
            if (!Files.isRegularFile(rtxt)) continue;
            List<String> lines = Files.readAllLines(rtxt);
            if (lines.stream().noneMatch(x -> x.startsWith("int"))) continue;
            if (l.pkg == null) { System.out.println("AarRes: warning: " + l.name + " has R.txt but no package"); continue; }
            if (noR.contains(l.pkg)) continue;
            Map<String, String[]> syms = byPkg.computeIfAbsent(l.pkg, k -> new LinkedHashMap<>());
            for (String line : lines) {
                String[] p = line.split(" ", 4);
                if (p.length == 4) syms.putIfAbsent(p[1] + "/" + p[2], new String[]{p[1], p[2], String.valueOf(p[0].equals("int[]"))});
            }
        }
        int symbols = 0, absent = 0;
        StringBuilder absentList = new StringBuilder();
        List<String> extraMissing = new ArrayList<>();
        for (Map.Entry<String, Path> e : extraR.entrySet()) {
            if (byPkg.containsKey(e.getKey())) throw new Fail("--extra-r package " + e.getKey() + " is also an AAR package");
            Map<String, String[]> syms = new LinkedHashMap<>();
            for (String line : Files.readAllLines(e.getValue())) {
                String[] p = line.trim().split("\\s+");
                if (p.length < 2 || p[0].startsWith("#")) continue;
                boolean arr = p[0].equals("styleable") && table.getOrDefault("styleable/" + p[1], "").startsWith("{");
                syms.put(p[0] + "/" + p[1], new String[]{p[0], p[1], String.valueOf(arr)});
                if (!table.containsKey(p[0] + "/" + p[1])) extraMissing.add(e.getKey() + " " + p[0] + "/" + p[1]);
            }
            byPkg.put(e.getKey(), syms);
        }
        for (Map.Entry<String, Map<String, String[]>> e : byPkg.entrySet()) {
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (String[] s : e.getValue().values()) {
                String v = table.get(s[0] + "/" + s[1]);
                int u = s[1].lastIndexOf("_android_");
                if (v == null && s[0].equals("styleable") && u >= 0)
                    v = table.get("styleable/" + s[1].substring(0, u) + "_aapt1_android_" + s[1].substring(u + 9));
                boolean arr = Boolean.parseBoolean(s[2]);
                if (v == null || arr != v.startsWith("{")) {
                    absent++;
                    absentList.append(e.getKey()).append(' ').append(s[0]).append('/').append(s[1]).append('\n');
                    v = arr ? "{ }" : "0";
                }
                symbols++;
                byType.computeIfAbsent(s[0], k -> new StringBuilder()).append("    public static final int")
                      .append(arr ? "[] " : " ").append(s[1]).append(" = ").append(v).append(";\n");
            }
            StringBuilder src = new StringBuilder("// Generated by build/AarRes.java from R.txt and the aapt table. Do not edit.\n")
                    .append("package ").append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
            byType.forEach((t, body) -> src.append("\n  public static final class ").append(t).append(" {\n    private ")
                    .append(t).append("() {}\n").append(body).append("  }\n"));
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.append("}\n"));
        }
        if (!extraMissing.isEmpty())
            System.out.println("AarRes: warning: --extra-r symbols absent from the apk (set to 0): " + extraMissing);

        // 10. stamp, rewrite counts, summary
        StringBuilder san = new StringBuilder();
        for (Lib l : libs) if (!l.counts.isEmpty()) san.append(l.name).append(": ").append(l.counts).append('\n');
        if (!replacedAttrs.isEmpty()) san.append("android attrs replaced by local aapt1_android_*: ").append(replacedAttrs).append('\n');
        Files.writeString(work.resolve("sanitized.txt"), san.toString());
        Files.writeString(work.resolve("absent-symbols.txt"), absentList.toString());
        if (!undefined.isEmpty()) {
            Files.writeString(work.resolve("unpinned.txt"), String.join("\n", undefined) + "\n");
            System.out.println("AarRes: warning: " + undefined.size() + " R.java entries not defined in " + appRes
                    + " (not pinned; list in " + work.resolve("unpinned.txt") + "): "
                    + String.join(" ", undefined.subList(0, Math.min(12, undefined.size()))) + (undefined.size() > 12 ? " ..." : ""));
        }
        Files.writeString(stamp, key);
        System.out.printf("AarRes: %d AARs (+%d test), %d class files, %d res dirs linked, %d rewrites (%d -vNN dirs dropped), "
                        + "%d pins verified (%d anim not pinnable, %d undefined), %d type pins, %d R classes (%d symbols, %d absent -> 0), "
                        + "unzip %.1f s, aapt %.1f s, total %.1f s%n",
                aars.size(), testAars.size(), classFiles, resDirs, rewrites, droppedDirs, pins.size(), animSkipped,
                undefined.size(), dummyTypes.size(), byPkg.size(), symbols, absent,
                (tUnzip - t0) / 1e9, tAapt / 1e9, (System.nanoTime() - t0) / 1e9);
    }

    // ---------------------------------------------------------------- AAR res rewrites (build.md §6)

    static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)\\s*(?:/>|>\\s*</id>)");
    static final Pattern MACRO_DEF = Pattern.compile("[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>[ \\t]*\\r?\\n?", Pattern.DOTALL);
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen(\\s[^>]*)>(\\s*-?[0-9.]+%p?\\s*)</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b([^>]*?)(/?)>");
    static final Pattern ANDROID_NAME = Pattern.compile("\\bname\\s*=\\s*\"android:(\\w+)\"");
    static final Pattern FORMAT = Pattern.compile("\\s+format\\s*=\\s*\"[^\"]*\"");
    static final Pattern STYLE_ITEM = Pattern.compile("[ \\t]*<item\\s+name=\"android:(\\w+)\"[^>]*?(?:/>|>.*?</item>)[ \\t]*\\r?\\n?", Pattern.DOTALL);
    static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*(?:\"[^\"]*\"|'[^']*')");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
    static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";

    static String rewriteValues(String s, Lib lib, Set<String> fw, Set<String> replaced) {
        s = sub(s, ID_TAG, m -> lib.tick("id-tag", "<item type=\"id\"" + m.group(1) + "/>"));
        s = sub(s, MACRO_DEF, m -> lib.tick("macro-def", ""));
        s = sub(s, FRACTION_DIMEN, m -> lib.tick("dimen-fraction", "<item" + m.group(1) + " type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>"));
        s = sub(s, STYLEABLE, st -> st.group(1) + sub(st.group(2), ATTR_TAG, m -> {
            Matcher n = ANDROID_NAME.matcher(m.group(1));
            if (!n.find()) return m.group();
            if (fw.contains(n.group(1))) {       // to aapt 1 a format here redefines the android: attr
                String attrs = FORMAT.matcher(m.group(1)).replaceAll("");
                return attrs.equals(m.group(1)) ? m.group() : lib.tick("styleable-android-format", "<attr" + attrs + m.group(2) + ">");
            }
            if (m.group(2).isEmpty()) throw new Fail(lib.name + ": <attr name=\"android:" + n.group(1) + "\"> with children is unknown to the framework");
            boolean first = replaced.add(n.group(1));   // unknown to the framework: a local attr keeps the styleable slot
            return lib.tick("styleable-android-replaced", "<attr name=\"aapt1_android_" + n.group(1) + "\""
                    + (first ? " format=\"" + ANY_FORMAT + "\"" : "") + "/>");
        }) + st.group(3));
        return sub(s, STYLE_ITEM, m -> fw.contains(m.group(1)) ? m.group() : lib.tick("style-item-removed", ""));
    }

    static String rewriteOther(String s, Lib lib, Set<String> fw) {
        s = sub(s, ANDROID_ATTR, m -> fw.contains(m.group(1)) ? m.group() : lib.tick("android-attr-removed", ""));
        return s.contains("\"@id/") ? lib.tick("forward-id-files", s.replace("\"@id/", "\"@+id/")) : s;
    }

    static String inlineMacros(String s, Lib lib, Map<String, String> macros, Path f) {
        for (int round = 0; round < 5 && s.contains("@macro/"); round++)
            s = sub(s, MACRO_REF, m -> {
                String v = macros.get(m.group(1));
                if (v == null) throw new Fail(lib.name + ": unknown macro @macro/" + m.group(1) + " in " + f);
                return lib.tick("macro-ref", v);
            });
        if (s.contains("@macro/")) throw new Fail(lib.name + ": macros nested deeper than 5 in " + f);
        return s;
    }

    /** Replaces every match of p by f(match), taken literally. */
    static String sub(String s, Pattern p, Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(f.apply(m)));
        return m.appendTail(out).toString();
    }

    // ---------------------------------------------------------------- app res, R.java, pins

    static final class AppRes {
        final Map<String, String> defined = new HashMap<>();     // type/field -> XML name
        final Map<String, Pin> publics = new LinkedHashMap<>();  // <public> entries already in app res
        final Set<String> enumNames = new TreeSet<>();
    }

    static AppRes scanAppRes(Path appRes) throws Exception {
        AppRes app = new AppRes();
        if (!Files.isDirectory(appRes)) return app;
        Map<String, String> tagType = Map.of("string-array", "array", "integer-array", "array", "declare-styleable", "styleable");
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try (Stream<Path> dirs = Files.list(appRes)) {
            for (Path d : dirs.filter(Files::isDirectory).sorted().toList()) {
                String type = d.getFileName().toString().split("-")[0];
                try (Stream<Path> fs = Files.list(d)) {
                    for (Path f : fs.filter(Files::isRegularFile).sorted().toList()) {
                        String fn = f.getFileName().toString();
                        if (!type.equals("values")) {
                            String n = fn.contains(".") ? fn.substring(0, fn.indexOf('.')) : fn;
                            app.defined.put(type + "/" + n, n);
                            continue;
                        }
                        if (!fn.endsWith(".xml")) continue;
                        Element root;
                        try { root = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement(); }
                        catch (Exception e) { throw new Fail("cannot parse " + f + ": " + e.getMessage()); }
                        for (Element el : children(root)) {
                            String tag = el.getTagName(), name = el.getAttribute("name");
                            if (tag.equals("public")) {
                                String t = el.getAttribute("type"), id = el.getAttribute("id");
                                if (!id.isEmpty()) app.publics.put(t + "/" + name.replace('.', '_'), new Pin(t, name, (int) (long) Long.decode(id)));
                                continue;
                            }
                            if (name.isEmpty()) continue;
                            String t = tag.equals("item") ? el.getAttribute("type") : tagType.getOrDefault(tag, tag);
                            if (!t.isEmpty()) app.defined.put(t + "/" + name.replace('.', '_'), name);
                            if (tag.equals("attr")) enums(el, app);
                            if (tag.equals("declare-styleable"))
                                for (Element a : children(el)) {
                                    String an = a.getAttribute("name");
                                    // a bare <attr name="x"/> here only refers to x; aapt 1 does not define it
                                    if (a.getTagName().equals("attr") && !an.isEmpty() && !an.startsWith("android:")
                                            && (a.hasAttribute("format") || !children(a).isEmpty())) {
                                        app.defined.put("attr/" + an, an);
                                        enums(a, app);
                                    }
                                }
                        }
                    }
                }
            }
        }
        return app;
    }

    static void enums(Element attr, AppRes app) {
        for (Element c : children(attr))
            if (c.getTagName().equals("enum") || c.getTagName().equals("flag")) app.enumNames.add(c.getAttribute("name"));
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element el) out.add(el);
        return out;
    }

    /** Reads `public static int NAME = value;` (ints) and `int[] NAME = { ... };` (styleables) per nested class. */
    static void parseRJava(Path file, Map<String, Long> values, Map<String, String> arrays) throws IOException {
        if (!Files.isRegularFile(file)) throw new Fail("--r-java file missing: " + file);
        String s = Files.readString(file);
        Matcher m = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{|static\\s+(?:final\\s+)?int\\s*(\\[\\])?\\s*(\\w+)\\s*=\\s*(\\{[^}]*\\}|[-\\w]+)\\s*;").matcher(s);
        String type = null;
        while (m.find()) {
            if (m.group(1) != null) { type = m.group(1); continue; }
            if (type == null) continue;
            if (m.group(2) != null) { if (type.equals("styleable")) arrays.put(m.group(3), m.group(4)); continue; }
            long v = Long.decode(m.group(4)) & 0xffffffffL;
            if (type.equals("styleable")) continue;                 // styleable indices are not ids
            Long old = values.put(type + "/" + m.group(3), v);
            if (old != null && old != v) throw new Fail(type + "/" + m.group(3) + " has two values in the R.java files");
        }
    }

    static void checkPins(Collection<Pin> pins) {
        Map<String, Integer> typeIds = new TreeMap<>();
        Map<Integer, String> byId = new HashMap<>(), typeOwner = new HashMap<>();
        List<String> errors = new ArrayList<>();
        for (Pin p : pins) {
            if ((p.id >>> 24) != 0x7f) errors.add(p + ": not a 0x7f id");
            Integer t = typeIds.putIfAbsent(p.type, p.typeId());
            if (t != null && t != p.typeId()) errors.add(p.type + " pinned at type ids 0x" + Integer.toHexString(t) + " and 0x" + Integer.toHexString(p.typeId()));
            String o = typeOwner.putIfAbsent(p.typeId(), p.type);
            if (o != null && !o.equals(p.type)) errors.add("type id 0x" + Integer.toHexString(p.typeId()) + " pinned for " + o + " and " + p.type);
            String d = byId.putIfAbsent(p.id, p.type + "/" + p.xmlName);
            if (d != null) errors.add(String.format("0x%08x pinned for %s and %s/%s", p.id, d, p.type, p.xmlName));
        }
        if (typeOwner.containsKey(1) && !typeOwner.get(1).equals("attr"))
            errors.add(typeOwner.get(1) + " is pinned at type id 1: aapt 1 aborts unless type 1 is attr or empty (First type is not attr!)");
        if (!errors.isEmpty()) throw new Fail("bad pins:\n  " + String.join("\n  ", errors));
    }

    static String normArray(String a) {
        return Arrays.stream(a.replaceAll("[{}\\s]", "").split(",")).filter(x -> !x.isEmpty())
                .map(x -> Long.toString(Long.decode(x) & 0xffffffffL)).collect(Collectors.joining(","));
    }

    static void writeResources(Path f, CharSequence body) throws IOException {
        Files.writeString(f, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Generated by build/AarRes.java. -->\n<resources>\n" + body + "</resources>\n");
    }

    // ---------------------------------------------------------------- files, zips, processes

    static Path path(String name, boolean required) {
        String v = one(name, null);
        if ((v == null || v.isEmpty()) && required) throw new Fail("--" + name + " is required");
        return v == null || v.isEmpty() ? null : Paths.get(v);
    }

    static String one(String name, String dflt) {
        List<String> v = opts.get(name);
        if (v != null && v.size() > 1) throw new Fail("--" + name + " given more than once");
        return v == null ? dflt : v.get(0);
    }

    static List<String> commaList(String name) {
        return opts.getOrDefault(name, List.of()).stream().flatMap(v -> Arrays.stream(v.split(",")))
                .map(String::trim).filter(x -> !x.isEmpty()).toList();
    }

    static List<Path> listAars(Path dir) throws IOException {
        if (dir == null || !Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.getFileName().toString().endsWith(".aar")).sorted(Comparator.comparing(p -> p.getFileName().toString())).toList();
        }
    }

    static boolean upToDate(String key, Path stamp, Path marker, Path testMarker, Path apk, Path gen, List<Path> inputs) throws IOException {
        if (!key.equals(readOrNull(stamp)) || !key.equals(readOrNull(marker))) return false;
        if (testMarker != null && !key.equals(readOrNull(testMarker))) return false;
        if (!Files.exists(apk) || !Files.isDirectory(gen)) return false;
        long t = Files.getLastModifiedTime(stamp).toMillis();
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                if (s.anyMatch(p -> p.toFile().lastModified() > t)) return false;
            }
        }
        return true;
    }

    static String readOrNull(Path p) throws IOException {
        return Files.isRegularFile(p) ? Files.readString(p) : null;
    }

    static void writeMarker(Path marker, String key) throws IOException {
        Files.createDirectories(marker.getParent());
        Files.writeString(marker, key);
    }

    static boolean hasFiles(Path dir) throws IOException {
        if (dir == null || !Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static List<Path> xmlFiles(Path res, boolean valuesOnly) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(".xml"))
                    .filter(p -> !valuesOnly || p.getParent().getFileName().toString().startsWith("values")).sorted().toList();
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (p == null || !Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }

    /** Extracts classes.jar and libs/*.jar of an AAR into dest; returns the number of files written. */
    static int extractJars(Path aar, Path dest) throws IOException {
        int n = 0;
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String nm = e.getName();
                if (nm.equals("classes.jar") || nm.matches("libs/[^/]+\\.jar"))
                    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(z.getInputStream(e)))) {
                        n += unzip(in, dest, true);
                    }
            }
        }
        return n;
    }

    static int unzip(ZipInputStream in, Path dest, boolean classesOnly) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        int n = 0;
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String nm = e.getName();
            if (classesOnly ? nm.equalsIgnoreCase("META-INF/MANIFEST.MF") || nm.endsWith("module-info.class")
                            : nm.equals("classes.jar") || nm.matches("libs/[^/]+\\.jar")) continue;
            Path t = root.resolve(nm).normalize();
            if (!t.startsWith(root) || t.equals(root)) throw new Fail("zip entry escapes " + root + ": " + nm);
            if (e.isDirectory()) { Files.createDirectories(t); continue; }
            Files.createDirectories(t.getParent());
            Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            n++;
        }
        return n;
    }

    record Exec(int rc, String out) {}

    static Exec exec(List<String> cmd) throws IOException, InterruptedException {
        Process p;
        try { p = new ProcessBuilder(cmd).redirectErrorStream(true).start(); }
        catch (IOException e) { throw new Fail("cannot run " + cmd.get(0) + ": " + e.getMessage()); }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Exec(p.waitFor(), out);
    }
}
