package com.alrebex.click2.listener;

import com.alrebex.click2.bean.ClickableInfo;

/** The steps of a click: its tracking link (click jump), then the opening of its target. */
public interface OnClickJumpListener {
    void onStart(ClickableInfo info);

    void onClickJumpSuccess(ClickableInfo info, ClickableInfo.ClickResult result);

    void onClickJumpFailure(ClickableInfo info, ClickableInfo.ClickResult result);

    void onJump2TargetSuccess(ClickableInfo info, ClickableInfo.ClickResult result);

    void onJump2TargetFailure(ClickableInfo info, ClickableInfo.ClickResult result);
}
