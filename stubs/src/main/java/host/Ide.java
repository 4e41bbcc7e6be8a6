// Stand-in for the IDE platform: the runner that plays the user's part: ide PROJECT_DIR COMMAND [ARGS].
package host;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.*;
import com.intellij.psi.*;

import com.intellij.codeInspection.*;
import com.intellij.javaee.ui.FrameworkToolWindowViewBase;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.util.InspectionValidator;
import com.intellij.openapi.actionSystem.*;
import com.intellij.openapi.wm.*;
import com.intellij.pom.Navigatable;
import com.intellij.ui.treeStructure.SimpleNode;
import org.w3c.dom.Element;

import javax.swing.tree.*;
import com.intellij.framework.addSupport.FrameworkSupportInModuleConfigurable;
import com.intellij.framework.library.LibraryBasedFrameworkType;
import com.intellij.ide.IdeView;
import com.intellij.ide.util.frameworkSupport.FrameworkSupportModel;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.supportProvider.*;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.module.*;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.*;
import com.intellij.openapi.startup.StartupManager;

import javax.swing.JCheckBox;
import java.awt.*;
import com.intellij.lang.refactoring.RefactoringSupportProvider;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.lang.jsp.introduceParameter.JspIntroduceParameterHandler;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.List;
import java.nio.file.Files;

public final class Ide {
  private static final Set<VirtualFile> ourChanged = new HashSet<>();
  private static Ide ourCurrent;
  private final Project myProject;
  private final PrintStream myOut;
  private String[] myArgs = new String[0];

  static {
    LocalFileSystem.getInstance().addListener(ourChanged::add);
  }

  private Ide(Project project, PrintStream out) {
    myProject = project;
    myOut = out;
  }

  public static void main(String[] args) throws Exception { System.exit(run(args, System.out)); }

  public static int run(String[] args, PrintStream out) throws Exception {
    if (args.length < 2) {
      out.println("usage: ide PROJECT_DIR COMMAND [ARGS]");
      return 2;
    }
    File dir = new File(args[0]);
    if (!dir.isAbsolute() && System.getProperty("ide.base") != null) dir = new File(System.getProperty("ide.base"), args[0]);
    Project project = new Project(dir);
    Ide ide = new Ide(project, out);
    ourCurrent = ide;
    ourChanged.clear();
    try {
      return ide.command(args[1], Arrays.copyOfRange(args, 2, args.length));
    }
    finally {
      PsiManager.getInstance(project).saveAll();
      States.save(project);
      ourCurrent = null;
    }
  }

  /** The value given after the option in the current command, as a dialog's answer. */
  public static String answer(String option) {
    String[] args = ourCurrent == null ? new String[0] : ourCurrent.myArgs;
    for (int i = 0; i + 1 < args.length; i++) if (args[i].equals(option)) return args[i + 1];
    return null;
  }

  public static PrintStream output() {
    return ourCurrent == null ? System.out : ourCurrent.myOut;
  }

  private int command(String command, String[] args) throws Exception {
    myArgs = args;
    PsiFile file;
    Position position;
    switch (command) {
      case "action":
        action(args[0], args[1]);
        return 0;
      case "add-framework":
        addFramework(args[0]);
        return 0;
      case "new-module":
        newModule(answer("--framework"));
        return 0;
      case "highlight":
        file = file(args[0]);
        for (Problem problem : Highlighter.highlight(file)) {
          StringBuilder line = new StringBuilder(problem.level + " " + position(file, problem.range.getStartOffset()) + "-" +
                                                 position(file, problem.range.getEndOffset()) + " " + problem.message);
          for (Problem.Fix fix : problem.fixes) line.append(" [fix: ").append(fix.name).append("]");
          myOut.println(line);
        }
        return 0;
      case "complete":
        position = position(args[0]);
        Completion.complete(position.file, position.offset).forEach((lookup, type) -> myOut.println(type.isEmpty() ? lookup : lookup + "\t" + type));
        return 0;
      case "refs":
        position = position(args[0]);
        for (PsiReference reference : References.at(position.file, position.offset)) {
          myOut.println(reference.getRangeInElement().substring(reference.getElement().getText()) + (reference.isSoft() ? " soft" : " hard"));
          List<PsiElement> targets = targets(reference);
          if (targets.isEmpty()) myOut.println("  unresolved");
          targets.stream().map(this::describe).sorted().forEach(target -> myOut.println("  " + target));
        }
        return 0;
      case "tree":
        tree(args);
        return 0;
      case "attributes":
        position = position(args[0]);
        XmlTag tag = PsiTreeUtil.getParentOfType(position.file.findElementAt(position.offset), XmlTag.class, false);
        Map<String, XmlAttributeDescriptor> listed = Descriptors.attributes(tag);
        for (String name : new TreeSet<>(listed.keySet())) {
          XmlAttributeDescriptor d = Descriptors.attribute(tag, name);
          if (d == null) d = listed.get(name);
          myOut.println(name + (d.hasIdType() ? " id" : "") + (d.hasIdRefType() ? " idref" : ""));
        }
        return 0;
      case "facelets":
        facelets(args.length > 0 ? args[0] : null);
        return 0;
      case "refactoring":
        file = file(args[0]);
        boolean offered = false;
        for (RefactoringSupportProvider provider : Plugin.<RefactoringSupportProvider>extensions("com.intellij.lang.refactoringSupport")) {
          if (!provider.isAvailable(file)) continue;
          offered = true;
          RefactoringActionHandler handler = provider.getIntroduceParameterHandler();
          myOut.println(provider.getClass().getSimpleName() + (handler instanceof JspIntroduceParameterHandler
                                                              ? " introduce parameter prefix " + ((JspIntroduceParameterHandler)handler).getExpressionPrefix() : ""));
        }
        if (!offered) myOut.println("no refactoring support");
        return 0;
      case "rename":
        rename(file(args[0]), args[1]);
        return 0;
      case "fix":
        position = position(args[0]);
        for (Problem problem : Highlighter.highlight(position.file)) {
          if (problem.range.getStartOffset() > position.offset || position.offset > problem.range.getEndOffset()) continue;
          for (Problem.Fix fix : problem.fixes) if (fix.name.equals(args[1])) fix.apply.run();
        }
        printChanges();
        return 0;
      case "validate":
        validate();
        return 0;
      default:
        myOut.println("unknown command " + command);
        return 2;
    }
  }

  /** Sets the project's Facelets mode (AUTO, ENABLED, DISABLED) through the project service that keeps it, then prints each
   *  module's Facelets support as the module service that tells it answers. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void facelets(String mode) throws Exception {
    for (Element entry : Plugin.entries("com.intellij.projectService")) {
      Class<?> type = Class.forName(Plugin.className(entry));
      for (Method method : type.getMethods()) {
        if (mode != null && method.getName().equals("enableFaceletsSupport")) {
          method.invoke(ServiceManager.getService(myProject, type), Enum.valueOf((Class<Enum>)method.getParameterTypes()[0], mode));
        }
      }
    }
    for (Module module : myProject.getModules()) {
      for (Element entry : Plugin.entries("com.intellij.moduleService")) {
        Class<?> type = Class.forName(Plugin.className(entry));
        try {
          myOut.println(module.getName() + ": Facelets " + ((Boolean)type.getMethod("isFaceletsEnabled", Module.class).invoke(null, module) ? "on" : "off"));
        }
        catch (NoSuchMethodException ignored) {
        }
      }
    }
  }

  /** Renames a file and the references to it; prints each changed line. */
  private void rename(PsiFile target, String newName) throws Exception {
    List<PsiReference> references = new ArrayList<>();
    ReferencesSearch.search(target).forEach(references::add);
    Map<PsiFile, String> before = new LinkedHashMap<>();
    for (PsiReference reference : references) before.putIfAbsent(reference.getElement().getContainingFile(), reference.getElement().getContainingFile().getText());
    target.getVirtualFile().rename(this, newName);
    for (PsiReference reference : references) reference.handleElementRename(newName);
    before.forEach((file, old) -> {
      String[] oldLines = old.split("\n", -1);
      String[] newLines = file.getText().split("\n", -1);
      for (int i = 0; i < newLines.length; i++) {
        if (i >= oldLines.length || !oldLines[i].equals(newLines[i])) myOut.println(describe(file) + ":" + (i + 1) + ": " + newLines[i].strip());
      }
    });
  }

  /** Runs a registered action with a directory selected: its update, then (when shown) the action itself. */
  private void action(String id, String path) throws Exception {
    Element entry = Plugin.entries("actions").stream().filter(e -> e.getAttribute("id").equals(id)).findFirst().orElseThrow();
    AnAction action = (AnAction)Plugin.create(Plugin.className(entry), null);
    PsiDirectory directory = PsiManager.getInstance(myProject).findDirectory(myProject.getBaseDir().findFileByRelativePath(path));
    Module module = ModuleUtilCore.findModuleForFile(directory.getVirtualFile(), myProject);
    IdeView view = () -> new PsiDirectory[]{directory};
    // The data context answers only the project, module and IDE view keys and gives null for every
    // other key, while the platform's context for a directory selected in the project view
    // supplies many more, such as the selected PSI element.
    DataContext context = data -> LangDataKeys.PROJECT.is(data) ? myProject : LangDataKeys.MODULE.is(data) ? module : LangDataKeys.IDE_VIEW.is(data) ? view : null;
    AnActionEvent event = new AnActionEvent(context, new Presentation(action.getTemplatePresentation().getText()));
    action.update(event);
    boolean shown = event.getPresentation().isVisible() && event.getPresentation().isEnabled();
    myOut.println(shown ? "shown" : "not shown");
    if (shown) action.actionPerformed(event);
    printChanges();
  }

  /** The add-framework-support dialog: the framework's panel, its support added, then the startup activities. */
  private void addFramework(String id) throws Exception {
    LibraryBasedFrameworkType type = Plugin.<LibraryBasedFrameworkType>extensions("com.intellij.framework.type").stream()
      .filter(t -> t.getId().equals(id)).findFirst().orElseThrow();
    FrameworkSupportInModuleConfigurable configurable = type.createProvider().createConfigurable(new FrameworkSupportModel());
    for (Component component : ((Container)configurable.createComponent()).getComponents()) {
      if (!(component instanceof JCheckBox)) continue;
      JCheckBox box = (JCheckBox)component;
      if (box.getText().equals(answer("--uncheck"))) box.setSelected(false);
      myOut.println((box.isSelected() ? "[x] " : "[ ] ") + box.getText());
    }
    configurable.addSupport(myProject.getModules()[0], new ModifiableRootModel(), new ModifiableModelsProvider());
    StartupManager.getInstance(myProject).projectInitialized();
    printChanges();
  }

  /** The new web module wizard: web.xml, index.jsp, the web facet and a run configuration, then the contributors. */
  private void newModule(String framework) throws Exception {
    File webapp = new File(myProject.getBaseDir().getIoFile(), "src/main/webapp");
    new File(webapp, "WEB-INF").mkdirs();
    Files.writeString(new File(webapp, "WEB-INF/web.xml").toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
      "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\">\n</web-app>\n");
    Files.writeString(new File(webapp, "index.jsp").toPath(), "<html>\n<body>\n</body>\n</html>\n");
    VirtualFile index = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(new File(webapp, "index.jsp"));
    LocalFileSystem.getInstance().refreshAndFindFileByIoFile(new File(webapp, "WEB-INF/web.xml"));
    CommonModel run = new CommonModel();
    JavaeeFrameworkSupportContributionModel model = new JavaeeFrameworkSupportContributionModel(Set.of(framework), index, run);
    WebFacet facet = WebFacet.getInstances(myProject.getModules()[0]).iterator().next();
    for (JavaeeFrameworkSupportContributorBase contributor : Plugin.<JavaeeFrameworkSupportContributorBase>extensions("com.intellij.javaee.frameworkSupportContributor")) {
      contributor.contribute(facet, model);
    }
    StartupManager.getInstance(myProject).projectInitialized();
    printChanges();
    myOut.println("run configuration URL: " + (run.getUrlToOpenInBrowser().isEmpty() ? run.getServerModel().getDefaultUrlForBrowser() : run.getUrlToOpenInBrowser()));
  }

  /** Writes the changed files and prints the path of each file made or changed by the command. */
  private void printChanges() throws Exception {
    PsiManager.getInstance(myProject).saveAll();
    ourChanged.stream().filter(VirtualFile::exists)
      .map(f -> describe(f.isDirectory() ? PsiManager.getInstance(myProject).findDirectory(f) : PsiManager.getInstance(myProject).findFile(f)))
      .sorted().distinct().forEach(myOut::println);
  }

  /** Runs each build validator that is available on the project over the files it names. */
  private void validate() throws Exception {
    CompileContext context = new CompileContext(myProject);
    for (InspectionValidator validator : Plugin.<InspectionValidator>extensions("com.intellij.compiler.inspectionValidator")) {
      if (!validator.isAvailableOnScope(context.getCompileScope())) continue;
      for (VirtualFile file : validator.getFilesToProcess(myProject, context)) {
        PsiFile psiFile = PsiManager.getInstance(myProject).findFile(file);
        List<Problem> problems = new ArrayList<>();
        for (Class<? extends LocalInspectionTool> type : validator.getInspectionToolClasses(context)) {
          LocalInspectionTool tool = type.getDeclaredConstructor().newInstance();
          PsiElementVisitor visitor = tool.buildVisitor(new ProblemsHolder(tool.getDefaultLevel().toString(), problems::add), false);
          psiFile.accept(visitor);
          // A visitor that is an XmlElementVisitor is only given the file itself here, so its
          // visits to tags and attributes never run, while the platform passes every element of
          // the file to an inspection's visitor.
          if (!(visitor instanceof XmlElementVisitor)) Highlighter.walk(psiFile, element -> element.accept(visitor));
        }
        problems.sort(java.util.Comparator.comparingInt(p -> p.range.getStartOffset()));
        for (Problem problem : problems) myOut.println(describe(psiFile) + ":" + position(psiFile, problem.range.getStartOffset()) + " " + problem.message);
      }
    }
  }

  /** Makes the tool window, clicks the gear toggles named, prints the tree and the selected node's target. */
  private void tree(String[] args) {
    ToolWindow window = new ToolWindow();
    // Only the first tool window registered by the plugin is created here, while the platform
    // creates one for each registration.
    Element entry = Plugin.entries("com.intellij.toolWindow").get(0);
    ((ToolWindowFactory)Plugin.create(Plugin.className(entry), null)).createToolWindowContent(myProject, window);
    FrameworkToolWindowViewBase view = (FrameworkToolWindowViewBase)window.getContent();
    String select = null;
    for (int i = 0; i + 1 < args.length; i += 2) {
      if (args[i].equals("--select")) select = args[i + 1];
      if (!args[i].equals("--toggle")) continue;
      for (AnAction action : view.getGearActions().getChildren()) {
        if (action.getTemplatePresentation().getText().equals(args[i + 1])) {
          // Gear toggles are performed directly, with a data context that gives null for every key
          // and with no update call first, while the platform updates an action before it performs
          // it.
          action.actionPerformed(new AnActionEvent(id -> null, action.getTemplatePresentation()));
        }
      }
    }
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)view.getTree().getModel().getRoot();
    print(root, "");
    if (select == null) return;
    DefaultMutableTreeNode node = root;
    for (String name : select.split("/")) {
      DefaultMutableTreeNode next = null;
      for (int i = 0; i < node.getChildCount() && next == null; i++) {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
        if (((SimpleNode)child.getUserObject()).getName().equals(name)) next = child;
      }
      if (next == null) throw new IllegalArgumentException("No node " + name);
      node = next;
    }
    view.getTree().setSelectionPath(new TreePath(node.getPath()));
    Object data = view.getData(CommonDataKeys.NAVIGATABLE_ARRAY.getName());
    for (Navigatable target : data == null ? new Navigatable[0] : (Navigatable[])data) myOut.println("-> " + describe((PsiElement)target));
  }

  private void print(DefaultMutableTreeNode node, String indent) {
    for (int i = 0; i < node.getChildCount(); i++) {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
      myOut.println(indent + child.getUserObject());
      print(child, indent + "  ");
    }
  }

  static List<PsiElement> targets(PsiReference reference) {
    List<PsiElement> targets = new ArrayList<>();
    if (reference instanceof PsiPolyVariantReference) {
      for (ResolveResult result : ((PsiPolyVariantReference)reference).multiResolve(false)) targets.add(result.getElement());
    }
    else if (reference.resolve() != null) {
      targets.add(reference.resolve());
    }
    return targets;
  }

  /** Where an element lies: a path, and for an element in a file its LINE:COL and that line's text. */
  String describe(PsiElement element) {
    String base = myProject.getBaseDir().getPath() + "/";
    if (element instanceof PsiFileSystemItem) return ((PsiFileSystemItem)element).getVirtualFile().getPath().replace(base, "");
    PsiElement navigation = element.getNavigationElement();
    PsiFile file = navigation.getContainingFile();
    if (file == null || navigation.getTextRange() == null) return String.valueOf(element);
    String text = file.getText();
    int offset = navigation.getTextOffset();
    int end = text.indexOf('\n', offset);
    String line = text.substring(text.lastIndexOf('\n', offset - 1) + 1, end < 0 ? text.length() : end).strip();
    return file.getVirtualFile().getPath().replace(base, "") + ":" + position(file, offset) + " " + line;
  }

  /** A FILE:LINE:COL argument. */
  static final class Position {
    final PsiFile file;
    final int offset;

    Position(PsiFile file, int offset) {
      this.file = file;
      this.offset = offset;
    }
  }

  Position position(String argument) {
    String[] parts = argument.split(":");
    PsiFile file = file(parts[0]);
    return new Position(file, offset(file, Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
  }

  PsiFile file(String path) {
    VirtualFile file = myProject.getBaseDir().findFileByRelativePath(path);
    if (file == null) throw new IllegalArgumentException("No file " + path);
    return PsiManager.getInstance(myProject).findFile(file);
  }

  /** LINE:COL, 1-based, of an offset in a file. */
  static String position(PsiFile file, int offset) {
    String text = file.getText();
    int line = 1;
    int lineStart = 0;
    for (int i = 0; i < offset && i < text.length(); i++) {
      if (text.charAt(i) == '\n') {
        line++;
        lineStart = i + 1;
      }
    }
    return line + ":" + (offset - lineStart + 1);
  }

  /** The offset of FILE:LINE:COL's LINE:COL part. */
  static int offset(PsiFile file, int line, int column) {
    String text = file.getText();
    int offset = 0;
    for (int l = 1; l < line; l++) offset = text.indexOf('\n', offset) + 1;
    return offset + column - 1;
  }
}
