/*
 * Callback pair for reacting when a screen resumes and pauses.
 */
package infomodule.detail;

public interface ResumeAwareListener {
  public abstract void onResume();

  public abstract void onPause();
}
