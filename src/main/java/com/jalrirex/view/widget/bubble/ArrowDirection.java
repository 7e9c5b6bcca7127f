package com.jalrirex.view.widget.bubble;

/**
 * 气泡提示的箭头方向：TOP 箭头在上（气泡显示在锚点下方），BOTTOM 箭头在下（气泡显示在锚点上方）
 */
public enum ArrowDirection {
    TOP,
    BOTTOM
}
