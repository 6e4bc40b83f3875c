/*
 * Holds the source data and output lists for building shop home theme items. addComponents looks
 * up one template component's layout entries in a map by ad code and records that ad code. It then
 * either logs a skip or appends one ShopHomeItem per entry through the given factory. The
 * components and adCodes lists are appended to without checks, so they must be set before the
 * call.
 */
package shop.home;

import android.util.Log;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendTelreMexReturnCode;
import com.torlanix.data.model.shopapp.home.CyteRo;
import com.torlanix.data.model.shopapp.home.Promotion;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import app.hotsale.HotSaleData;
import app.image.StringUtils;
import app.shophome2.ShopHomeItem;
import app.shophome2.ShopHomeItemFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shop home theme component inputs.
 */
public final class ShopHomeThemeComponents {

    public ShopHomeTemplateComponent templateComponent;
    public HashMap<String, ArrayList<LayoutTemplateData>> layoutTemplateMap;
    public List<HotSaleData> salePages;
    public RecommendTelreMexReturnCode recommendReturnCode;
    public List<InfoModuleItemOfficial> infoModuleItems;
    public int componentIndex;
    public ArrayList<ShopHomeItem> components;
    /**
     * Gets every ad code passed to addComponents, including null, blank, unknown and repeated
     * ones.
     */
    public ArrayList<String> adCodes;
    public ArrayList<Promotion> promotions;
    public ArrayList<CyteRo> eCoupons;

    /**
     * Log an SKIP message.
     *
     * @param componentName name of the skipped component.
     */
    public static void logSkip(String componentName) {
        Log.e("TorlaNix", "Shop home theme component SKIP!!! " + componentName);
    }

    /**
     * Add components by layout setting.
     *
     * @param creator           factory creating the items
     * @param component         template component
     * @param layoutTemplateMap layout data by ad code
     */
    public final void addComponents(ShopHomeItemFactory creator,
                              ShopHomeTemplateComponent component,
                              HashMap<String, ArrayList<LayoutTemplateData>> layoutTemplateMap) {
        // A null component throws NullPointerException, and so does a null map when the ad code is
        // not blank; a null or blank AdCode skips the lookup and ends in the skip branch.
        ArrayList<LayoutTemplateData> layoutTemplateList = null;
        if (!StringUtils.isNullOrBlank(component.AdCode) &&
                layoutTemplateMap.containsKey(component.AdCode)) {
            layoutTemplateList = layoutTemplateMap.get(component.AdCode);
        }

        // Recorded before the skip check, so components that produce no items are listed too.
        adCodes.add(component.AdCode);
        adCodes.contains(component.AdCode);

        // A missing key, a null value and an empty list are handled alike: nothing is added and
        // the component name is logged.
        if (layoutTemplateList == null || layoutTemplateList.isEmpty()) {
            logSkip(component.ComponentName);
        } else {
            if (creator instanceof ShopHomeItemFactory.ProductDtoItemFactory
                    || creator instanceof ShopHomeItemFactory.GridItemFactory
                    || creator instanceof ShopHomeItemFactory.CarouselItemFactory) {
                // Indexed factories get each entry's position, counted from zero on every call;
                // for example, three entries yield indices 0, 1 and 2.
                int index = 0;
                for (LayoutTemplateData layoutTemplateData : layoutTemplateList) {
                    components.add(creator.createIndexedItem(component, layoutTemplateData, index++));
                }
            } else {
                for (LayoutTemplateData layoutTemplateData : layoutTemplateList) {
                    components.add(creator.createItem(component, layoutTemplateData));
                }
            }
        }
    }
}
