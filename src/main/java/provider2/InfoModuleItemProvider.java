/*
 * Mutable holder whose getValue returns the info-module item field unchanged, null until a caller
 * sets it.
 */
package provider2;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

public final class InfoModuleItemProvider<T extends InfoModuleItemOfficial> implements ValueProvider {

    public InfoModuleItemOfficial item;

    @Override
    public final Object getValue() {
        return item;
    }
}
