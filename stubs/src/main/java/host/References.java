// Stand-in for the IDE platform: the references of an element, from every source the host knows.
package host;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.List;

public final class References {
  private References() {
  }

  public static PsiReference[] getReferences(PsiElement element) {
    List<PsiReference> result = new ArrayList<>();
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }
}
