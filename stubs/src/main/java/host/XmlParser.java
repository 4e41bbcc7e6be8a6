// Stand-in for the IDE platform: a small XML parser that keeps every character, for offsets and edits.
package host;

import com.intellij.psi.xml.*;

import java.util.*;

public final class XmlParser {
  private final String myText;
  private int myPos;

  private XmlParser(String text) { myText = text; }

  public static XmlDocument parse(String text) {
    XmlDocument document = new XmlDocument();
    new XmlParser(text).parseInto(document);
    return document;
  }

  private void parseInto(XmlDocument document) {
    Deque<XmlElement> stack = new ArrayDeque<>();
    stack.push(document);
    int n = myText.length();
    while (myPos < n) {
      XmlElement current = stack.peek();
      // Comments, processing instructions and doctypes become plain tokens and sit directly under
      // the document or tag. IntelliJ makes XmlComment, XmlProcessingInstruction and XmlDoctype
      // elements and keeps the ones before the root tag in an XmlProlog.
      if (myText.startsWith("<!--", myPos)) {
        add(current, new XmlToken(until("-->", myPos + 4)));
      }
      else if (myText.startsWith("<![CDATA[", myPos)) {
        add(current, new XmlText(until("]]>", myPos + 9)));
      }
      else if (myText.startsWith("<?", myPos)) {
        add(current, new XmlToken(until("?>", myPos + 2)));
      }
      else if (myText.startsWith("<!", myPos)) {
        int depth = 0;
        int i = myPos;
        while (i < n && (myText.charAt(i) != '>' || depth > 0)) {
          if (myText.charAt(i) == '[') depth++;
          if (myText.charAt(i) == ']') depth--;
          i++;
        }
        add(current, new XmlToken(take(Math.min(n, i + 1))));
      }
      else if (myText.startsWith("</", myPos)) {
        int end = myText.indexOf('>', myPos);
        String token = take(end < 0 ? n : end + 1);
        String name = token.substring(2, token.length() - (token.endsWith(">") ? 1 : 0)).trim();
        XmlTag open = null;
        for (XmlElement element : stack) {
          if (element instanceof XmlTag && ((XmlTag)element).getName().equals(name)) {
            open = (XmlTag)element;
            break;
          }
        }
        if (open == null) {
          add(current, new XmlToken(token));
        }
        else {
          while (stack.peek() != open) stack.pop();
          add(open, new XmlToken(token));
          stack.pop();
        }
      }
      else if (myText.charAt(myPos) == '<' && myPos + 1 < n && isNameStart(myText.charAt(myPos + 1))) {
        XmlTag tag = parseStartTag();
        add(current, tag);
        if (!tag.getText().endsWith("/>")) stack.push(tag);
      }
      else {
        int next = myText.indexOf('<', myPos + 1);
        add(current, new XmlText(take(next < 0 ? n : next)));
      }
    }
  }

  private XmlTag parseStartTag() {
    myPos++;
    String name = name();
    XmlTag tag = new XmlTag(name);
    add(tag, new XmlToken("<" + name));
    int n = myText.length();
    while (myPos < n) {
      String space = space();
      if (!space.isEmpty()) add(tag, new XmlToken(space));
      if (myText.startsWith("/>", myPos) || myText.startsWith(">", myPos)) {
        add(tag, new XmlToken(take(myPos + (myText.charAt(myPos) == '/' ? 2 : 1))));
        break;
      }
      if (myPos >= n) break;
      String attributeName = name();
      if (attributeName.isEmpty()) {
        add(tag, new XmlToken(take(myPos + 1)));
        continue;
      }
      XmlAttribute attribute = new XmlAttribute(attributeName);
      add(attribute, new XmlToken(attributeName));
      int mark = myPos;
      space();
      if (myPos < n && myText.charAt(myPos) == '=') {
        myPos++;
        space();
        add(attribute, new XmlToken(myText.substring(mark, myPos)));
        char quote = myPos < n ? myText.charAt(myPos) : ' ';
        int end;
        if (quote == '"' || quote == '\'') {
          end = myText.indexOf(quote, myPos + 1);
          end = end < 0 ? n : end + 1;
        }
        else {
          end = myPos;
          while (end < n && !Character.isWhitespace(myText.charAt(end)) && myText.charAt(end) != '>') end++;
        }
        add(attribute, new XmlAttributeValue(take(end)));
      }
      else {
        myPos = mark;
      }
      add(tag, attribute);
    }
    return tag;
  }

  private static boolean isNameStart(char c) { return Character.isLetter(c) || c == '_' || c == ':'; }

  private String name() {
    int start = myPos;
    while (myPos < myText.length()) {
      char c = myText.charAt(myPos);
      if (!(Character.isLetterOrDigit(c) || c == '_' || c == ':' || c == '-' || c == '.')) break;
      myPos++;
    }
    return myText.substring(start, myPos);
  }

  private String space() {
    int start = myPos;
    while (myPos < myText.length() && Character.isWhitespace(myText.charAt(myPos))) myPos++;
    return myText.substring(start, myPos);
  }

  private String until(String terminator, int from) {
    int end = myText.indexOf(terminator, from);
    return take(end < 0 ? myText.length() : end + terminator.length());
  }

  private String take(int end) {
    String result = myText.substring(myPos, end);
    myPos = end;
    return result;
  }

  private static void add(XmlElement parent, XmlElement child) { parent.addChild(child); }
}
