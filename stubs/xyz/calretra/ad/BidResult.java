// Stand-in for the ad SDK's bid result macros: values for win and loss notice URLs.
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.IBaseMacrosMappingModel;
import xyz.calretra.common.v2.model.annotation.MacrosReplace;

public class BidResult extends IBaseMacrosMappingModel {
    @MacrosReplace(macros = "__WIN_PRICE__")
    private final String winPrice;
    @MacrosReplace(macros = "__SEC_HIGH_PRICE__")
    private final String secHighPrice;
    @MacrosReplace(macros = "__LOSE_REASON__")
    private final String loseReason;
    @MacrosReplace(macros = "__ADN_ID__")
    private final String adnId;

    public BidResult(String winPrice, String secHighPrice, String loseReason, String adnId) {
        this.winPrice = winPrice;
        this.secHighPrice = secHighPrice;
        this.loseReason = loseReason;
        this.adnId = adnId;
    }
}
