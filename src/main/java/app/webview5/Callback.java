/*
 * Declares a single no-argument completion hook, onComplete.
 */
package app.webview5;

public interface Callback {
  void onComplete();
}
