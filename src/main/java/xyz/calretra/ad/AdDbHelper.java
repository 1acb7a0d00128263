/*
 * Database helper, created per context and apiKey, that declares the two model classes whose
 * tables it manages, advertising records and strategy events, and takes its database name from
 * DbNameUtil; querying, inserting and deleting are inherited from IBaseDbHelper.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.ad.model.impl.db.AdvertisingDBModel;
import xyz.calretra.ad.model.impl.db.StrategyEventDBModel;
import xyz.calretra.common.v2.model.IDatabaseModel;
import xyz.calretra.common.v2.persistent.db.IBaseDbHelper;

public class AdDbHelper extends IBaseDbHelper {
    public AdDbHelper(Context context, String apiKey) {
        super(context, apiKey);
    }

    @Override
    public List<Class<? extends IDatabaseModel>> acceptTable() {
        List<Class<? extends IDatabaseModel>> list = new ArrayList<>();
        list.add(AdvertisingDBModel.class);
        list.add(StrategyEventDBModel.class);

        return list;
    }

    @Override
    public String createDBNameWithoutSuffix() {
        return DbNameUtil.getDbName();
    }
}
