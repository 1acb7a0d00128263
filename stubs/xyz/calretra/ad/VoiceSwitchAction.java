// Stand-in for the ad SDK's "voiceswitch" action (not in the first commit): a plain action.
package xyz.calretra.ad;

public class VoiceSwitchAction extends BaseCloseListener {
}
