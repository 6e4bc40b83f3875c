/*
 * Inflates or binds a layout whose ConstraintLayout root holds a single WebView. inflate inflates
 * web_view detached, attaches it to the parent only when asked and a parent exists, then calls
 * bind, which finds the WebView and throws if it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  public WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates web_view without attaching it, then adds it to the parent when asked.
   */
  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the returned view is the layout root.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    // A null parent with attachToParent true skips the add, leaving the view detached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when the layout lacks the web view.
   */
  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // findViewById matches the root too, so a root with id web_view that is itself a WebView would
    // be returned here.
    WebView webView = rootView.findViewById(R.id.web_view);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: web_view");
    }
    // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
    return new WebViewBinding((ConstraintLayout) rootView, webView);
  }
}
