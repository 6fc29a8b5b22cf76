import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Copies the res/ folders of unpacked AARs into a tree that Debian's aapt (v1, API 29) accepts.
 * Usage: java AarRes.java <dir-with-unpacked-aars> <out-dir> <max-api>
 * Prints one line per library: "<out-res-dir or empty>|<package or empty>|<R.txt or empty>".
 * What it rewrites (all aapt2-only syntax or newer-API bits):
 *  - drops folders qualified -vNN with NN > max-api (values-v31, color-v31, ...)
 *  - <id name="x"/>                   -> <item type="id" name="x"/>
 *  - <dimen>30%</dimen> / <dimen>4</dimen> -> <item type="dimen" format="fraction"/"float">
 *  - <macro name="m">v</macro>        -> removed; every @macro/m in the library is replaced by v
 *  - a <declare-styleable> naming the same attr twice -> once
 *  - <attr name="android:lStar"/> in a styleable -> removed; android:lStar="x" -> app:lStar="x"
 */
public class AarRes {
  static final Pattern VQ = Pattern.compile("-v(\\d+)(?=-|$)");

  public static void main(String[] a) throws Exception {
    Path aars = Paths.get(a[0]), out = Paths.get(a[1]);
    int maxApi = Integer.parseInt(a[2]);
    List<Path> libs;
    try (Stream<Path> s = Files.list(aars)) {
      libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
    }
    for (Path lib : libs) {
      Path res = lib.resolve("res");
      String pkg = "";
      Path man = lib.resolve("AndroidManifest.xml");
      if (Files.exists(man)) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
        if (m.find()) pkg = m.group(1);
      }
      boolean hasR = Files.exists(lib.resolve("R.txt")) && Files.size(lib.resolve("R.txt")) > 0;
      if (!Files.isDirectory(res)) {
        if (hasR) System.out.println("|" + pkg + "|" + lib.resolve("R.txt"));
        continue;
      }
      Path dst = out.resolve(lib.getFileName()).resolve("res");
      Map<String, String> macros = new HashMap<>();
      Set<String> declaredIds = new HashSet<>();
      List<Path> files = new ArrayList<>();
      try (Stream<Path> dirs = Files.list(res)) {
        for (Path d : (Iterable<Path>) dirs.sorted()::iterator) {
          Matcher vm = VQ.matcher(d.getFileName().toString());
          if (vm.find() && Integer.parseInt(vm.group(1)) > maxApi) continue;
          try (Stream<Path> fs = Files.list(d)) {
            for (Path f : (Iterable<Path>) fs::iterator) {
              Path t = dst.resolve(d.getFileName()).resolve(f.getFileName());
              Files.createDirectories(t.getParent());
              if (d.getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                fixValues(f, t, macros, declaredIds);
              } else {
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
              }
              if (f.toString().endsWith(".xml")) files.add(t);
            }
          }
        }
      }
      // expand macros (they may name other macros) and fix android:lStar in every xml file
      for (int i = 0; i < 5; i++) for (Map.Entry<String, String> e : macros.entrySet())
        if (e.getValue().startsWith("@macro/")) e.setValue(macros.getOrDefault(e.getValue().substring(7), e.getValue()));
      for (Path t : files) {
        String s = Files.readString(t, StandardCharsets.UTF_8), o = s;
        if (s.contains("@macro/")) {
          Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
          m.appendTail(sb);
          s = sb.toString();
        }
        if (s.contains("android:lStar=")) {
          s = s.replace("android:lStar=", "app:lStar=");
          if (!s.contains("xmlns:app=")) s = s.replaceFirst("<selector", "<selector xmlns:app=\"http://schemas.android.com/apk/res-auto\"");
        }
        if (!s.equals(o)) Files.writeString(t, s, StandardCharsets.UTF_8);
      }
      // aapt v1 wants an id declared before an @id/x reference (aapt2 doesn't): declare them all
      Set<String> used = new TreeSet<>();
      Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
      for (Path t : files) {
        Matcher m = idRef.matcher(Files.readString(t, StandardCharsets.UTF_8));
        while (m.find()) used.add(m.group(1));
      }
      used.removeAll(declaredIds);
      if (!used.isEmpty()) {
        Files.createDirectories(dst.resolve("values"));
        Files.writeString(dst.resolve("values/aarres_ids.xml"), "<resources>\n"
            + used.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining())
            + "</resources>\n");
      }
      // a res/ folder that is empty, or holds only folders dropped above, gives aapt nothing
      System.out.println((Files.isDirectory(dst) ? dst : "") + "|" + (hasR ? pkg + "|" + lib.resolve("R.txt") : "|"));
    }
  }

  static void fixValues(Path in, Path out, Map<String, String> macros, Set<String> ids) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(false);
    Document doc = f.newDocumentBuilder().parse(in.toFile());
    Element root = doc.getDocumentElement();
    List<Node> kids = new ArrayList<>();
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) kids.add(n);
    for (Node n : kids) {
      if (!(n instanceof Element)) continue;
      Element e = (Element) n;
      switch (e.getTagName()) {
        case "macro":
          macros.put(e.getAttribute("name"), e.getTextContent().trim());
          root.removeChild(e);
          break;
        case "id": {
          Element item = doc.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", e.getAttribute("name"));
          root.replaceChild(item, e);
          ids.add(e.getAttribute("name"));
          break;
        }
        case "item":
          if ("id".equals(e.getAttribute("type"))) ids.add(e.getAttribute("name"));
          break;
        case "dimen":
          // <dimen>30%</dimen>: aapt v1 takes a fraction only as <item type="dimen" format="fraction">
          // <dimen>4</dimen> (no unit): aapt v1 takes a plain number only as format="float"
          String dv = e.getTextContent().trim();
          if (dv.endsWith("%") || dv.matches("-?[0-9.]+")) {
            Element item = doc.createElement("item");
            item.setAttribute("name", e.getAttribute("name"));
            item.setAttribute("type", "dimen");
            item.setAttribute("format", dv.endsWith("%") ? "fraction" : "float");
            item.setTextContent(e.getTextContent().trim());
            root.replaceChild(item, e);
          }
          break;
        case "declare-styleable": {
          Set<String> seen = new HashSet<>();
          List<Node> attrs = new ArrayList<>();
          for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) attrs.add(c);
          for (Node c : attrs) {
            if (!(c instanceof Element) || !((Element) c).getTagName().equals("attr")) continue;
            String name = ((Element) c).getAttribute("name");
            if (!seen.add(name) || name.equals("android:lStar")) e.removeChild(c);
            // aapt v1 won't let a library give a format to a framework attr
            else if (name.startsWith("android:")) ((Element) c).removeAttribute("format");
          }
          break;
        }
        default:
      }
    }
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
  }
}
