/*
 * Contract for initializing the SDK with a callback and querying its state.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.ad.publish.IInitCallback;

public interface SdkInitializer {

    void init(ASNPInitConfig config, IInitCallback callback);

    boolean isInitialized();

}
