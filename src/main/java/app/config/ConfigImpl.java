/*
 * Immutable holder of the login component's settings, each set once in the constructor and exposed
 * as a public final field. Only the CouponSettings value is also served through the
 * ConfigInterface method getLoginManager. ConfigBuilder.build fills the fields by position and
 * passes null for the repository.
 */
package app.config;

import android.content.Context;

import coupon3.CouponSettings;

import facebooksdk.FacebookManager;

import login.FragmentFilter;
import login.LoginNavigator;
import login.ValueProvider;
import login.VipDataCallback;

import settings.ConfigTypeF;

/**
 * The type Config.
 */
public final class ConfigImpl implements ConfigInterface {
  /**
   * The Context.
   */
  public final Context context;
  /**
   * The Name.
   */
  public final String name;
  /**
   * The Network.
   */
  public final CouponSettings network;
  /**
   * The Price format.
   */
  public final VipDataCallback priceFormat;
  /**
   * The Image loader.
   */
  public final ValueProvider imageLoader;
  /**
   * The Listener.
   */
  public final LoginNavigator listener;
  /**
   * The Repository.
   */
  public final ConfigTypeF repository;
  /**
   * The Max count.
   */
  public final Integer maxCount;
  /**
   * The Min count.
   */
  public final Integer minCount;
  /**
   * The Style.
   */
  public final FragmentFilter style;
  /**
   * The Enabled.
   */
  public final Boolean enabled;
  /**
   * The Tracker.
   */
  public final FacebookManager tracker;

  /**
   * Arguments are positional, and minCount and maxCount share the type Integer, so swapping them
   * still compiles. ConfigBuilder passes the logo resource as minCount and the shop id as
   * maxCount.
   */
  public ConfigImpl(ConfigTypeF repository, String name, VipDataCallback priceFormat, ValueProvider imageLoader, LoginNavigator listener, Integer minCount, Boolean enabled, FragmentFilter style, Integer maxCount, Context context, FacebookManager tracker, CouponSettings networkType) {
    this.maxCount = maxCount;
    this.name = name;
    this.repository = repository;
    this.context = context;
    this.network = networkType;
    this.style = style;
    this.listener = listener;
    this.priceFormat = priceFormat;
    this.minCount = minCount;
    this.enabled = enabled;
    this.tracker = tracker;
    this.imageLoader = imageLoader;
  }

  @Override
  public CouponSettings getLoginManager() {
    // This is the value passed as networkType, which ConfigBuilder takes through its loginManager
    // setter.
    return network;
  }
}
