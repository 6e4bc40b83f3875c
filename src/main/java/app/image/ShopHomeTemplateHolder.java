/*
 * Process-wide holder for one ShopHomeTemplate, created lazily by getInstance. All callers share
 * its mutable template field.
 */
package app.image;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplate;

public final class ShopHomeTemplateHolder {
    /**
     * volatile is required for the double-checked locking below, so that another thread cannot see
     * a half-built instance. The second null check inside the lock stops two threads from both
     * creating one.
     */
    public static volatile ShopHomeTemplateHolder instance;

    public static ShopHomeTemplateHolder getInstance(){
        if(instance == null){
            synchronized (ShopHomeTemplateHolder.class){
                if(instance ==null){
                    instance = new ShopHomeTemplateHolder();
                }
            }
        }
        return instance;
    }
    public ShopHomeTemplate template;
}
