// Stand-in for the ad SDK's response models: a frequency rule; plain.
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.frequency;

import xyz.calretra.ad.BaseInfo;

public class StrategyFrequencyModel extends BaseInfo {
}
