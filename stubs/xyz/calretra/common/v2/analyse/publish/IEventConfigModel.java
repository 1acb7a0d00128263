// Stand-in for the ad SDK's common library: the report config of one event code.
package xyz.calretra.common.v2.analyse.publish;

public interface IEventConfigModel {
    String getEventCode();

    String getUrl();
}
