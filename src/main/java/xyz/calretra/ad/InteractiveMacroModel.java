/*
 * Captures one ad interaction as strings, each field carrying a MacrosReplace placeholder name.
 * The constructor reads the event code, session id, current time and trigger code. If the request
 * state holds a TouchRecord, it then copies that record's geometry through the fill methods. Ad
 * position and size are copied whenever a record exists. Down and up coordinates are copied only
 * for click or gesture triggers and are set to unsetValue otherwise. Each measurement is stored
 * twice: as the raw float text and as the toDip result.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.model.IBaseMacrosMappingModel;
import xyz.calretra.common.v2.model.annotation.MacrosReplace;

public class InteractiveMacroModel extends IBaseMacrosMappingModel {
    /**
     * Written into every down and up coordinate field for non-click, non-gesture triggers; downTs
     * and upTs never receive it.
     */
    private final String unsetValue = "-999";
    private final Context appContext;
    @MacrosReplace(macros = "__ACTION__")
    private final String action;
    @MacrosReplace(macros = "__REQUESTUUID__")
    private final String requestUuid;
    @MacrosReplace(macros = "__TS__")
    private final String timestamp;
    @MacrosReplace(macros = "__INTERACTIVE__")
    private String interactiveCode;
    @MacrosReplace(macros = "__DOWN_TS__")
    private String downTs;
    @MacrosReplace(macros = "__UP_TS__")
    private String upTs;
    @MacrosReplace(macros = "__WIDTH__")
    private String width;
    @MacrosReplace(macros = "__HEIGHT__")
    private String height;
    @MacrosReplace(macros = "__SRC_DOWN_X__")
    private String srcDownX;
    @MacrosReplace(macros = "__AD_DOWN_X__")
    private String adDownX;
    @MacrosReplace(macros = "__ADX__")
    private String adX;
    @MacrosReplace(macros = "__MAT_DOWN_X__")
    private String matDownX;
    @MacrosReplace(macros = "__SRC_UP_X__")
    private String srcUpX;
    @MacrosReplace(macros = "__AD_UP_X__")
    private String adUpX;
    @MacrosReplace(macros = "__MAT_UP_X__")
    private String matUpX;
    @MacrosReplace(macros = "__ADY__")
    private String adY;
    @MacrosReplace(macros = "__SRC_DOWN_Y__")
    private String srcDownY;
    @MacrosReplace(macros = "__AD_DOWN_Y__")
    private String adDownY;
    @MacrosReplace(macros = "__MAT_DOWN_Y__")
    private String matDownY;
    @MacrosReplace(macros = "__SRC_UP_Y__")
    private String srcUpY;
    @MacrosReplace(macros = "__AD_UP_Y__")
    private String adUpY;
    @MacrosReplace(macros = "__MAT_UP_Y__")
    private String matUpY;
    @MacrosReplace(macros = "__ABS_ADX__")
    private String absAdX;
    @MacrosReplace(macros = "__ABS_ADY__")
    private String absAdY;
    @MacrosReplace(macros = "__ABS_SRC_DOWN_X__")
    private String absSrcDownX;
    @MacrosReplace(macros = "__ABS_AD_DOWN_X__")
    private String absAdDownX;
    @MacrosReplace(macros = "__ABS_MAT_DOWN_X__")
    private String absMatDownX;
    @MacrosReplace(macros = "__ABS_SRC_UP_X__")
    private String absSrcUpX;
    @MacrosReplace(macros = "__ABS_AD_UP_X__")
    private String absAdUpX;
    @MacrosReplace(macros = "__ABS_MAT_UP_X__")
    private String absMatUpX;
    @MacrosReplace(macros = "__ABS_SRC_DOWN_Y__")
    private String absSrcDownY;
    @MacrosReplace(macros = "__ABS_AD_DOWN_Y__")
    private String absAdDownY;
    @MacrosReplace(macros = "__ABS_MAT_DOWN_Y__")
    private String absMatDownY;
    @MacrosReplace(macros = "__ABS_SRC_UP_Y__")
    private String absSrcUpY;
    @MacrosReplace(macros = "__ABS_AD_UP_Y__")
    private String absAdUpY;
    @MacrosReplace(macros = "__ABS_MAT_UP_Y__")
    private String absMatUpY;
    @MacrosReplace(macros = "__ABS_WIDTH__")
    private String absWidth;
    @MacrosReplace(macros = "__ABS_HEIGHT__")
    private String absHeight;

    public InteractiveMacroModel(Context context, AdEvent adEvent, AdRequestState adRequestState) {
        // toDip uses this application context, not the context passed in.
        appContext = context.getApplicationContext();
        action = "" + adEvent.getEventCode();
        requestUuid = adRequestState.getSessionId();
        // Taken when the model is built, in milliseconds, not when the touch happened.
        timestamp = "" + System.currentTimeMillis();
        // Must be assigned before the fill calls below, because every down and up fill method
        // branches on it.
        triggerCode = adRequestState.getTriggerCode();
        // Example: a trigger code of 1 gives "1", while -1 gives "" and, matching neither the
        // click nor the gesture code, leaves all coordinate fields at "-999".
        interactiveCode = triggerCode != -1 ? "" + triggerCode : "";
        ViewTracker.TouchRecord touchRecord = adRequestState.getStats();
        // Without a TouchRecord every geometry field, including downTs and upTs, stays null.
        if (touchRecord != null) {
            fillAdX(touchRecord);
            fillAdY(touchRecord);
            fillWidth(touchRecord);
            fillHeight(touchRecord);
            fillDownX(touchRecord);
            fillDownY(touchRecord);
            fillUpX(touchRecord);
            fillUpY(touchRecord);
        }
    }

    /**
     * Not a placeholder field; it only holds the trigger code that the fill methods compare
     * against.
     */
    private int triggerCode;


    /**
     * Example: click trigger, downX 300f and srcDownX 310f give adDownX and matDownX "300.0" and
     * srcDownX "310.0", while the abs fields get toDip of those values. downTs is set only in this
     * branch and stays null otherwise.
     */
    private void fillDownX(ViewTracker.TouchRecord touchRecord) {
        float downX = touchRecord.getDownX();
        float srcDownX = touchRecord.getSrcDownX();
        if (triggerCode == InteractiveTriggerListener.InteractiveTriggerType.CLICK_INTERACTIVE_TRIGGER.getEventCode() ||
                triggerCode == InteractiveTriggerListener.InteractiveTriggerType.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
            downTs = "" + touchRecord.getDownTime();
            adDownX = "" + downX;
            absAdDownX = toDip(downX);
            matDownX = "" + downX;
            absMatDownX = toDip(downX);
            this.srcDownX = "" + srcDownX;
            absSrcDownX = toDip(srcDownX);
        } else {
            adDownX = unsetValue;
            absAdDownX = unsetValue;
            matDownX = unsetValue;
            absMatDownX = unsetValue;
            this.srcDownX = unsetValue;
            absSrcDownX = unsetValue;
        }
    }

    /**
     * Same rule as fillDownX for the vertical axis, but no timestamp is recorded here.
     */
    private void fillDownY(ViewTracker.TouchRecord touchRecord) {
        float downY = touchRecord.getDownY();
        float srcDownY = touchRecord.getSrcDownY();
        if (triggerCode == InteractiveTriggerListener.InteractiveTriggerType.CLICK_INTERACTIVE_TRIGGER.getEventCode() ||
                triggerCode == InteractiveTriggerListener.InteractiveTriggerType.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
            adDownY = "" + downY;
            absAdDownY = toDip(downY);
            matDownY = "" + downY;
            absMatDownY = toDip(downY);
            this.srcDownY = "" + srcDownY;
            absSrcDownY = toDip(srcDownY);
        } else {
            adDownY = unsetValue;
            absAdDownY = unsetValue;
            matDownY = unsetValue;
            absMatDownY = unsetValue;
            this.srcDownY = unsetValue;
            absSrcDownY = unsetValue;
        }
    }

    /**
     * upTs is set only in the click or gesture branch; otherwise it stays null while the X fields
     * get unsetValue.
     */
    private void fillUpX(ViewTracker.TouchRecord touchRecord) {
        float upX = touchRecord.getUpX();
        float srcUpX = touchRecord.getSrcUpX();
        if (triggerCode == InteractiveTriggerListener.InteractiveTriggerType.CLICK_INTERACTIVE_TRIGGER.getEventCode() ||
                triggerCode == InteractiveTriggerListener.InteractiveTriggerType.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
            upTs = "" + touchRecord.getUpTime();
            adUpX = "" + upX;
            absAdUpX = toDip(upX);
            matUpX = "" + upX;
            absMatUpX = toDip(upX);
            this.srcUpX = "" + srcUpX;
            absSrcUpX = toDip(srcUpX);
        } else {
            adUpX = unsetValue;
            absAdUpX = unsetValue;
            matUpX = unsetValue;
            absMatUpX = unsetValue;
            this.srcUpX = unsetValue;
            absSrcUpX = unsetValue;
        }
    }

    private void fillUpY(ViewTracker.TouchRecord touchRecord) {
        float upY = touchRecord.getUpY();
        float srcUpY = touchRecord.getSrcUpY();
        if (triggerCode == InteractiveTriggerListener.InteractiveTriggerType.CLICK_INTERACTIVE_TRIGGER.getEventCode() ||
                triggerCode == InteractiveTriggerListener.InteractiveTriggerType.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
            adUpY = "" + upY;
            absAdUpY = toDip(upY);
            matUpY = "" + upY;
            absMatUpY = toDip(upY);
            this.srcUpY = "" + srcUpY;
            absSrcUpY = toDip(srcUpY);
        } else {
            adUpY = unsetValue;
            absAdUpY = unsetValue;
            matUpY = unsetValue;
            absMatUpY = unsetValue;
            this.srcUpY = unsetValue;
            absSrcUpY = unsetValue;
        }
    }

    /**
     * Width and height are copied whatever the trigger type, as are adX and adY below.
     */
    private void fillHeight(ViewTracker.TouchRecord touchRecord) {
        float height = touchRecord.getHeight();
        this.height = "" + height;
        this.absHeight = toDip(height);
    }

    private void fillWidth(ViewTracker.TouchRecord touchRecord) {
        float width = touchRecord.getWidth();
        this.width = "" + width;
        this.absWidth = toDip(width);
    }

    private void fillAdX(ViewTracker.TouchRecord touchRecord) {
        float adX = touchRecord.getAdX();
        this.adX = "" + adX;
        this.absAdX = toDip(adX);
    }

    private void fillAdY(ViewTracker.TouchRecord touchRecord) {
        float adY = touchRecord.getAdY();
        this.adY = "" + adY;
        this.absAdY = toDip(adY);
    }

    /**
     * Formats whatever ScreenUtil.Calculate.px2dip returns for this pixel value, using the
     * application context.
     */
    private String toDip(float px) {
        return "" + ScreenUtil.Calculate.px2dip(appContext, px);
    }

}
