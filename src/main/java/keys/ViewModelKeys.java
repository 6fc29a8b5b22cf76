package keys;

/** The key under which Hilt's view-model map holds IdViewModel. */
public final class ViewModelKeys {
  private ViewModelKeys() {
  }

  public static String provide() {
    return "com.jalnoria.eber.driver.refactor.idrecon.ui.viewmodels.IdViewModel";
  }
}
