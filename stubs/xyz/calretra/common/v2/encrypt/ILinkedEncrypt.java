// Stand-in for the ad SDK's common library: the response decryptor; the stand-in's
// format is plain Base64 (UTF-8) of the text, whatever the pattern.
package xyz.calretra.common.v2.encrypt;

public interface ILinkedEncrypt {
    String decrypt(String data, String pattern, B64Model mode, boolean flag);

    enum B64Model { STEP_BY_STEP }
}
