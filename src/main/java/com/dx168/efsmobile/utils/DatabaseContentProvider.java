/*
 * Supplies ActiveAndroid's database configuration from a content provider. It registers the model
 * classes for quotes, search history and trade settings, and a java.util.Date serializer. The
 * builder is created with the provider's own context.
 */
package com.dx168.efsmobile.utils;

import com.activeandroid.Configuration;
import com.activeandroid.content.ContentProvider;
import com.activeandroid.serializer.UtilDateSerializer;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.customquote.InstCodeComm;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.customquote.SearchHistoryBean;
import com.obnoria.data.trade.OverPrice;
import com.obnoria.trade.model.db.SimpleTradeSetting;
import com.obnoria.trade.model.db.SpecificTradeSetting;

public class DatabaseContentProvider extends ContentProvider {

    @Override
    protected Configuration getConfiguration() {
        Configuration.Builder builder = new Configuration.Builder(getContext());
        builder.addModelClasses(
                InstCodeSQ.class,
                CustomQuote.class,
                InstCodeComm.class,
                SearchHistoryBean.class,
                SimpleTradeSetting.class,
                SpecificTradeSetting.class,
                OverPrice.class);
        // UtilDateSerializer is registered so java.util.Date fields can be written to and read
        // from the database.
        builder.addTypeSerializers(UtilDateSerializer.class);
        return builder.create();
    }
}
