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
}
