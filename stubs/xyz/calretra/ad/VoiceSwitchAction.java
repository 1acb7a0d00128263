// Stand-in for the ad SDK's "voiceswitch" action: a plain action.
package xyz.calretra.ad;

public class VoiceSwitchAction extends BaseCloseListener {
}
