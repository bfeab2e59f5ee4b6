// Build step (generate-sources): writes the *Binding / *BindingImpl classes that the data-binding
// compiler would emit for the app's binding layouts, in the shape of the checked-in ones.
//   java build/GenBindings.java --layouts DIR --mapper MAPPER.java --checked-in DIR --out DIR
// Layouts are read as the compiler emits them: no <layout> wrapper, root android:tag="layout/<name>_0".
// Slots: 0 = root, then id'd <include>s of binding layouts (direct children of the root), then every
// other id'd view, each in document order. Fields and constructor parameters: sorted by field name.
// A class whose file is checked in is never generated; its other half follows its signature.
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Reads the mapper to learn which layouts have bindings, parses each layout into numbered slots,
 * picks a field order (from a checked-in half if one exists, else by name), then renders the
 * missing Binding and Impl sources and syncs the output directory. All state is static and shared,
 * so the methods assume main has set layoutDir, mapped and rIds first.
 */
public class GenBindings {
  /**
   * PKG is where every generated class is written and declared; APP is used for the R import and
   * to strip fully qualified R references read from a checked-in Impl.
   */
  static final String APP = "com.telsaza.yqtb", PKG = APP + ".databinding";
  static final String NS = "http://schemas.android.com/apk/res/android";
  /**
   * Tags in this set map to android.view; WebView maps to android.webkit; any other unqualified
   * tag falls back to android.widget in target().
   */
  static final Set<String> ANDROID_VIEW = Set.of("View", "ViewStub", "SurfaceView", "TextureView");
  /**
   * collect() skips these elements and their whole subtree, so an id on one never yields a field,
   * only a warning.
   */
  static final Set<String> NOT_VIEWS = Set.of("requestFocus", "tag", "fragment");

  /** A bound view: field name, R id expression (null for the root without id), FQN type, slot. */
  record Target(String field, String rId, String type, int slot, String include) {}

  /**
   * Shared by every layout: parseLayout compares the error count before and after to decide
   * whether its own layout failed, and main exits with 1 if any error was recorded.
   */
  static final List<String> errors = new ArrayList<>(), warnings = new ArrayList<>();
  static Path layoutDir;
  static Map<String, String> mapped; // layout name -> binding class simple name
  static Set<String> rIds; // ids of the app's checked-in R (null: no R.java beside the mapper)

  public static void main(String[] a) throws Exception {
    Map<String, String> opt = new HashMap<>();
    // Arguments are read as flag/value pairs; a trailing unpaired argument is ignored and a
    // repeated flag keeps its last value.
    for (int i = 0; i + 1 < a.length; i += 2) opt.put(a[i], a[i + 1]);
    for (String k : List.of("--layouts", "--mapper", "--checked-in", "--out"))
      if (!opt.containsKey(k)) { System.err.println("GenBindings: missing " + k); System.exit(2); }
    layoutDir = Paths.get(opt.get("--layouts"));
    Path checkedIn = Paths.get(opt.get("--checked-in"));
    // The package name is split into directories, so output lands in
    // OUT/com/telsaza/yqtb/databinding.
    Path out = Paths.get(opt.get("--out"), PKG.split("\\."));
    mapped = readMapper(Files.readString(Paths.get(opt.get("--mapper"))));
    if (mapped.isEmpty()) { System.err.println("GenBindings: no layouts found in the mapper"); System.exit(2); }
    // An R.java next to the mapper turns on the id check in parseLayout; without it rIds stays
    // null and every R.id view is accepted.
    Path rJava = Paths.get(opt.get("--mapper")).resolveSibling("R.java");
    if (Files.exists(rJava)) {
      // Captures the body of the first "class id {" up to the first closing brace; only the int
      // constant names inside are collected.
      Matcher m = Pattern.compile("class id \\{([^}]*)\\}").matcher(Files.readString(rJava));
      rIds = new HashSet<>();
      // If no id class is found, rIds is an empty set rather than null, so every R.id view in
      // every layout is warned about and dropped.
      if (m.find()) for (Matcher f = Pattern.compile("int (\\w+)").matcher(m.group(1)); f.find(); ) rIds.add(f.group(1));
    }

    Map<String, String> outputs = new LinkedHashMap<>(); // file name -> content
    List<String> missing = new ArrayList<>();
    int bothCheckedIn = 0;
    for (var e : mapped.entrySet()) {
      String layout = e.getKey(), cls = e.getValue();
      Path xml = layoutDir.resolve(layout + ".xml");
      boolean hasB = Files.exists(checkedIn.resolve(cls + ".java"));
      boolean hasI = Files.exists(checkedIn.resolve(cls + "Impl.java"));
      // With both halves checked in, nothing is generated and the layout XML is not even read.
      if (hasB && hasI) { bothCheckedIn++; continue; }
      if (!Files.exists(xml)) { missing.add(layout); continue; }
      List<Target> ts = parseLayout(layout, xml);
      // A null result means this layout recorded errors; neither class is produced, and the
      // cleanup below will delete any earlier output for it.
      if (ts == null) continue;
      // A checked-in Impl fixes the parameter order and types through its super(...) casts; a
      // checked-in Binding fixes them through its constructor; otherwise fields are sorted by
      // name.
      List<Target> order = hasI ? followImpl(layout, ts, Files.readString(checkedIn.resolve(cls + "Impl.java")))
          : hasB ? followBinding(layout, ts, Files.readString(checkedIn.resolve(cls + ".java"))) : fields(ts);
      if (order == null) continue;
      if (!hasB) outputs.put(cls + ".java", binding(layout, cls, order));
      if (!hasI) outputs.put(cls + "Impl.java", impl(layout, cls, ts, order));
    }

    Files.createDirectories(out);
    int written = 0, unchanged = 0, removed = 0;
    for (var e : outputs.entrySet()) {
      Path p = out.resolve(e.getKey());
      // Identical content is left untouched so the file's modification time does not change.
      if (Files.exists(p) && Files.readString(p).equals(e.getValue())) { unchanged++; continue; }
      Files.writeString(p, e.getValue(), StandardCharsets.UTF_8);
      written++;
    }
    // Any Binding or BindingImpl file in the output directory not produced in this run is deleted,
    // whether its layout vanished, became checked in, or failed with errors.
    try (Stream<Path> s = Files.list(out)) { // outputs of layouts now missing or now checked in
      for (Path p : s.collect(Collectors.toList())) {
        String n = p.getFileName().toString();
        if (n.matches("\\w+Binding(Impl)?\\.java") && !outputs.containsKey(n)) { Files.delete(p); removed++; }
      }
    }
    // Lists at most 12 layout names; with 13 or more, ", ..." is appended.
    if (!missing.isEmpty())
      warnings.add(missing.size() + " mapped layout(s) have no XML yet, skipped: " + String.join(", ", missing.subList(0, Math.min(12, missing.size())))
          + (missing.size() > 12 ? ", ..." : ""));
    for (String w : warnings) System.out.println("GenBindings: warning: " + w);
    for (String er : errors) System.err.println("GenBindings: error: " + er);
    System.out.printf("GenBindings: %d mapped layouts: %d classes generated (%d written, %d unchanged, %d stale removed),"
        + " %d layouts fully checked in, %d missing, %d errors%n", mapped.size(), outputs.size(), written,
        unchanged, removed, bothCheckedIn, missing.size(), errors.size());
    // The exit code is set only after all outputs were written and stale files removed.
    if (!errors.isEmpty()) System.exit(1);
  }

  /** Layout name -> binding class, from the mapper's tag checks ("layout/x_0" ... new XBindingImpl). */
  static Map<String, String> readMapper(String src) {
    // A TreeMap makes layouts processed, and outputs written, in alphabetical order on every run.
    Map<String, String> m = new TreeMap<>();
    // For "layout/item_row_0".equals(tag)) { return new ItemRowBindingImpl( this maps item_row to
    // ItemRowBinding; the greedy class group backtracks to leave "Impl" outside it. A layout
    // listed twice keeps its last class.
    Matcher mt = Pattern.compile("\"layout/(\\w+?)_0\"\\.equals\\(tag\\)\\)\\s*\\{\\s*return new (\\w+)Impl\\(").matcher(src);
    while (mt.find()) m.put(mt.group(1), mt.group(2));
    return m;
  }

  /** Slot order: root, includes of binding layouts, other id'd views. Returns null on error. */
  static List<Target> parseLayout(String layout, Path xml) throws Exception {
    var f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Element root = f.newDocumentBuilder().parse(xml.toFile()).getDocumentElement();
    String where = layout + ".xml: ";
    int before = errors.size();
    // A <layout> or <merge> root is reported but parsing continues, so all of this file's problems
    // are listed in one run.
    if (root.getTagName().equals("layout") || root.getTagName().equals("merge"))
      errors.add(where + "root <" + root.getTagName() + "> is not supported (write the compiler's output)");
    if (!("layout/" + layout + "_0").equals(root.getAttributeNS(NS, "tag")))
      errors.add(where + "root needs android:tag=\"layout/" + layout + "_0\"");
    List<Element> all = new ArrayList<>();
    collect(where, root, all);
    // Slot 0 is always the root; its field is null unless the root itself has an id.
    List<Target> ts = new ArrayList<>(List.of(target(root, 0, null)));
    // Identity set because DOM elements are tracked as objects, not by value.
    Set<Element> done = Collections.newSetFromMap(new IdentityHashMap<>());
    // Slots 1..k go to id'd includes whose target layout is itself a binding layout, in document
    // order; includes of plain layouts are handled in the next loop as ordinary views.
    for (Element el : all) // includes of binding layouts
      if (el.getTagName().equals("include") && !el.getAttributeNS(NS, "id").isEmpty() && isBindingLayout(inc(el))) {
        // A nested include is reported as an error but still gets a slot, so later errors in the
        // file are still found.
        if (el.getParentNode() != root) errors.add(where + "include of " + inc(el) + " must be a direct child of the root");
        ts.add(target(el, ts.size(), inc(el)));
        done.add(el);
      }
    // Remaining id'd views take the next slots in document order; a dropped view's slot number is
    // reused by the next one, so slots stay contiguous.
    for (Element el : all) {
      if (el == root || done.contains(el) || el.getAttributeNS(NS, "id").isEmpty()) continue;
      Target t = target(el, ts.size(), null);
      // Only app ids are checked; android:id references produce android.R.id and skip this test.
      if (rIds != null && t.rId().startsWith("R.id.") && !rIds.contains(id(el)))
        warnings.add(where + t.rId() + " is not in the app's R.java: no field (use a pinned id for a bound view)");
      else ts.add(t);
    }
    Set<String> names = new HashSet<>();
    // Any attribute whose value begins with @{ or @={ is an error, since the generated Impl binds
    // no expressions.
    for (Element el : all)
      for (Node n : attrs(el)) if (n.getNodeValue().matches("@=?\\{.*")) errors.add(where + "binding expression " + n.getNodeValue() + " is not supported");
    // Different ids can collapse to one field name, e.g. user_name and userName both become
    // userName.
    for (Target t : ts)
      if (t.field() != null && !names.add(t.field())) errors.add(where + "two views give field " + t.field());
    // Warnings do not make the layout fail; only errors added during this call do.
    return errors.size() > before ? null : ts;
  }

  /**
   * Depth-first pre-order walk, so the list follows document order; the root is added too.
   */
  static void collect(String where, Element e, List<Element> acc) {
    if (NOT_VIEWS.contains(e.getTagName())) {
      if (!e.getAttributeNS(NS, "id").isEmpty()) warnings.add(where + "<" + e.getTagName() + "> with an id gets no field");
      return;
    }
    acc.add(e);
    // An include's children are not visited; it is treated as a single view.
    if (e.getTagName().equals("include")) return;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element c) collect(where, c, acc);
  }

  static List<Node> attrs(Element e) {
    List<Node> l = new ArrayList<>();
    for (int i = 0; i < e.getAttributes().getLength(); i++) l.add(e.getAttributes().item(i));
    return l;
  }

  static String inc(Element e) { return e.getAttribute("layout").replaceFirst("^@layout/", ""); }

  /**
   * Parses the referenced layout each time; when its XML is absent, being listed in the mapper
   * decides.
   */
  static boolean isBindingLayout(String name) throws Exception {
    Path p = layoutDir.resolve(name + ".xml");
    if (!Files.exists(p)) return mapped.containsKey(name);
    var f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    return ("layout/" + name + "_0").equals(f.newDocumentBuilder().parse(p.toFile()).getDocumentElement().getAttributeNS(NS, "tag"));
  }

  static String id(Element e) { return e.getAttributeNS(NS, "id").replaceFirst("^@\\+?(android:)?id/", ""); }

  static Target target(Element e, int slot, String include) throws Exception {
    String raw = e.getAttributeNS(NS, "id"), tag = e.getTagName(), type;
    String rId = raw.isEmpty() ? null : (raw.contains("android:id/") ? "android.R.id." : "R.id.") + id(e);
    // An include of a binding layout is typed by that layout's binding class; any other include is
    // a plain View.
    if (tag.equals("include")) type = include != null ? PKG + "." + bindingClass(include) : "android.view.View";
    else if (tag.equals("view")) type = e.getAttribute("class");
    else if (tag.contains(".")) type = tag;
    else if (ANDROID_VIEW.contains(tag)) type = "android.view." + tag;
    else if (tag.equals("WebView")) type = "android.webkit.WebView";
    else type = "android.widget." + tag;
    return new Target(raw.isEmpty() ? null : camel(id(e)), rId, type, slot, include);
  }

  static String bindingClass(String layout) {
    // Layouts outside the mapper get a derived name, e.g. item_header gives ItemHeaderBinding.
    return mapped.getOrDefault(layout, cap(camel(layout)) + "Binding");
  }

  /** The binding compiler's field name: split at '_' (and non-identifier chars), capitalise the parts after the first. */
  static String camel(String id) {
    StringBuilder sb = new StringBuilder();
    boolean up = false;
    for (char c : id.toCharArray()) {
      // Separators only raise the next character if something was already written, so "_title_bar"
      // gives titleBar and "a--b" gives aB.
      if (c == '_' || !Character.isJavaIdentifierPart(c)) { up = sb.length() > 0; continue; }
      // Only the very first kept character is lowered; characters after it are kept as they are,
      // so "Title" gives title but "titleBAR" stays as it is.
      sb.append(up ? Character.toUpperCase(c) : sb.length() == 0 ? Character.toLowerCase(c) : c);
      up = false;
    }
    return sb.toString();
  }

  static String cap(String s) { return Character.toUpperCase(s.charAt(0)) + s.substring(1); }

  /**
   * Keeps only views with ids (the root too, if it has one) and sorts them by field name, the
   * default constructor order.
   */
  static List<Target> fields(List<Target> ts) {
    return ts.stream().filter(t -> t.field() != null).sorted(Comparator.comparing(Target::field)).collect(Collectors.toList());
  }

  /** Checked-in Impl: its super(...) casts fix the Binding's parameter order and types. */
  static List<Target> followImpl(String layout, List<Target> ts, String impl) {
    // Captures everything after the local field count inside super(...), up to the closing ");".
    Matcher sup = Pattern.compile("super\\(\\s*bindingComponent\\s*,\\s*root\\s*,\\s*\\d+([^;]*)\\);").matcher(impl);
    if (!sup.find()) { errors.add(layout + ": cannot read the checked-in Impl's super(...)"); return null; }
    // Each "(Type) bindings[N]" cast, in the order written, gives one constructor parameter.
    Matcher c = Pattern.compile("\\(\\s*([\\w.]+)\\s*\\)\\s*bindings\\[(\\d+)\\]").matcher(sup.group(1));
    List<Target> order = new ArrayList<>();
    while (c.find()) {
      int slot = Integer.parseInt(c.group(2));
      Target t = ts.stream().filter(x -> x.slot() == slot && x.field() != null).findFirst().orElse(null);
      if (t == null) { errors.add(layout + ".xml: checked-in Impl binds slot " + slot + ", the layout has no id'd view there"); continue; }
      if (!t.type().equals(c.group(1))) warnings.add(layout + ".xml: " + t.field() + " is " + t.type() + ", the checked-in Impl casts it to " + c.group(1) + " (must be that class or a subclass)");
      // The Impl's cast type is kept, so the generated Binding declares exactly what the
      // checked-in Impl passes.
      order.add(new Target(t.field(), t.rId(), c.group(1), slot, t.include()));
    }
    Matcher ids = Pattern.compile("sViewsWithIds\\.put\\(([\\w.]*R\\.id\\.\\w+),\\s*(\\d+)\\)").matcher(impl);
    while (ids.find()) {
      // A fully qualified com.telsaza.yqtb.R.id.x becomes R.id.x, matching the rId form that
      // target() builds.
      String rid = ids.group(1).replaceFirst("^" + Pattern.quote(APP) + "\\.", ""); int slot = Integer.parseInt(ids.group(2));
      // Each id-to-slot entry of the checked-in Impl must match a parsed view with that rId in
      // that slot, or the two halves would disagree about where mapBindings puts it.
      if (ts.stream().noneMatch(t -> rid.equals(t.rId()) && t.slot() == slot)) errors.add(layout + ".xml: checked-in Impl expects " + rid + " in slot " + slot);
    }
    // Catches id'd views the checked-in Impl does not bind.
    if (fields(ts).size() != order.size()) errors.add(layout + ".xml: " + fields(ts).size() + " id'd views, the checked-in Impl binds " + order.size());
    return order;
  }

  /** Checked-in Binding: the generated Impl must pass its constructor parameters in their order. */
  static List<Target> followBinding(String layout, List<Target> ts, String b) {
    // Captures the parameters after _localFieldCount up to the first ')', e.g. ", TextView title,
    // Button ok)".
    Matcher m = Pattern.compile("int _localFieldCount,([^)]*)\\)").matcher(b);
    if (!m.find()) { errors.add(layout + ": cannot read the checked-in Binding's constructor"); return null; }
    List<Target> res = new ArrayList<>();
    for (String p : m.group(1).trim().split("\\s*,\\s*")) {
      // Each parameter is split into a type and a name; views are then matched by name.
      String[] tn = p.trim().split("\\s+");
      Target t = ts.stream().filter(x -> tn[1].equals(x.field())).findFirst().orElse(null);
      if (t == null) { errors.add(layout + ".xml: no id'd view for the checked-in Binding's " + tn[1]); continue; }
      // Only the simple name is compared, so TextView matches android.widget.TextView.
      if (!t.type().endsWith("." + tn[0])) warnings.add(layout + ".xml: " + t.field() + " is " + t.type() + ", the checked-in Binding declares " + tn[0]);
      res.add(t);
    }
    return res;
  }

  /**
   * The first part always stays on the head line; later parts move to a new line indented six
   * spaces once the current line would pass 100 characters. Every part but the last gets a comma,
   * and the last gets the tail.
   */
  static String wrap(String head, List<String> parts, String tail) {
    StringBuilder sb = new StringBuilder(), line = new StringBuilder(head);
    for (int i = 0; i < parts.size(); i++) {
      String p = parts.get(i) + (i + 1 < parts.size() ? "," : tail);
      boolean first = i == 0;
      if (!first && line.length() + 1 + p.length() > 100) { sb.append(line).append('\n'); line = new StringBuilder("      ").append(p); }
      else line.append(first ? "" : " ").append(p);
    }
    return sb.append(line).append('\n').toString();
  }

  /** The abstract class: public final fields and constructor parameters in the order given. */
  static String binding(String layout, String cls, List<Target> fs) {
    // These simple names are already used in the generated file, so a field type with one of them
    // is written fully qualified.
    Set<String> reserved = new HashSet<>(Set.of("LayoutInflater", "View", "ViewGroup", "NonNull", "Nullable",
        "DataBindingUtil", "ViewDataBinding", "R", "Object", "Deprecated", cls));
    Set<String> imports = new TreeSet<>(List.of("android.view.LayoutInflater", "android.view.View", "android.view.ViewGroup",
        "androidx.annotation.NonNull", "androidx.annotation.Nullable", "androidx.databinding.DataBindingUtil",
        "androidx.databinding.ViewDataBinding", APP + ".R"));
    Map<String, String> simple = new HashMap<>(); // FQN -> name used
    Map<String, String> taken = new HashMap<>();  // simple -> FQN
    for (String i : imports) taken.put(i.substring(i.lastIndexOf('.') + 1), i);
    for (Target t : fs) {
      String fq = t.type(), s = fq.substring(fq.lastIndexOf('.') + 1);
      // A type is used by its simple name if it is already imported under that name, or if it
      // lives in PKG and the name is free, which needs no import.
      if (fq.equals(taken.get(s)) || fq.equals(PKG + "." + s) && !reserved.contains(s) && !taken.containsKey(s)) { simple.put(fq, s); taken.putIfAbsent(s, fq); }
      else if (!taken.containsKey(s) && !reserved.contains(s) && fq.contains(".")) { simple.put(fq, s); taken.put(s, fq); imports.add(fq); }
      else simple.put(fq, fq);
    }
    StringBuilder sb = new StringBuilder("package " + PKG + ";\n");
    String group = "";
    for (String i : imports) {
      // Imports come out sorted, and a blank line is written each time the group changes between
      // android., androidx. and others.
      String g = i.startsWith("android.") ? "a" : i.startsWith("androidx.") ? "b" : "c";
      if (!g.equals(group)) { sb.append('\n'); group = g; }
      sb.append("import ").append(i).append(";\n");
    }
    sb.append("\n/**\n * View holder for ").append(layout).append(", generated from its layout by build/GenBindings.java.\n */\n");
    sb.append("public abstract class ").append(cls).append(" extends ViewDataBinding {\n");
    for (Target t : fs) sb.append("  @NonNull\n  public final ").append(simple.get(t.type())).append(' ').append(t.field()).append(";\n\n");
    List<String> params = fs.stream().map(t -> simple.get(t.type()) + " " + t.field()).collect(Collectors.toList());
    // The parameters follow fs in the same order as the fields, which is the order the Impl's
    // super(...) call must use.
    sb.append("  protected ").append(cls).append("(Object _bindingComponent, View _root, int _localFieldCount")
        .append(params.isEmpty() ? ") {\n" : ",\n" + wrap("      ", params, ") {"));
    sb.append("    super(_bindingComponent, _root, _localFieldCount);\n");
    for (Target t : fs) sb.append("    this.").append(t.field()).append(" = ").append(t.field()).append(";\n");
    sb.append("  }\n");
    // The overloads without a component pass DataBindingUtil's default component; the others
    // inflate R.layout.<layout> or bind an existing view.
    String r = "R.layout." + layout, sig = "  public static " + cls + " ";
    sb.append("\n  @NonNull\n").append(wrap(sig + "inflate(", List.of("@NonNull LayoutInflater inflater", "@Nullable ViewGroup root", "boolean attachToRoot"), ") {"))
      .append("    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());\n  }\n");
    sb.append("\n  @NonNull\n  @Deprecated\n").append(wrap(sig + "inflate(", List.of("@NonNull LayoutInflater inflater", "@Nullable ViewGroup root", "boolean attachToRoot", "@Nullable Object _bindingComponent"), ") {"))
      .append("    return ViewDataBinding.<").append(cls).append(">inflateInternal(inflater, ").append(r).append(", root, attachToRoot, _bindingComponent);\n  }\n");
    sb.append("\n  @NonNull\n").append(wrap(sig + "inflate(", List.of("@NonNull LayoutInflater inflater"), ") {"))
      .append("    return inflate(inflater, DataBindingUtil.getDefaultComponent());\n  }\n");
    sb.append("\n  @NonNull\n  @Deprecated\n").append(wrap(sig + "inflate(", List.of("@NonNull LayoutInflater inflater", "@Nullable Object _bindingComponent"), ") {"))
      .append("    return ViewDataBinding.<").append(cls).append(">inflateInternal(inflater, ").append(r).append(", null, false, _bindingComponent);\n  }\n");
    sb.append("\n").append(wrap(sig + "bind(", List.of("@NonNull View view"), ") {"))
      .append("    return bind(view, DataBindingUtil.getDefaultComponent());\n  }\n");
    sb.append("\n  @Deprecated\n").append(wrap(sig + "bind(", List.of("@NonNull View view", "@Nullable Object _bindingComponent"), ") {"))
      .append("    return (").append(cls).append(")bind(_bindingComponent, view, ").append(r).append(");\n  }\n}\n");
    return sb.toString();
  }

  /** The Impl: ts in slot order (root first), order = the Binding's constructor parameters. */
  static String impl(String layout, String cls, List<Target> ts, List<Target> order) {
    Target root = ts.get(0);
    // Includes hold slots 1..k, so sorting by slot keeps their index i matched to local field id i
    // and dirty bit i.
    List<Target> incs = ts.stream().filter(t -> t.include() != null).sorted(Comparator.comparing(Target::slot)).collect(Collectors.toList());
    List<Target> ids = ts.stream().skip(1).filter(t -> t.include() == null).sorted(Comparator.comparing(Target::slot)).collect(Collectors.toList());
    // size is the length of the bindings array mapBindings fills, and k is the local field count
    // passed to super, one per included binding.
    int size = ts.stream().mapToInt(Target::slot).max().orElse(0) + 1, k = incs.size();
    StringBuilder sb = new StringBuilder("package " + PKG + ";\n\nimport androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n"
        + "import androidx.databinding.DataBindingComponent;\n\nimport " + APP + ".R;\n\n");
    sb.append("public class ").append(cls).append("Impl extends ").append(cls).append(" {\n\n");
    sb.append("    @Nullable\n    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;\n");
    sb.append("    @Nullable\n    private static final android.util.SparseIntArray sViewsWithIds;\n\n    static {\n");
    // sIncludes entry 0 is the root, listing each include's layout name, slot and R.layout id in
    // parallel arrays.
    if (k == 0) sb.append("        sIncludes = null;\n");
    else sb.append("        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(").append(size).append(");\n")
        .append("        sIncludes.setIncludes(0, new String[] {").append(join(incs, t -> "\"" + t.include() + "\"")).append("},\n")
        .append("                new int[] {").append(join(incs, t -> "" + t.slot())).append("},\n")
        .append("                new int[] {").append(join(incs, t -> "R.layout." + t.include())).append("});\n");
    if (ids.isEmpty()) sb.append("        sViewsWithIds = null;\n");
    else {
      sb.append("        sViewsWithIds = new android.util.SparseIntArray();\n");
      // Maps each non-include id'd view's R id to its slot so mapBindings can place it in the
      // bindings array.
      for (Target t : ids) sb.append("        sViewsWithIds.put(").append(t.rId()).append(", ").append(t.slot()).append(");\n");
    }
    sb.append("    }\n");
    // A root without an id still needs a reference, so it is kept in the private mboundView0
    // field.
    String rootRef = root.field() != null ? "this." + root.field() : "this.mboundView0";
    if (root.field() == null) sb.append("    @NonNull\n    private final ").append(root.type()).append(" mboundView0;\n");
    sb.append("\n    public ").append(cls).append("Impl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {\n")
      .append("        this(bindingComponent, root, mapBindings(bindingComponent, root, ").append(size).append(", sIncludes, sViewsWithIds));\n    }\n");
    // Passes k as the local field count, then one cast per Binding constructor parameter in order.
    sb.append("    private ").append(cls).append("Impl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {\n")
      .append("        super(bindingComponent, root, ").append(k).append('\n');
    for (Target t : order)
      sb.append("            , (").append(t.type()).append(") bindings[").append(t.slot()).append("]\n");
    sb.append("            );\n");
    if (root.field() == null) sb.append("        this.mboundView0 = (").append(root.type()).append(") bindings[0];\n");
    // Clears the root's "layout/<name>_0" tag once the binding is built.
    sb.append("        ").append(rootRef).append(".setTag(null);\n");
    for (Target t : incs) sb.append("        setContainedBinding(this.").append(t.field()).append(");\n");
    sb.append("        setRootTag(root);\n        invalidateAll();\n    }\n\n");
    // Bit k is the extra flag with no field; with k = 2 includes this writes 0x4L.
    sb.append("    @Override\n    public void invalidateAll() {\n        synchronized(this) {\n                mDirtyFlags = ")
      .append(hex(1L << k)).append(";\n        }\n");
    for (Target t : incs) sb.append("        ").append(t.field()).append(".invalidateAll();\n");
    sb.append("        requestRebind();\n    }\n\n");
    sb.append("    @Override\n    public boolean hasPendingBindings() {\n        synchronized(this) {\n            if (mDirtyFlags != 0) {\n"
        + "                return true;\n            }\n        }\n");
    for (Target t : incs) sb.append("        if (").append(t.field()).append(".hasPendingBindings()) {\n            return true;\n        }\n");
    sb.append("        return false;\n    }\n\n");
    // Returns true for every variableId; no variable is stored.
    sb.append("    @Override\n    public boolean setVariable(int variableId, @Nullable Object variable)  {\n"
        + "        boolean variableSet = true;\n            return variableSet;\n    }\n\n");
    if (k > 0) {
      sb.append("    @Override\n    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {\n"
          + "        super.setLifecycleOwner(lifecycleOwner);\n");
      for (Target t : incs) sb.append("        ").append(t.field()).append(".setLifecycleOwner(lifecycleOwner);\n");
      sb.append("    }\n\n");
    }
    sb.append("    @Override\n    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n");
    // Local field id i dispatches to the onChange method of include i.
    if (k > 0) {
      sb.append("        switch (localFieldId) {\n");
      for (int i = 0; i < k; i++)
        sb.append("            case ").append(i).append(" :\n                return onChange").append(cap(incs.get(i).field()))
          .append("((").append(incs.get(i).type()).append(") object, fieldId);\n");
      sb.append("        }\n");
    }
    sb.append("        return false;\n    }\n");
    for (int i = 0; i < k; i++) {
      Target t = incs.get(i);
      // A change with fieldId 0 from include i sets dirty bit i, e.g. i = 1 sets 0x2L.
      sb.append("    private boolean onChange").append(cap(t.field())).append('(').append(t.type()).append(' ').append(cap(t.field()))
        .append(", int fieldId) {\n        if (fieldId == 0) {\n            synchronized(this) {\n                    mDirtyFlags |= ")
        .append(hex(1L << i)).append(";\n            }\n            return true;\n        }\n        return false;\n    }\n");
    }
    // Clears all dirty flags, then runs the pending bindings of each include.
    sb.append("\n    @Override\n    protected void executeBindings() {\n        synchronized(this) {\n            mDirtyFlags = 0;\n        }\n");
    for (Target t : incs) sb.append("        executeBindingsOn(").append(t.field()).append(");\n");
    // Every bit starts set, so the first bind finds pending work.
    sb.append("    }\n    private  long mDirtyFlags = 0xffffffffffffffffL;\n    /* flag mapping\n");
    for (int i = 0; i < k; i++) sb.append("        flag ").append(i).append(" (").append(hex(1L << i)).append("): ").append(incs.get(i).field()).append('\n');
    sb.append("        flag ").append(k).append(" (").append(hex(1L << k)).append("): null\n    flag mapping end*/\n}\n");
    return sb.toString();
  }

  /**
   * 4 gives "0x4L"; a negative value would print as its unsigned hex form.
   */
  static String hex(long v) { return "0x" + Long.toHexString(v) + "L"; }
  static String join(List<Target> ts, java.util.function.Function<Target, String> f) { return ts.stream().map(f).collect(Collectors.joining(", ")); }
}
