package app.config;

import android.content.Context;

import coupon3.CouponSettings;

import facebooksdk.FacebookManager;

import login.FragmentFilter;
import login.LoginNavigator;
import login.ValueProvider;
import login.VipDataCallback;

/**
 * The type Config builder.
 */
public final class ConfigBuilder {
  /**
   * The Context.
   */
  public Context context;
  /**
   * The Name.
   */
  public String name;
  /**
   * The Price format.
   */
  public VipDataCallback priceFormat;
  /**
   * The Image loader.
   */
  public ValueProvider imageLoader;
  /**
   * The Listener.
   */
  public LoginNavigator listener;
  /**
   * The Max count.
   */
  public Integer maxCount;
  /**
   * The Min count.
   */
  public Integer minCount;
  /**
   * The Enabled.
   */
  public Boolean enabled;
  /**
   * The Style.
   */
  public FragmentFilter style;

  /**
   * The Tracker.
   */
  public FacebookManager tracker;

  /**
   * The Network.
   */
  public CouponSettings network;

  /** Sets the version name the component reports as its name. */
  public ConfigBuilder versionName(String versionName) {
    this.name = versionName;
    return this;
  }

  /** Sets the member data callback. */
  public ConfigBuilder memberHelper(VipDataCallback memberHelper) {
    this.priceFormat = memberHelper;
    return this;
  }

  /** Sets the stored values provider. */
  public ConfigBuilder valueProvider(ValueProvider valueProvider) {
    this.imageLoader = valueProvider;
    return this;
  }

  /** Sets the navigator of the login screens. */
  public ConfigBuilder loginNavigator(LoginNavigator loginNavigator) {
    this.listener = loginNavigator;
    return this;
  }

  /** Sets the logo drawable resource, kept as minCount. */
  public ConfigBuilder logoRes(Integer logoRes) {
    this.minCount = logoRes;
    return this;
  }

  /** Sets whether the login may be skipped, kept as enabled. */
  public ConfigBuilder isSkipEnabled(Boolean isSkipEnabled) {
    this.enabled = isSkipEnabled;
    return this;
  }

  /** Sets the fragment filter of the login redirect. */
  public ConfigBuilder fragmentFilter(FragmentFilter fragmentFilter) {
    this.style = fragmentFilter;
    return this;
  }

  /** Sets the shop id, kept as maxCount. */
  public ConfigBuilder shopId(Integer shopId) {
    this.maxCount = shopId;
    return this;
  }

  public ConfigBuilder context(Context context) {
    this.context = context;
    return this;
  }

  public ConfigBuilder fbComponent(FacebookManager fbComponent) {
    this.tracker = fbComponent;
    return this;
  }

  /** Sets the login state keeper the component hands out as its login manager. */
  public ConfigBuilder loginManager(CouponSettings loginManager) {
    this.network = loginManager;
    return this;
  }

  /**
   * Builds the component from the values set; no repository is given (the component only holds
   * it, see ConfigTypeF).
   */
  public ConfigImpl build() {
    return new ConfigImpl(null, name, priceFormat, imageLoader, listener, minCount, enabled, style,
        maxCount, context, tracker, network);
  }
}
