// Stand-in for the ad SDK's common library: one decryptor per key.
package xyz.calretra.common.v2.encrypt;

import android.content.Context;

import xyz.calretra.common.v2.encrypt.impl.Base64Util;
import xyz.calretra.common.v2.singleton.IAbstractManager;

public class LinkedEncryptManager extends IAbstractManager<ILinkedEncrypt> {
    private static final LinkedEncryptManager INSTANCE = new LinkedEncryptManager();

    public static LinkedEncryptManager getInstance() {
        return INSTANCE;
    }

    @Override
    public ILinkedEncrypt createNewImpl(Context context, String key) {
        return (data, pattern, mode, flag) -> data == null ? null : Base64Util.decodeToString(data);
    }
}
